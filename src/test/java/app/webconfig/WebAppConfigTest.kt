/*
 * Tests WebAppConfig under Robolectric. Each test builds a ConfigBundle of bundled values, writes
 * saved override strings into real app preferences, then checks the values and lookups the config
 * exposes. The helpers cut each config piece down to a few arguments. config clears the
 * preferences, stores each saved pair under a key prefix and builds the config. Cases cover
 * fallback when saved JSON does not parse, which saved keys win with and without Nav 2.0 layers,
 * URL classification, splash matching, Nav 2.0 state resolution, override-URL listeners and
 * navigation title lookup.
 */
package app.webconfig

import navigation.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.Preferences

@RunWith(RobolectricTestRunner::class)
class WebAppConfigTest {
    /**
     * One navigation level at level 1 with the given regex.
     */
    private fun levels(r: String) = NavigationLevels(listOf(NavigationLevel(r, 1)))
    /**
     * active comes before the vararg, so any caller passing URLs must also pass active, e.g.
     * menu("default", false, "a").
     */
    private fun menu(name: String, active: Boolean = true, vararg urls: String) =
        SidebarMenu(active, name, urls.map(::SidebarMenuItem))
    /**
     * Sections not passed stay null in the layer.
     */
    private fun layer(id: String, p: List<String>, top: Nav2TopBar? = null, side: Nav2Sidebar? = null,
        btn: Nav2Buttons? = null, opt: Nav2Options? = null) = Nav2Layer(id, p, Nav2Sections(top, side, btn, opt))

    /**
     * Every argument is optional, and the initial URL is fixed. levels("d") is always passed
     * beside lv; the second case of the first test shows it is what navLevels returns when lv is
     * null. The version string is set only when layers are given.
     */
    private fun bundle(menus: List<SidebarMenu>? = null, titles: List<NavigationTitle>? = null,
        lv: NavigationLevels? = null, max: MaxWindows? = null, regex: RegexRulesConfig? = null,
        links: LinkRulesConfig? = null, layers: List<Nav2Layer>? = null, zoom: Float? = null, zoomOverride: Float? = null) =
        ConfigBundle(AppConfig("https://init.test/"), ImplicitConfig(menus?.let(::SidebarNavigation),
            titles?.let(::NavigationTitles), null, lv, levels("d"), max, regex, links, layers?.let { "2.0" }, layers),
            WebSettings(zoom, zoomOverride))

    private fun config(b: ConfigBundle = bundle(), vararg saved: Pair<String, String>): WebAppConfig {
        val prefs = Preferences(RuntimeEnvironment.getApplication())
        // Clearing first stops values from an earlier config call leaking in. commit writes
        // synchronously, so the saved pairs are in place before WebAppConfig is constructed.
        prefs.sharedPreferences.edit().clear().apply { saved.forEach { putString("median_config_" + it.first, it.second) } }.commit()
        return WebAppConfig(b, prefs, "")
    }

    private val links = LinkRulesConfig(true, listOf(LinkRule(listOf()), LinkRule(listOf("https://g.test/*"), "external"),
        LinkRule(listOf("https://g.test/a/**"), "app")))

    /**
     * Every saved JSON value is "{", which does not parse, so each value falls back to the bundle.
     * The sidebar items come from the active menu named default, not the inactive one before it.
     * Link rules are empty because their config is disabled. The zoom override of 2 wins over the
     * zoom of 1.
     */
    @Test fun configValuesKeptWhenSavedJsonDoesNotParse() {
        val items = listOf(SidebarMenuItem("c")); val titles = listOf(NavigationTitle("t")); val lv = levels("l")
        val max = MaxWindows(true, 2); val rules = listOf(RegexRule("r", "external"))
        val b = bundle(listOf(menu("default", false, "a"), menu("other", true, "b"), SidebarMenu(true, "default", items)),
            titles, lv, max, RegexRulesConfig(true, rules), LinkRulesConfig(false, links.rules), zoom = 1f, zoomOverride = 2f)
        val bad = listOf("sidebar_menus", "nav_titles", "nav_levels", "max_windows", "regex_rules").map { it to "{" }
        with(config(b, *bad.toTypedArray())) {
            assertTrue(showNavMenu); assertSame(items, sidebarMenus); assertSame(titles, navTitles)
            assertSame(lv.levels, navLevels); assertSame(max, maxWindows); assertSame(rules, regexRules)
            assertTrue(linkRules.isEmpty()); assertEquals(2f, webViewZoom); assertEquals("https://init.test/", initialUrl)
        }
        // With no menus or levels in the bundle, the sidebar is off and empty and the fallback
        // levels("d") are used. A saved zoom of "x" does not parse, so the bundle zoom of 1 stays.
        with(config(bundle(zoom = 1f), "webview_zoom" to "x")) {
            assertFalse(showNavMenu); assertTrue(sidebarMenus.isEmpty()); assertEquals("d", navLevels[0].regex)
            assertEquals(1f, webViewZoom)
        }
    }

