/*
 * Pairs an on/off flag with a list of regex rules, keeping the caller's list reference.
 */
package app.webconfig;

import java.util.List;

/** Regex rules, used only while active. */
public final class RegexRulesConfig {
    public final boolean active;
    public final List<RegexRule> rules;

    public RegexRulesConfig(boolean active, List<RegexRule> rules) {
        this.active = active;
        this.rules = rules;
    }
}
