package app.webconfig;

import static kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer;

import glob.GlobPattern;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import navigation.Nav2Button;
import navigation.Nav2Buttons;
import navigation.Nav2Layer;
import navigation.Nav2Options;
import navigation.Nav2Sections;
import navigation.Nav2Sidebar;
import navigation.Nav2State;
import navigation.Nav2Titles;
import navigation.Nav2TopBar;
import navstate.Nav2Resolver;
import storage.Preferences;

/**
 * Runtime web app configuration: values from a {@link ConfigBundle}, replaced by values saved in
 * preferences where present, plus state changed at runtime such as the override URL.
 */
public final class WebAppConfig {

    public final ConfigBundle config;
    public final Preferences prefs;

    public final String url;

    /** Navigation levels in effect; saved levels from preferences replace the configured ones. */
    public List<NavigationLevel> navLevels;

    /** Navigation titles whose regex is matched against page URLs. */
    public List<NavigationTitle> navTitles;

    /** Nav 2.0 layer matcher; null when the config has no Nav 2.0 layers. */
    public final Nav2Resolver nav2;

    /** Window limit settings. */
    public MaxWindows maxWindows;

    /** Regex rules used to classify URLs when no link rules are configured. */
    public List<RegexRule> regexRules;

    /** True when an active default sidebar menu is configured, or as saved in preferences. */
    public boolean showNavMenu;

    /** Sidebar menu items. */
    public List<SidebarMenuItem> sidebarMenus;

    /** Web view zoom level. */
    public Float webViewZoom;

    /** Listeners notified when the override URL changes. */
    public final ArrayList<ConfigListener> listeners;

    /** Current override URL, null if none. */
    public String overrideUrl;

    /** When set, replaces the enabled flag of an enabled Nav 2.0 sidebar. */
    public Boolean jsOverride;

    public Boolean sidebarEnabled;

    /** Regex describing which URLs the splash screen should appear on. */
    public String splashRegex;

    /** URL the splash screen appears on when no splash regex is set. */
    public String splashUrl;

    /** Sidebar settings saved from JavaScript, applied to Nav 2.0 configs. */
    public Nav2Sidebar nav2JsSidebar;

    /** Navigation titles saved from JavaScript, applied to Nav 2.0 configs. */
    public List<NavigationTitle> nav2Titles;

    /** Navigation levels from the config. */
    public final List<NavigationLevel> defaultNavLevels;

