/*
 * Robolectric tests of TaggedWrapper. Its constructor overloads wrap different objects and expose
 * the behavior fitting each: a bundle, context, clip, view, window, activity, suspend block, or an
 * int alone or paired with a presenter, view, popup, behavior, receiver or future. The helpers run
 * a suspend block to completion on the test thread, read the newest log entry for a tag, and
 * advance the main looper's fake clock so that posted work runs. Each test builds one wrapped kind
 * and checks its effect on the underlying object.
 */
package app.wrap

import accessibility.NodeProvider
import android.app.Activity
import android.content.BroadcastReceiver.PendingResult
import android.content.ClipData
import android.content.Context.INPUT_METHOD_SERVICE
import android.graphics.Insets
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsets
import android.widget.EditText
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.core.view.MenuProvider
import androidx.profileinstaller.ProfileInstallReceiver
import co.vellador.android.MainActivity
import co.vellador.android.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import compat.CompatHelper31
import flow.Collector
import flow.StateHolder
import flowsupport.NullSymbol
import java.io.IOException
import java.time.Duration
import java.util.concurrent.ExecutionException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import menu.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLog
import status.*
import tasks.TaskFuture
import viewcompat.InsetsController35
import viewcompat.SoftInputController
import viewcompat.WindowInsetsWrapper
import widget.MenuItemClickListener
import widget.ToolbarMenuHandler

