package navigation;

import java.util.List;

/**
 * A Nav 2.0 layer: its sections apply to URLs that its glob patterns match. A layer without
 * patterns is the default.
 */
public final class Nav2Layer {
    public final String id;
    public final List<String> patterns;
    public final Nav2Sections sections;

    public Nav2Layer(String id, List<String> patterns, Nav2Sections sections) {
        this.id = id;
        this.patterns = patterns;
        this.sections = sections;
    }
}