    /**
     * Order matters here: config values are set first, saved preferences then replace them, and
     * the Nav 2.0 resolver is built last. Link rules must be set before the regex and JS link rule
     * restores, which branch on whether that list is empty.
     */
    public WebAppConfig(ConfigBundle config, Preferences prefs, String url) {
        super();
        this.listeners = new ArrayList<ConfigListener>();
        this.config = config;
        this.prefs = prefs;
        this.url = url;

        // Initialize core config params
        this.initialUrl = this.config.appConfig.initialUrl;
        SidebarNavigation androidConfig = this.config.implicit.sidebarNavigation;
        // The same fallback value stands in for every list below whose source is absent or
        // inactive.
        List defaultSidebarMenu = CollectionsKt.emptyList();

        // Determine default nav menu: the first active menu named "default" that has items
        SidebarMenu defaultMenu = null;
        // With no menus configured, no default menu is found and showNavMenu starts false.
        if (androidConfig != null && androidConfig.menus != null) {
            for (SidebarMenu m : (Iterable<SidebarMenu>) androidConfig.menus) {
                // Only an active menu with items qualifies, and the first qualifying menu in list
                // order wins.
                if (m.active && Intrinsics.areEqual(m.name, "default") && m.items != null) {
                    defaultMenu = m;
                    break;
                }
            }
        }

        this.sidebarMenus = (defaultMenu != null && defaultMenu.items != null) ? defaultMenu.items : defaultSidebarMenu;
        // Preferences may replace this later, but only when there are no Nav 2.0 layers.
        this.showNavMenu = defaultMenu != null;

        NavigationTitles servDefaultNavTitles = this.config.implicit.navigationTitles;
        this.navTitles = (servDefaultNavTitles != null && servDefaultNavTitles.titles != null) ? servDefaultNavTitles.titles : defaultSidebarMenu;

        // Navigation levels come from the first configured source
        NavigationLevels configuredNav = this.config.implicit.customNavigationLevels;
        if (configuredNav == null) {
            NavigationLevels defaultNav = this.config.implicit.navigationLevels;
            configuredNav = defaultNav == null ? this.config.implicit.defaultNavigationLevels : defaultNav;
        }
        this.defaultNavLevels = (configuredNav != null && configuredNav.levels != null) ? configuredNav.levels : defaultSidebarMenu;
        // navLevels starts as the configured list itself; a restore replaces the reference rather
        // than editing the list.
        this.navLevels = this.defaultNavLevels;
        this.maxWindows = this.config.implicit.maxWindows;
        RegexRulesConfig regexConfig = this.config.implicit.regexRules;
        // An inactive regex config counts as absent even when it has rules; the same holds for
        // link rules below.
        this.defaultRegexRules = regexConfig != null && regexConfig.active ? regexConfig.rules : defaultSidebarMenu;
        this.regexRules = this.defaultRegexRules;
        LinkRulesConfig linkConfig = this.config.implicit.linkRules;
        this.linkRules = linkConfig != null && linkConfig.active ? linkConfig.rules : defaultSidebarMenu;
        // Built-in glob rule that classifyUrl uses together with the configured link rules.
        this.internalRules = CollectionsKt.listOf(new LinkRule(CollectionsKt.listOf("**.builder.example/**")));

        // Regex form of the built-in rule, used with JS link rules and regex rules in classifyUrl,
        // and with restored regex rules below.
        this.internalRegex = CollectionsKt.listOf(new RegexRule("https?://([-\\w]+\\.)*builder.example(/.*)?$", "internal"));

        // Runtime-overridable scalars start seeded from static config; saved prefs (below) win
        // over these.
        WebSettings webSettings = this.config.settings;
        // The zoom override wins over the configured zoom, and a stored zoom below wins over both.
        this.webViewZoom = (webSettings.webViewZoomOverride != null ? webSettings.webViewZoomOverride : webSettings.webViewZoom);
        // Saved sidebar and title overrides apply only when there are no Nav 2.0 layers
        Boolean hasNavItems = this.config.implicit.nav2 != null && !this.config.implicit.nav2Layers.isEmpty();


        // Apply stored overrides if available. Stored snapshots that no longer parse fall back
        // to the config value set above.
        String servInitUrl;
        // A stored initial URL replaces the configured one as is, with no parsing or checks.
        String storedInitUrl = this.prefs.sharedPreferences.getString("median_config_initial_url", null);
        if (storedInitUrl != null) {
            this.initialUrl = storedInitUrl;
        }

        // Restore sidebar menus
        if (!hasNavItems && (servInitUrl = this.prefs.sharedPreferences.getString("median_config_sidebar_menus", null)) != null) {
            List<SidebarMenuItem> storedSidebarMenus = null;
            try {
                storedSidebarMenus = ConfigJson.json.decodeFromString(ListSerializer(SidebarMenuItem.Companion.serializer()), servInitUrl);
            } catch (Exception e_) {
                // Stored data could not be resolved fall back to appConfig value.
            }
            // A successful parse replaces the configured menus whole; on a failed parse the
            // configured menus stay.
            if (storedSidebarMenus != null) {
                this.sidebarMenus = storedSidebarMenus;
            }
        }
        // Restore sidebar visibility
        if (!hasNavItems) {
            String servShowNavMenu;
            // The configured default is overridden only when the key is present.
            if ((servShowNavMenu = this.prefs.sharedPreferences.getString("median_config_show_nav_menu", null)) != null) {
                this.showNavMenu = parseBoolean(false, servShowNavMenu);
            }
        }
        // Restore dynamic nav title list if it exists, or fall back to server default
        if (!hasNavItems) {
            String storedNavTitles;
            if ((storedNavTitles = this.prefs.sharedPreferences.getString("median_config_nav_titles", null)) != null) {
                List<NavigationTitle> pendingNavTitles = null;
                try {
                    pendingNavTitles = ConfigJson.json.decodeFromString(ListSerializer(NavigationTitle.Companion.serializer()), storedNavTitles);
                } catch (Exception e) {
                    // Stored data could not be resolved; fall back to default
                }
                if (pendingNavTitles != null) {
                    this.navTitles = pendingNavTitles;
                }
            }
        }

        // Restore nav levels
        String storedNavLevels;
        // Nav levels are restored whether or not Nav 2.0 layers exist, unlike sidebar menus and
        // titles.
        if ((storedNavLevels = this.prefs.sharedPreferences.getString("median_config_nav_levels", null)) != null) {
            List<NavigationLevel> pendingNavLevels = null;
            try {
                pendingNavLevels = ConfigJson.json.decodeFromString(ListSerializer(NavigationLevel.Companion.serializer()), storedNavLevels);
            } catch (Exception e) {
                // Stored data could not be resolved; fall back to default
            }
            if (pendingNavLevels != null) {
                this.navLevels = pendingNavLevels;
            }
        }

        // Restore max windows param if it exists
        String storedMaxWindows;
        if ((storedMaxWindows = this.prefs.sharedPreferences.getString("median_config_max_windows", null)) != null) {
            MaxWindows maxWindowState = null;
            try {
                maxWindowState = ConfigJson.json.decodeFromString(MaxWindows.Companion.serializer(), storedMaxWindows);
            } catch (Exception e) {
                // Stored data could not be resolved; keep static config.
            }
            if (maxWindowState != null) {
                this.maxWindows = maxWindowState;
            }
        }

        // Restore regex rules if it exists
        if (this.linkRules.isEmpty()) {
            String storedRegexRules;
            if ((storedRegexRules = this.prefs.sharedPreferences.getString("median_config_regex_rules", null)) != null) {
                List<RegexRule> regexRules = null;
                try {
                    regexRules = ConfigJson.json.decodeFromString(ListSerializer(RegexRule.Companion.serializer()), storedRegexRules);
                } catch (Exception e) {
                    // Stored data could not be resolved; keep static config.
                }
                if (regexRules != null) {
                    // Restored rules are combined with internalRegex, so the built-in rule stays
                    // in effect.
                    this.regexRules = CollectionsKt.plus(regexRules, this.internalRegex);
                }
            }
        }

        // Restore dynamic webview zoom if it exists
        String storedWebViewZoom;
        Number storedZoom;
        // A stored string for which the conversion yields null keeps the configured zoom.
        if ((storedWebViewZoom = this.prefs.sharedPreferences.getString("median_config_webview_zoom", null)) != null && (storedZoom = StringsKt.toFloatOrNull(storedWebViewZoom)) != null) {
            this.webViewZoom = storedZoom.floatValue();
        }

        // Restore splash config if it exists 
        String storedSplashUrl;
        // The splash URL and regex come only from preferences; isSplashUrl uses the regex whenever
        // it is non-empty.
        if ((storedSplashUrl = this.prefs.sharedPreferences.getString("median_config_splash_url", null)) != null) {
            this.splashUrl = storedSplashUrl;
        }
        String storedSplashRegex;
        if ((storedSplashRegex = this.prefs.sharedPreferences.getString("median_config_splash_regex", null)) != null) {
            this.splashRegex = storedSplashRegex;
        }

        // Restore JS link rules; they are used only when link rules are configured
        boolean isJsNav = !this.linkRules.isEmpty();
        String storedJsRegexRules;
        List<RegexRule> jsLinkRule = null;
        if (isJsNav && (storedJsRegexRules = this.prefs.sharedPreferences.getString("median_config_js_link_rules", null)) != null) {
            try {
                jsLinkRule = ConfigJson.json.decodeFromString(ListSerializer(RegexRule.Companion.serializer()), storedJsRegexRules);
            } catch (Exception e) {
                // Stored data could not be resolved; leave unset.
            }
        }
        // Null means no JS rules, and classifyUrl falls back to link or regex rules. Even an empty
        // list takes precedence.
        this.jsLinkRules = jsLinkRule;

        // Initialize Nav 2.0 collaborator when config is present and has nav items
        ImplicitConfig nav2Config = this.config.implicit;
        nav2Config = nav2Config.nav2 == null || nav2Config.nav2Layers.isEmpty() ? null : nav2Config;
        // nav2 is non-null exactly when hasNavItems is true, so the Nav 2.0 restores below and the
        // sidebar and title restores above never both apply.
        this.nav2 = nav2Config == null ? null : new Nav2Resolver(nav2Config.nav2Layers);

        // Restore Nav2 Javascript Sidebar menu data
        String storedJsNav2Data;
        Nav2Sidebar storedJsSidebar = null;
        // Nav 2.0 JS data is restored only when layers exist; buildNavConfig is the only code here
        // that reads it.
        if (this.nav2 != null && (storedJsNav2Data = this.prefs.sharedPreferences.getString("median_config_nav2_js_sidebar", null)) != null) {
            try {
                storedJsSidebar = ConfigJson.json.decodeFromString(Nav2Sidebar.Companion.serializer(), storedJsNav2Data);
            } catch (Exception e) {
                // Stored data could not be resolved; leave unset.
            }
        }
        this.nav2JsSidebar = storedJsSidebar;

        // Restore Nav2 Javascript data
        List<NavigationTitle> storedNav2Titles = null;
        if (this.nav2 != null) {
            String storedJsNav2Titles = this.prefs.sharedPreferences.getString("median_config_nav2_js_titles", null);
            if (storedJsNav2Titles != null) {
                try {
                    storedNav2Titles = ConfigJson.json.decodeFromString(ListSerializer(NavigationTitle.Companion.serializer()), storedJsNav2Titles);
                } catch (Exception e) {
                    // Stored data could not be resolved; leave unset.
                }
            }
        }
        this.nav2Titles = storedNav2Titles;
    }

