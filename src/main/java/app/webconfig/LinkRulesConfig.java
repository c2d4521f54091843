/*
 * Pairs an on/off flag with a list of link rules, both stored exactly as passed.
 */
package app.webconfig;

import java.util.List;

/** Link rules, used only while active. */
public final class LinkRulesConfig {
    public final boolean active;
    public final List<LinkRule> rules;

    public LinkRulesConfig(boolean active, List<LinkRule> rules) {
        this.active = active;
        this.rules = rules;
    }
}
