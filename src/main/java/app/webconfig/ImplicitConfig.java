/*
 * Bundles the settings derived from the app config into one immutable holder, storing each
 * reference exactly as passed, with no copying or checks.
 */
package app.webconfig;

import java.util.List;

/**
 * Settings derived from the app config. nav2 holds the Nav 2.0 settings; Nav 2.0 applies when it
 * is set and nav2Layers is not empty.
 */
public final class ImplicitConfig {
    /**
     * Any field may be null: MainActivity builds an ImplicitConfig with all ten arguments null, so
     * readers must check before use.
     */
    public final SidebarNavigation sidebarNavigation;
    public final NavigationTitles navigationTitles;
    public final NavigationLevels customNavigationLevels;
    public final NavigationLevels navigationLevels;
    public final NavigationLevels defaultNavigationLevels;
    public final MaxWindows maxWindows;
    public final RegexRulesConfig regexRules;
    public final LinkRulesConfig linkRules;
    /**
     * nav2 is typed Object, so callers must cast it themselves.
     */
    public final Object nav2;
    /**
     * The list is kept by reference, so later changes to the caller's list show through here.
     */
    public final List<navigation.Nav2Layer> nav2Layers;

    public ImplicitConfig(SidebarNavigation sidebarNavigation, NavigationTitles navigationTitles,
            NavigationLevels customNavigationLevels, NavigationLevels navigationLevels,
            NavigationLevels defaultNavigationLevels, MaxWindows maxWindows,
            RegexRulesConfig regexRules, LinkRulesConfig linkRules, Object nav2,
            List<navigation.Nav2Layer> nav2Layers) {
        this.sidebarNavigation = sidebarNavigation;
        this.navigationTitles = navigationTitles;
        this.customNavigationLevels = customNavigationLevels;
        this.navigationLevels = navigationLevels;
        this.defaultNavigationLevels = defaultNavigationLevels;
        this.maxWindows = maxWindows;
        this.regexRules = regexRules;
        this.linkRules = linkRules;
        this.nav2 = nav2;
        this.nav2Layers = nav2Layers;
    }
}