    public String initialUrl;
    public List<LinkRule> linkRules;
    public final List<RegexRule> defaultRegexRules;
    public final List<LinkRule> internalRules;
    public final List<RegexRule> internalRegex;
    public List<RegexRule> jsLinkRules;

    /**
     * Reads a boolean from a Boolean, a number (non-zero is true) or a string ("true" in any case,
     * or "1"); any other value gives {@code fallback}.
     */
    public static boolean  parseBoolean(boolean fallback,Object value) {
        if (value instanceof Boolean) return (boolean) value;
        if (value instanceof Number) {
            // intValue truncates first, so 0.5 reads as false and 1.9 as true. Null and other
            // types give the fallback.
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            // Only "true" is case-insensitive. "1" is compared against the original string, and "
            // 1" or "yes" gives false rather than the fallback.
            String lower = ((String) value).toLowerCase(java.util.Locale.ROOT);

            return lower.equals("true") || value.equals("1");
        }

        return fallback;
    }

    public final boolean hasNav2() {
        return this.nav2 != null;
    }

        /**
     * Whether a URL matches the configured splash screen. A configured splash regex is matched
     * against the URL (falling back to {@code false} on an invalid pattern), otherwise the splash
     * URL is compared exactly.
     */
    public final boolean isSplashUrl(String url) {
        // A null URL throws here.
        url.getClass();
        String splashRegex = this.splashRegex;
        // An empty regex counts as unset, and the exact splash URL comparison applies instead.
        if (splashRegex == null || splashRegex.length() == 0) {
            String splashUrl = this.splashUrl;
            return splashUrl != null && url.equals(splashUrl);
        }
        Object res;
        try {
            Pattern pattern = Pattern.compile(splashRegex);
            pattern.getClass();
            Matcher matcher = pattern.matcher(url);
            matcher.getClass();
            res = matcher.matches();
        } catch (Throwable th) {
            res = new Result.Failure(th);
        }
        return ((Boolean) (res instanceof Result.Failure ? Boolean.FALSE : res)).booleanValue();
    }

