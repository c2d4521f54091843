package app.webconfig;

/** A rule giving a mode (e.g. "internal") to URLs its regex matches. */
public final class RegexRule {
    public final String regex;
    public final String mode;
    public static final Companion Companion = new Companion();

    public RegexRule(String regex, String mode) {
        this.regex = regex;
        this.mode = mode;
    }

    public static final class Companion {
        public kotlinx.serialization.KSerializer<RegexRule> serializer() {
            return RegexRuleSerializer.INSTANCE;
        }
    }
}