@RunWith(RobolectricTestRunner::class)
class TaggedWrapperTest {
    private val app = getApplication()
    /**
     * The completion rethrows any failure. When the block finishes without suspending, an
     * exception therefore surfaces from startCoroutine in the caller, which assertThrows relies
     * on.
     */
    private fun go(b: suspend () -> Unit) = b.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
    /**
     * Log entries are formatted as "<numeric priority> <message>", e.g. 5 for a warning, 6 for an
     * error and 3 for debug.
     */
    private fun lastLog(tag: String) = ShadowLog.getLogsForTag(tag).last().let { "${it.type} ${it.msg}" }
    /**
     * Runs every main-looper task due within ms of fake time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test fun notificationParams() {
        val b = Bundle()
        mapOf("gcm.notification.title" to "T", "gcm.n.title2" to "U", "gcm.n.on" to "TRUE", "gcm.n.one" to "1",
            "gcm.n.n" to "5", "gcm.n.bad" to "x", "gcm.n.arr" to "[1]", "gcm.n.badArr" to "[",
            "gcm.n.light_settings" to "[\"#ff0000\",1,2]", "gcm.n.vibrate_timings" to "[1,2]", "gcm.n.event_time" to "9",
            "gcm.n.a_loc_key" to "app_name", "gcm.n.b_loc_key" to "ringtone_default_with_actual",
            "gcm.n.b_loc_args" to "[\"X\"]", "gcm.n.c_loc_key" to "nope", "gcm.n.d_loc_key" to "ringtone_default_with_actual",
            "gcm.n.d_loc_args" to "[]", "google.c.a.e" to "1", "from" to "f").forEach { (k, v) -> b.putString(k, v) }
        val w = TaggedWrapper(b)
        // The key added after wrapping reads back as null, so the wrapper does not see later
        // changes to the bundle.
        b.putString("gcm.n.later", "L")
        // A gcm.n. key also finds a value stored under the longer gcm.notification. prefix.
        assertEquals("T", w.getBundleString("gcm.n.title"))
        assertEquals("U", w.getBundleString("gcm.n.title2"))
        assertNull(w.getBundleString("gcm.n.later"))
        // Booleans accept "TRUE" and "1"; "5" reads as false.
        assertTrue(w.getBoolean("gcm.n.on") && w.getBoolean("gcm.n.one") && !w.getBoolean("gcm.n.n"))
        assertEquals(5, w.getInteger("gcm.n.n"))
        assertNull(w.getInteger("gcm.n.bad"))
        // The warning names the key without its prefix, followed by the raw value.
        assertEquals("5 Couldn't parse value of bad(x) into an int", lastLog("NotificationParams"))
        assertEquals(1, w.getJsonArray("gcm.n.arr")!!.getInt(0))
        assertNull(w.getJsonArray("gcm.n.badArr"))
        // Light settings are a colour string and two ints. "#ff0000" comes back as the full-alpha
        // ARGB int, followed by the two ints.
        assertArrayEquals(intArrayOf(0xffff0000.toInt(), 1, 2), w.getLightSettings())
        assertArrayEquals(longArrayOf(1, 2), w.getVibrateTimings())
        assertEquals(9L, w.getEventTime())
        // The argument is a key stem: the key is read from the stem plus _loc_key, and the
        // arguments from the stem plus _loc_args as a JSON array.
        assertEquals("app_name", w.getLocalizationKey("gcm.n.a"))
        assertArrayEquals(arrayOf("X"), w.getLocalizationArgs("gcm.n.b"))
        val r = app.resources
        // The localization key is looked up as a string resource in the given package, and its
        // arguments are formatted into it. Without a key the plain value is returned, as for
        // title.
        assertEquals("Vellador", w.getLocalizedString(r, app.packageName, "gcm.n.a"))
        assertEquals("T", w.getLocalizedString(r, app.packageName, "gcm.n.title"))
        assertEquals("Default (X)", w.getLocalizedString(r, "android", "gcm.n.b"))
        // An unknown resource name gives null. So does a format string given an empty argument
        // array, and so does a stem with no keys at all.
        assertNull(w.getLocalizedString(r, app.packageName, "gcm.n.c"))
        assertNull(w.getLocalizedString(r, "android", "gcm.n.d"))
        assertNull(w.getLocalizedString(r, app.packageName, "gcm.n.e"))
        // Only the google.c.a. key and from survive the strip, while the wrapped bundle still
        // holds its keys.
        assertEquals(setOf("google.c.a.e", "from"), w.stripNonAnalyticsKeys().keySet())
        assertEquals("5", (w.wrapped as Bundle).getString("gcm.n.n"))
        assertEquals("title", TaggedWrapper.stripNotificationPrefix("gcm.n.title"))
        assertEquals("x", TaggedWrapper.stripNotificationPrefix("x"))
        assertTrue(TaggedWrapper.hasNotificationEventFlag(Bundle().apply { putString("gcm.notification.e", "1") }))
        assertFalse(TaggedWrapper.hasNotificationEventFlag(b))
        // Worked key: the two arguments joined by "|" around a "T", ending with "*".
        assertEquals("a|T|b|*", TaggedWrapper.createTokenKey("a", "b"))
    }

    @Test fun notificationParamErrors() {
        val w = TaggedWrapper(Bundle().apply {
            putString("gcm.n.light_settings", "[\"#000000\",1,2]"); putString("gcm.n.vibrate_timings", "[1]")
            putString("gcm.n.event_time", "x")
        })
        // A black colour, a single vibrate timing and a non-numeric event time each give null. So
        // does a named colour with only one int.
        assertNull(w.getLightSettings())
        assertNull(w.getVibrateTimings())
        assertNull(w.getEventTime())
        assertNull(TaggedWrapper(Bundle().apply { putString("gcm.n.light_settings", "[\"red\",1]") }).getLightSettings())
    }

    @Test fun tokenPrefsWipedAfterRestore() {
        val p = app.getSharedPreferences("com.google.android.gms.appid", 0)
        p.edit().putString("k", "v").commit()
        // The first construction empties the token preferences file. A second construction leaves
        // a newly written value in place.
        TaggedWrapper(app)
        assertTrue(p.all.isEmpty())
        p.edit().putString("k", "v").commit()
        TaggedWrapper(app)
        assertEquals("v", p.getString("k", null))
    }

    @Test fun parseServiceConfig() {
        val w = TaggedWrapper(0)
        fun parse(s: String) = w.parseServiceConfig(Json.parseToJsonElement(s).jsonObject).firebaseMessaging.config.foregroundNotificationsEnabled
        // A service whose value does not decode logs a warning naming services.<key>, but the rest
        // is still read. The unknown nested key "x" is ignored.
        assertFalse(parse("""{"adjust":5,"firebaseMessaging":{"config":{"foregroundNotificationsEnabled":false,"x":1}}}"""))
        assertTrue(lastLog("ConfigParser").startsWith("5 services.adjust failed to decode"))
        // A missing config defaults the flag to true. A wrong-typed value also falls back to true
        // and logs the failing service's path.
        assertTrue(parse("{}"))
        assertTrue(parse("""{"firebaseMessaging":{"config":{"foregroundNotificationsEnabled":"x"}}}"""))
        assertTrue(lastLog("ConfigParser").contains("services.firebaseMessaging"))
    }

    @Test fun contentInfo() {
        val clip = ClipData.newPlainText("l", "t")
        val u = Uri.parse("https://x/")
        val ex = Bundle()
        // The builder keeps the source and clip given at construction and adds flags, link URI and
        // extras before build.
        val h = TaggedWrapper(clip, ContentInfo.SOURCE_CLIPBOARD).apply { setFlags(1); setLinkUri(u); setExtras(ex) }.build()
        val c = h.compat
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, c.getSource())
        assertSame(clip, c.getClip())
        assertEquals(1, c.getFlags())
        assertEquals(u, c.getContentInfo().linkUri)
        assertSame(ex, c.getContentInfo().extras)
        // The holder's text wraps the platform ContentInfo's own text.
        assertEquals("ContentInfoCompat{${c.getContentInfo()}}", h.toString())
    }

    @Test fun softKeyboard() {
        val a = buildActivity(Activity::class.java).setup().windowFocusChanged(true).get()
        val e = EditText(a)
        a.setContentView(e)
        val imm = shadowOf(a.getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
        // Focus is taken at once, but the keyboard shows only after posted main-looper work runs.
        // A null view makes both calls do nothing, without throwing.
        TaggedWrapper(16, e).focusView()
        assertTrue(e.hasFocus())
        idle(0)
        assertTrue(imm.isSoftInputVisible)
        TaggedWrapper(16, e).hideSoftInput()
        assertFalse(imm.isSoftInputVisible)
        TaggedWrapper(16, null).focusView()
        TaggedWrapper(16, null).hideSoftInput()
    }

    @Test fun insetsController() {
        val a = buildActivity(Activity::class.java).setup().get()
        val v = View(a)
        // The window-and-view constructor yields an InsetsController35. Its soft-input wrapper
        // holds a SoftInputController pointing at the given view.
        val c = TaggedWrapper(a.window, v).wrapped as InsetsController35
        assertSame(a.window, c.window)
        assertSame(v, (c.softInput.wrapped as SoftInputController).view)
    }

    @Test fun splash() {
        val ctl = buildActivity(MainActivity::class.java)
        // The activity is built with the splash theme. setup switches it to the app theme, and
        // runSuspend then emits that theme's id.
        assertEquals(R.style.Theme_Vellador_Splash, ctl.get().themeResId)
        val a = ctl.setup().get()
        assertEquals(R.style.Theme_Vellador, a.themeResId)
        val w = TaggedWrapper(a)
        assertTrue(w.wrapped is CompatHelper31)
        var got: Any? = null
        go { w.runSuspend { got = it } }
        assertEquals(R.style.Theme_Vellador, got)
    }

    @Test fun flowBlock() {
        val got = ArrayList<Any?>()
        var cc: Collector? = null
        // The block emits 1, then throws. The collector receives 1 and the IOException reaches the
        // caller. Emitting into the captured collector after the block has ended throws
        // IllegalStateException.
        val w = TaggedWrapper { c: Collector -> cc = c; c.emit(1); throw IOException() }
        assertThrows(IOException::class.java) { go { w.runSuspend { got += it } } }
        assertEquals(listOf(1), got)
        assertThrows(IllegalStateException::class.java) { go { cc!!.emit(2) } }
    }

    @Test fun statusHolder() {
        val w = TaggedWrapper(29)
        val h = w.wrapped as StateHolder
        // The state starts at IdleStatus. A replaceable status yields to anything. A ranked status
        // yields only to a higher level, so a second level 1 keeps r1. A fixed status yields to
        // nothing, not even level 3.
        assertSame(IdleStatus.instance, w.getCoroutineContext())
        val rep = ReplaceableStatus()
        w.refreshCurrent(rep)
        assertSame(rep, w.getCoroutineContext())
        val r1 = RankedStatus(1)
        w.refreshCurrent(r1)
        w.refreshCurrent(RankedStatus(1))
        assertSame(r1, w.getCoroutineContext())
        val f = FixedStatus(2)
        w.refreshCurrent(f)
        w.refreshCurrent(RankedStatus(3))
        assertSame(f, w.getCoroutineContext())
        h.compareAndSet(f, Status())
        // A plain Status matches none of the cases, so refreshing from it throws
        // NoWhenBranchMatchedException. The NullSymbol state reads back as null.
        assertThrows(NoWhenBranchMatchedException::class.java) { w.refreshCurrent(rep) }
        h.compareAndSet(h.state, NullSymbol.value)
        assertNull(w.getCoroutineContext())
    }

    @Test fun menus() {
        val root = MenuModel().apply { shown = true }
        val sub = SubMenuModel(SubMenuModel(root, MenuEntry(1)), MenuEntry(5))
        val p1 = ActionMenuPresenter()
        val p2 = ActionMenuPresenter()
        p1.mCallback = TaggedWrapper(0, p2)
        // The open submenu's item id 5 is recorded in p1, and the call is passed to p1's callback,
        // so p2 records 5 too; the result is false.
        assertFalse(TaggedWrapper(0, p1).onSubMenuOpened(sub))
        assertTrue(p1.mOpenSubMenuId == 5 && p2.mOpenSubMenuId == 5)
        p1.mMenu = sub; p1.mOpenSubMenuId = 0
        // When the opened submenu is the presenter's own menu, the id stays 0.
        TaggedWrapper(0, p1).onSubMenuOpened(sub)
        assertEquals(0, p1.mOpenSubMenuId)
        // Closing any submenu closes from its root menu down.
        TaggedWrapper(0, p1).onCloseMenu(sub, false)
        assertFalse(root.shown)
        val sub42 = SubMenuModel(root, MenuEntry(42))
        val sub43 = SubMenuModel(sub42, MenuEntry(43))
        listOf(root, sub42, sub43).forEach { it.shown = true }
        // Closing sub42 closes root, and the close cascades to every submenu below it, so sub43
        // closes too.
        TaggedWrapper(0, p1).onCloseMenu(sub42, false)
        assertTrue(listOf(root, sub42, sub43).none { it.shown })

        val asked = ArrayList<String>()
        val t = Toolbar()
        t.mMenuHostHelper.mMenuProviders += listOf(MenuProvider { asked += "a"; false }, MenuProvider { asked += "b"; it.itemId == 1 })
        t.mOnMenuItemClickListener = MenuItemClickListener { asked += "c"; false }
        val av = ActionMenuView()
        val w = TaggedWrapper(0, av)
        // Until the view has a click listener, selection returns false without asking any menu
        // provider.
        assertFalse(w.onMenuItemSelected(null, RoboMenuItem(1)))
        av.mOnMenuItemClickListener = ToolbarMenuHandler(t)
        assertTrue(w.onMenuItemSelected(null, RoboMenuItem(1)))
        assertFalse(w.onMenuItemSelected(null, RoboMenuItem(2)))
        // Item 1: provider a declines and b accepts, so the toolbar listener is never asked. Item
        // 2: a and b decline, then listener c declines, giving false.
        assertEquals(listOf("a", "b", "a", "b", "c"), asked)
        var changed: MenuModel? = null
        av.mMenuBuilderCallback = object : MenuCallback {
            override fun onMenuItemSelected(menu: MenuModel?, item: android.view.MenuItem) = false
            override fun onMenuStateChanged(menu: MenuModel?) { changed = menu }
        }
        // The state change is passed to the view's menu builder callback with the same menu.
        w.onMenuStateChanged(root)
        assertSame(root, changed)
    }

    @Test fun hoverOpensSubMenu() {
        val root = MenuModel()
        val e = MenuEntry(7)
        val sub = SubMenuModel(root, e)
        val next = MenuModel().apply { shown = true }
        val cp = CascadingPopup(Handler(Looper.getMainLooper()))
        cp.shownMenus += listOf(PopupEntry(root), PopupEntry(next))
        val w = TaggedWrapper(0, cp)
        // The submenu opens 200 ms after scheduling. At 199 ms nothing has changed; at 200 ms the
        // menu shown after root closes and the hovered item's submenu opens.
        w.scheduleOpenSubMenu(root, e)
        idle(199)
        assertTrue(next.shown && !sub.shown)
        idle(1)
        assertTrue(!next.shown && sub.shown)
        sub.shown = false
        w.scheduleOpenSubMenu(root, e)
        // Cancelling for the same menu drops the pending open, so nothing opens even after 1000
        // ms.
        w.cancelPendingSubMenu(root, null)
        idle(1000)
        assertFalse(sub.shown)
    }

    @Test fun appBarInsets() {
        val ab = AppBarLayout(app)
        val w = TaggedWrapper(0, ab)
        fun insets() = WindowInsetsWrapper(WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 5, 0, 0)).build())
        val i = insets()
        ab.layout(0, 0, 1, 1)
        // Without fitsSystemWindows the insets come back unchanged, are not stored, and request no
        // layout.
        assertSame(i, w.onApplyWindowInsets(ab, i))
        assertTrue(ab.lastInsets == null && !ab.isLayoutRequested)
        ab.fitsSystemWindows = true
        w.onApplyWindowInsets(ab, i)
        assertTrue(ab.lastInsets === i && ab.isLayoutRequested)
        ab.layout(0, 0, 1, 1)
        // A new wrapper with equal contents counts as no change, so no layout is requested again.
        w.onApplyWindowInsets(ab, insets())
        assertFalse(ab.isLayoutRequested)
    }

    @Test fun swipeDismiss() {
        val dismissed = mutableListOf<View>()
        fun swiped(b: SwipeDismissBehavior<View>, dir: Int) = View(app).let { v ->
            v.layout(0, 0, 300, 10); b.swipeDirection = dir; b.listener = SwipeDismissBehavior.OnDismissListener { dismissed += it }
            "${TaggedWrapper(0, b).canSwipeDismiss(v)} ${v.left} ${v.alpha} ${dismissed.remove(v)}"
        }
        // On a 300-wide view, direction 0 moves it right by its width and direction 1 moves it
        // left. Either way it fades to alpha 0 and the dismiss listener is told. A behavior that
        // refuses the view leaves it in place, opaque and not dismissed.
        assertEquals("true 300 0.0 true", swiped(SwipeDismissBehavior(), 0))
        assertEquals("true -300 0.0 true", swiped(SwipeDismissBehavior(), 1))
        assertEquals("false 0 1.0 false", swiped(object : SwipeDismissBehavior<View>() { override fun canSwipeDismissView(view: View) = false }, 0))
    }

    @Test fun profileInstallResult() {
        val r = ProfileInstallReceiver()
        r.pendingResult = PendingResult(0, null, null, 0, true, false, null, 0, 0)
        val w = TaggedWrapper(0, r)
        // Each result sets the receiver's result code and logs the matching name: a result with an
        // exception logs at error level, a success at debug level.
        w.onInstallResult(7, IOException())
        assertEquals(7, r.resultCode)
        assertEquals("${Log.ERROR} RESULT_IO_EXCEPTION", lastLog("ProfileInstaller"))
        w.onInstallResult(1, null)
        assertEquals(1, r.resultCode)
        assertEquals("${Log.DEBUG} RESULT_INSTALL_SUCCESS", lastLog("ProfileInstaller"))
        w.onProfileCompressed()
        assertEquals("${Log.DEBUG} DIAGNOSTIC_PROFILE_IS_COMPRESSED", lastLog("ProfileInstaller"))
    }

    @Test fun taskFailure() {
        val f = TaskFuture()
        val e = IOException()
        TaggedWrapper(0, f).reportFailure(e)
        // Only the first failure is kept, so get throws ExecutionException caused by the
        // IOException, not the later Exception.
        TaggedWrapper(0, f).reportFailure(Exception())
        assertSame(e, assertThrows(ExecutionException::class.java) { f.get() }.cause)
    }

    @Test fun accessibility() {
        val w = TaggedWrapper(19)
        val p = w.wrapped as NodeProvider
        // The provider refers back to its wrapper, refuses the action and returns no nodes or
        // focus.
        assertSame(w, p.wrapper)
        assertFalse(p.performAction(1, 16, null))
        assertNull(p.createAccessibilityNodeInfo(1))
        assertNull(p.findFocus(1))
    }
}