    /**
     * Classifies a URL by the mode of the first matching rule. While an override URL is set, or on
     * the splash URL, the result is "internal". Otherwise saved JS link rules are used when present,
     * else configured link rules, else regex rules, each after the built-in internal rule. Null
     * when nothing matches.
     */
    public final String classifyUrl(String url) {
        url.getClass();
        // While an override URL is set, every URL is internal and no rules are consulted.
        if (this.overrideUrl != null || this.isSplashUrl(url)) {
            return "internal";
        }
        List<RegexRule> mergedLinkRules;
        List<LinkRule> mergedStaticLinkRules;
        List<RegexRule> mergedJsLinkRules = this.jsLinkRules;
        // A non-null JS rule list, even an empty one, means link rules and regex rules are never
        // consulted.
        if (mergedJsLinkRules != null) {
            mergedLinkRules = CollectionsKt.plus(this.internalRegex, mergedJsLinkRules);
            for (RegexRule rule : mergedLinkRules) {
                // Rules with an empty regex are skipped rather than matching the empty string.
                if (rule.regex.length() <= 0) {
                    continue;
                }
                Object res;
                try {
                    Pattern pattern = Pattern.compile(rule.regex);
                    pattern.getClass();
                    Matcher matcher = pattern.matcher(url);
                    matcher.getClass();
                    // The whole URL must match. A pattern that fails to compile counts as no
                    // match, and the loop goes on to the next rule.
                    res = matcher.matches();
                } catch (Throwable th) {
                    res = new Result.Failure(th);
                }
                if (((Boolean) (res instanceof Result.Failure ? Boolean.FALSE : res)).booleanValue()) {
                    return rule.mode;
                }
            }
        } else {
            if (!this.linkRules.isEmpty()) {
                mergedStaticLinkRules = CollectionsKt.plus(this.internalRules, this.linkRules);
                for (LinkRule rule : mergedStaticLinkRules) {
                    List<String> q = rule.patterns;
                    // A link rule with no patterns is skipped.
                    if (q != null && q.isEmpty()) {
                        continue;
                    }

                    for (String string : q) {
                        Object res;
                        try {
                            // A glob that fails to construct or match counts as no match for that
                            // pattern only.
                            res = new GlobPattern(string).matches(url);
                        } catch (Throwable th) {
                            res = new Result.Failure(th);
                        }
                        if (((Boolean) (res instanceof Result.Failure ? Boolean.FALSE : res)).booleanValue()) {
                            return rule.mode;
                        }
                    }
                }
            } else {
                mergedLinkRules = CollectionsKt.plus(this.internalRegex, this.regexRules);
                for (RegexRule rule : mergedLinkRules) {
                    if (rule.regex.length() <= 0) {
                        continue;
                    }
                    Object res;
                    try {
                        Pattern pattern = Pattern.compile(rule.regex);
                        pattern.getClass();
                        Matcher matcher = pattern.matcher(url);
                        matcher.getClass();
                        res = matcher.matches();
                    } catch (Throwable th) {
                        res = new Result.Failure(th);
                    }
                    if (((Boolean) (res instanceof Result.Failure ? Boolean.FALSE : res)).booleanValue()) {
                        return rule.mode;
                    }
                }
            }
        }
        // Null means no rule matched, which is distinct from any mode string.
        return null;
    }

