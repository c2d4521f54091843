package app.webconfig;

/** A toolbar rule for the URLs its regex matches. */
public final class ToolbarRegexRule {
    public final String regex;
    public final boolean enabled;

    /** A clear bit leaves its field at the default: bit 1 regex (""), bit 2 enabled (false). */
    public ToolbarRegexRule(String regex, int mask, boolean enabled) {
        this.regex = (mask & 1) == 0 ? "" : regex;
        this.enabled = (mask & 2) != 0 && enabled;
    }
}
