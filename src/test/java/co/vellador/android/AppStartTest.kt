/*
 * Checks, under Robolectric, that starting the app as the home screen does ends in MainActivity
 * with its WebView on the right URL. That URL is the built-in initial URL, a URL saved in
 * preferences, or a targetUrl extra on the launch intent. start() builds the manifest's launcher
 * activity, takes the next activity it started, checks that it is MainActivity, and builds that
 * from the started intent.
 */
package co.vellador.android

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.Preferences

/** The app's start under Robolectric: the manifest's launcher, then the screen it opens. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the app as the launcher does and returns the URL its WebView shows. */
    private fun start(targetUrl: String? = null): String {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        targetUrl?.let { launch.putExtra("targetUrl", it) }
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        // setup() runs the launcher up to resumed, so any startActivity call it makes is recorded,
        // and nextStartedActivity returns that intent.
        val next = shadowOf(Robolectric.buildActivity(launcher, launch).setup().get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        return shadowOf(main.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView).lastLoadedUrl
    }

    @Test fun launcherShowsInitialUrl() {
        assertEquals("https://app.builder.example/", start())
        // commit() writes at once, so the next start() already reads the saved URL, and the test
        // expects it to win over the built-in one.
        Preferences(app).sharedPreferences.edit().putString("median_config_initial_url", "https://saved.test/").commit()
        assertEquals("https://saved.test/", start())
    }

    @Test fun notificationTargetUrlIsShown() = assertEquals("https://t.test/", start("https://t.test/"))
}