    /**
     * Builds the Nav 2.0 state for a URL. Each section is taken from the first layer whose patterns
     * match the URL and that has it, else from the default layer; JavaScript overrides and the
     * override URL are then applied. Null when the config has no Nav 2.0 layers.
     */
    public final Nav2State buildNavConfig(String url) {
        url.getClass();
        Nav2TopBar topBar = null;
        if (this.nav2 == null) {
            return null;
        }

        // Layers whose URL patterns match, in their configured order
        Nav2Resolver nav2 = this.nav2;
        Nav2Layer pendingConfigLayer = (Nav2Layer) nav2.defaultLayer;
        ArrayList queuedConfigLayers = (ArrayList) nav2.layers;
        ArrayList activeLayers = new ArrayList();

        for (Object layer2 : queuedConfigLayers) {
            List compiledPatterns = (List) ((Pair) layer2).getSecond();
            // A layer with an empty pattern list never matches.
            if (compiledPatterns != null && compiledPatterns.isEmpty()) {
                continue;
            }
            for (Object pattern : compiledPatterns) {
                if (((GlobPattern) pattern).matches(url)) {
                    activeLayers.add(layer2);
                    // A layer is added once even when several of its patterns match.
                    break;
                }
            }
        }

        ArrayList<Nav2Layer> sortedLayers = new ArrayList<Nav2Layer>(CollectionsKt.collectionSizeOrDefault(activeLayers, 10));

        for (Object matchedPair : activeLayers) {
            sortedLayers.add((Nav2Layer) ((Pair) matchedPair).getFirst());
        }

        Nav2Layer layer3 = (Nav2Layer) CollectionsKt.firstOrNull(sortedLayers);
        if (layer3 == null) {
            layer3 = pendingConfigLayer;
        }

        // With no matching layer, the default layer's id is reported; it is null when there is no
        // default either.
        String layerId = layer3 != null ? layer3.id : null;

        Nav2TopBar finalMenuConfig = null;
        // Each section is resolved on its own, so the top bar and the sidebar can come from
        // different layers.
        for (Nav2Layer layer4 : sortedLayers) {
            Nav2Sections sections = layer4.sections;
            sections.getClass();
            finalMenuConfig = sections.topBar;
            if (finalMenuConfig != null) {
                break;
            }
        }

        if (finalMenuConfig == null) {
            finalMenuConfig = pendingConfigLayer != null ? pendingConfigLayer.sections.topBar : null;
        }

        Nav2Sidebar sidebar = null;
        for (Nav2Layer layer5 : sortedLayers) {
            Nav2Sections sections = layer5.sections;
            sections.getClass();
            sidebar = sections.sidebar;
            if (sidebar != null) {
                break;
            }
        }

        if (sidebar == null) {
            sidebar = pendingConfigLayer != null ? pendingConfigLayer.sections.sidebar : null;
        }

        Nav2Buttons buttons = null;
        for (Nav2Layer layer6 : sortedLayers) {
            Nav2Sections sections = layer6.sections;
            sections.getClass();
            buttons = sections.buttons;
            if (buttons != null) {
                break;
            }
        }

        if (buttons == null) {
            buttons = pendingConfigLayer != null ? pendingConfigLayer.sections.buttons : null;
        }

        Nav2Options options = null;
        for (Nav2Layer layer7 : sortedLayers) {
            Nav2Sections sections = layer7.sections;
            sections.getClass();
            options = sections.options;
            if (options != null) {
                break;
            }
        }

        if (options == null) {
            options = pendingConfigLayer != null ? pendingConfigLayer.sections.options : null;
        }

        List<NavigationTitle> titlesOverride = this.nav2Titles;
        Nav2Sidebar jsSidebar = this.nav2JsSidebar;
        Boolean jsIab = this.jsOverride;
        Nav2Sidebar finalizedSidebarConfig = sidebar;

        // JavaScript overrides apply only to an enabled sidebar
        if ((jsSidebar != null || jsIab != null) && finalizedSidebarConfig != null && finalizedSidebarConfig.enabled) {
            if (jsSidebar != null) {
                finalizedSidebarConfig = Nav2Sidebar.copy(finalizedSidebarConfig, jsSidebar.enabled, jsSidebar.items, 4);
            }

            // Applied after jsSidebar, so jsOverride wins over the enabled flag that jsSidebar
            // set.
            if (jsIab != null) {
                finalizedSidebarConfig = Nav2Sidebar.copy(finalizedSidebarConfig, jsIab, null, 6);
            }
        }

        String overrideUrl = this.overrideUrl;

        if (finalMenuConfig != null) {

            // Override title, if supplied
            if (titlesOverride != null) {
                Nav2Titles startBlockTempMenu = finalMenuConfig.titles;
                List<NavigationTitle> clickableMenu = CollectionsKt.emptyList();
                // A top bar without titles gets fresh titles so that the override can still apply.
                if (startBlockTempMenu == null) {
                    startBlockTempMenu = new Nav2Titles(false, false, null, clickableMenu);
                }

                // An empty override list is handled apart from a non-empty one. A non-empty list
                // keeps the configured title only while titles are enabled.
                startBlockTempMenu = titlesOverride.isEmpty()
                        ? Nav2Titles.copy(startBlockTempMenu, null, clickableMenu, 7)
                        : Nav2Titles.copy(startBlockTempMenu, startBlockTempMenu.enabled ? startBlockTempMenu.title : null, titlesOverride, 2);
                topBar = new Nav2TopBar(
                        finalMenuConfig.enabled,
                        finalMenuConfig.visible,
                        finalMenuConfig.items,
                        startBlockTempMenu,
                        finalMenuConfig.extra
                );
            } else {
                topBar = finalMenuConfig;
            }
        }

        // While an override URL is set, the sidebar and buttons point to it alone
        if (overrideUrl != null && finalizedSidebarConfig != null && finalizedSidebarConfig.enabled) {
            finalizedSidebarConfig = Nav2Sidebar.copy(finalizedSidebarConfig, false, CollectionsKt.listOf(new SidebarMenuItem(overrideUrl)), 5);
        }

        // Buttons are replaced with one button for the override URL only when they are enabled;
        // disabled buttons are left alone.
        if (overrideUrl != null && buttons != null) {
            boolean buttonsEnabled = buttons.enabled;
            if (buttonsEnabled) {
                List list = CollectionsKt.listOf(new Nav2Button(overrideUrl));
                buttons = new Nav2Buttons(list, buttonsEnabled);
            }
        }

        return new Nav2State(
                layerId,
                topBar,
                finalizedSidebarConfig,
                buttons,
                options
        );
    }

