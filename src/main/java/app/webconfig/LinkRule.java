package app.webconfig;

import java.util.List;

/** A rule giving a mode to URLs that one of its glob patterns matches; "internal" by default. */
public final class LinkRule {
    public final List<String> patterns;
    public final String mode;

    public LinkRule(List<String> patterns) {
        this(patterns, "internal");
    }

    public LinkRule(List<String> patterns, String mode) {
        this.patterns = patterns;
        this.mode = mode;
    }
}