    /**
     * Without layers or link rules, every saved key replaces its bundle value, including
     * show_nav_menu "false" over an active default menu. regexRules lists the saved rule first,
     * then the first internalRegex rule. The three saved JS keys read back as null.
     */
    @Test fun savedOverridesWithoutNav2() {
        with(config(bundle(listOf(menu("default")), zoom = 1f), "initial_url" to "https://saved/",
            "sidebar_menus" to """[{"url":"s"}]""", "show_nav_menu" to "false", "nav_titles" to """[{"regex":"t"}]""",
            "nav_levels" to """[{"regex":"l","level":2}]""", "max_windows" to """{"numWindows":3}""",
            "regex_rules" to """[{"regex":"r","mode":"m"}]""", "webview_zoom" to "1.5", "splash_url" to "su",
            "splash_regex" to "sr", "js_link_rules" to "[]", "nav2_js_sidebar" to "{}", "nav2_js_titles" to "[]")) {
            assertEquals("https://saved/", initialUrl); assertEquals("s", sidebarMenus[0].url); assertFalse(showNavMenu)
            assertEquals("t", navTitles[0].regex); assertEquals(2, navLevels[0].level); assertEquals(3, maxWindows.numWindows)
            assertEquals(listOf("r", internalRegex[0].regex), regexRules.map { it.regex }); assertEquals(1.5f, webViewZoom)
            assertEquals("su" to "sr", splashUrl to splashRegex); assertNull(jsLinkRules); assertNull(nav2JsSidebar); assertNull(nav2Titles)
        }
    }

    /**
     * With layers and link rules, the saved sidebar menus, show flag and titles are not used, and
     * the bundle's values come back as the same objects. regexRules ends empty even though a rule
     * was saved. The saved levels, JS link rules, Nav 2.0 sidebar and Nav 2.0 titles do apply.
     */
    @Test fun savedOverridesWithNav2AndLinkRules() {
        val items = listOf(SidebarMenuItem("c")); val titles = listOf(NavigationTitle("t"))
        with(config(bundle(listOf(SidebarMenu(true, "default", items)), titles, links = links, layers = listOf(layer("d", listOf()))),
            "sidebar_menus" to """[{"url":"s"}]""", "show_nav_menu" to "false", "nav_titles" to """[{"regex":"x"}]""",
            "nav_levels" to """[{"regex":"l"}]""", "regex_rules" to """[{"regex":"r"}]""", "js_link_rules" to """[{"mode":"m"}]""",
            "nav2_js_sidebar" to """{"enabled":true,"items":[{"url":"i"}]}""", "nav2_js_titles" to """[{"regex":"n"}]""")) {
            assertSame(items, sidebarMenus); assertTrue(showNavMenu); assertSame(titles, navTitles); assertEquals("l", navLevels[0].regex)
            assertTrue(regexRules.isEmpty()); assertEquals("m", jsLinkRules[0].mode)
            assertEquals("i", nav2JsSidebar.items[0].url); assertEquals("n", nav2Titles[0].regex)
        }
    }

    /**
     * A built-in builder host classifies as internal before any link rule is checked. Once
     * splashUrl is set, that URL is internal too. Once any override URL is set, every URL is
     * internal.
     */
    @Test fun classifyUrl() {
        with(config(bundle(links = links))) {
            assertEquals("internal", classifyUrl("https://x.builder.example/p")); assertEquals("external", classifyUrl("https://g.test/a"))
            assertEquals("app", classifyUrl("https://g.test/a/b/c")); assertNull(classifyUrl("https://g.test/b/c"))
            splashUrl = "https://s.test/"; assertEquals("internal", classifyUrl("https://s.test/"))
            setOverrideUrl("o"); assertEquals("internal", classifyUrl("https://z.test/"))
        }
        // Saved JS link rules replace the bundle's link rules even when the list is empty, so the
        // URL that was external now gives null. The built-in host is still internal.
        with(config(bundle(links = links), "js_link_rules" to "[]")) {
            assertNull(classifyUrl("https://g.test/a")); assertEquals("internal", classifyUrl("https://builder.example/"))
        }
        assertEquals("js", config(bundle(links = links), "js_link_rules" to """[{"regex":"https://g.*","mode":"js"}]""")
            .classifyUrl("https://g.test/a"))
        // Rules with an empty regex or one that does not compile are skipped. A regex must match
        // the whole URL, so the same path with one extra character gives null, and an empty URL
        // gives null.
        val rules = listOf(RegexRule("", "empty"), RegexRule("([", "bad"), RegexRule("https://r\\.test/a", "external"))
        with(config(bundle(regex = RegexRulesConfig(true, rules)))) {
            assertEquals("external", classifyUrl("https://r.test/a")); assertNull(classifyUrl("https://r.test/ab")); assertNull(classifyUrl(""))
        }
    }