    // -- Setters ------------------------------------------------------------

    public final void setOverrideUrl(String value) {
        // Listeners are notified only when the value actually changes, so setting the same URL, or
        // null twice, notifies no one.
        String previous = this.overrideUrl;
        if (!Intrinsics.areEqual(previous, value)) {
            this.overrideUrl = value;
            Function1 notifyAll = new ConfigChangedNotifier();

            for (Object element : CollectionsKt.toList(this.listeners)) {
                notifyAll.invoke((ConfigListener) element);
            }
        }
    }

    // -- Nav title matching -------------------------------------------------

    public final NavigationTitle findNavTitle(String url) {
        url.getClass();

        // List order decides: the first title whose regex matches the whole URL wins. Empty
        // regexes are skipped.
        for (Object element : this.navTitles) {
            NavigationTitle title = (NavigationTitle) element;
            if (title.regex.length() > 0) {
                Object res;
                try {
                    // Throws an exception if invalid
                    String patter = title.regex;
                    patter.getClass();

                    Pattern pattern = Pattern.compile(patter);
                    pattern.getClass();

                    Matcher matcher = pattern.matcher(url);
                    matcher.getClass();

                    res = matcher.matches();
                } catch (Throwable th) {
                    // An invalid pattern counts as no match
                    res = new Result.Failure(th);
                }
                Boolean noMatch = Boolean.FALSE;
                if (res instanceof Result.Failure) {
                    res = noMatch;
                }

                if (((Boolean) res).booleanValue()) {
                    // Return if regex matches
                    return (NavigationTitle) element;
                }
            }
        }

        // Return null
        return null;
    }
}