    /**
     * splashUrl matches only the exact URL. Once splashRegex is set it decides alone: a regex that
     * does not compile matches nothing, not even the exact splash URL.
     */
    @Test fun isSplashUrl() = with(config()) {
        assertFalse(isSplashUrl("https://s/"))
        splashUrl = "https://s/"; assertTrue(isSplashUrl("https://s/")); assertFalse(isSplashUrl("https://s/x"))
        splashRegex = "https://s/.*"; assertTrue(isSplashUrl("https://s/x"))
        splashRegex = "(["; assertFalse(isSplashUrl("https://s/"))
    }

    /**
     * Layers are tried in list order. layerId is the first layer whose glob matches, and each
     * section is taken from the first matching layer that sets it, with the pattern-less default
     * last. For /a/x that gives the top bar from a, the sidebar from b, and buttons and options
     * from def. Without layers the result is null.
     */
    @Test fun buildNavConfig() {
        assertNull(config().buildNavConfig("https://n.test/"))
        val t1 = Nav2TopBar(true, true, listOf(), null, null); val t0 = Nav2TopBar(true, false, listOf(), Nav2Titles(true, true, "T", listOf<Any>()), null)
        val s2 = Nav2Sidebar(true, listOf(SidebarMenuItem("s"))); val b0 = Nav2Buttons(listOf(Nav2Button("b")), true); val o0 = Nav2Options()
        val layers = listOf(layer("a", listOf("https://n.test/a/**"), top = t1), layer("b", listOf("https://n.test/**"), side = s2),
            layer("def", listOf(), t0, Nav2Sidebar(false, listOf()), b0, o0))
        with(config(bundle(layers = layers)).buildNavConfig("https://n.test/a/x")) {
            assertEquals("a", layerId); assertSame(t1, topBar); assertSame(s2, sidebar); assertSame(b0, buttons); assertSame(o0, options)
        }
        with(config(bundle(layers = layers)).buildNavConfig("https://z.test/")) { assertEquals("def", layerId); assertSame(t0, topBar) }
        // The saved JS sidebar replaces the whole layer sidebar; its missing enabled decodes as
        // false. The saved JS titles fill the top bar's titles with a null title, because layer
        // a's top bar has none.
        val c = config(bundle(layers = layers), "nav2_js_sidebar" to """{"items":[{"url":"j"}]}""", "nav2_js_titles" to """[{"regex":"n"}]""")
        with(c.buildNavConfig("https://n.test/a/x")) {
            assertFalse(sidebar.enabled); assertEquals("j", sidebar.items[0].url)
            assertEquals("n", (topBar.titles.titles[0] as NavigationTitle).regex); assertNull(topBar.titles.title)
        }
        // With jsOverride and an override URL, the sidebar is enabled and both the sidebar and the
        // buttons hold a single item with that URL.
        c.jsOverride = true; c.setOverrideUrl("https://o/")
        with(c.buildNavConfig("https://n.test/a/x")) {
            assertTrue(sidebar.enabled); assertEquals("https://o/", sidebar.items.single().url); assertEquals("https://o/", buttons.items.single().url)
        }
        // On a URL only the default layer matches, neither the override nor the saved JS values
        // appear: the sidebar items stay empty and the default title "T" remains.
        with(c.buildNavConfig("https://z.test/")) { assertTrue(sidebar.items.isEmpty()); assertEquals("T", topBar.titles.title) }
    }

    /**
     * Listeners run only when the value changes. Two listeners and two real changes, to "u" and
     * then to null, give four calls; the repeated sets add none.
     */
    @Test fun setOverrideUrlNotifiesOncePerChange() = with(config()) {
        var n = 0
        repeat(2) { listeners.add(ConfigListener { n++ }) }
        setOverrideUrl("u"); setOverrideUrl("u"); assertEquals(2, n)
        setOverrideUrl(null); setOverrideUrl(null); assertEquals(4, n)
    }

    /**
     * Empty and non-compiling regexes are skipped, and a title must match the whole URL. The first
     * match in list order wins: /a matches both t[2] and t[3] but returns t[2], and /a/x matches
     * only t[3].
     */
    @Test fun findNavTitle() {
        val t = listOf("", "([", "https://t\\.test/a", "https://t\\.test/.*").map(::NavigationTitle)
        with(config(bundle(titles = t))) {
            assertSame(t[2], findNavTitle("https://t.test/a")); assertSame(t[3], findNavTitle("https://t.test/a/x"))
            assertNull(findNavTitle("")); assertNull(findNavTitle("https://z.test/"))
        }
    }
}
