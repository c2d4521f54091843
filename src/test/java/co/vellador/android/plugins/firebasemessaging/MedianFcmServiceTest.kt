/*
 * Tests the push service by starting it with intents carrying the two Firebase messaging actions,
 * which the service base class turns into onMessageReceived or onNewToken calls. Each push first
 * cancels all notifications, so at most one posted notification is checked. Results are read from
 * the shadow NotificationManager, from the broadcasts the app sent, and from the service's shared
 * preferences, whose "events" JSON array keeps reported events with the newest last. Before each
 * test the process lifecycle and plugin settings, both process-wide singletons, are put back to
 * background and defaults.
 */
package co.vellador.android.plugins.firebasemessaging

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import co.vellador.android.LaunchActivity
import co.vellador.android.R
import com.sun.net.httpserver.HttpServer
import config.FirebaseMessagingConfig
import config.FirebaseMessagingSettings
import config.ServicesConfig
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.annotation.Config
import settings.PluginSettings

@RunWith(RobolectricTestRunner::class)
class MedianFcmServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val nm = app.getSystemService(NotificationManager::class.java)!!
    private val prefs = app.getSharedPreferences("median_firebase_messaging", 0)
    /**
     * A getter, so each read sees every broadcast sent up to that moment rather than a list taken
     * at construction.
     */
    private val sent get() = shadowOf(app).broadcastIntents

    @Before fun reset() {
        // CREATED counts as background: foregroundFollowsSetting switches to STARTED and then
        // expects "foreground" true.
        ProcessLifecycleOwner.get().lifecycle.currentState = Lifecycle.State.CREATED
        PluginSettings.getInstance().settings = ServicesConfig()
    }

    private fun send(action: String, vararg extras: Pair<String, String>) {
        val intent = Intent(action)
        extras.forEach { intent.putExtra(it.first, it.second) }
        nm.cancelAll()
        // The assertions that follow read results right after this returns, so they rely on the
        // service finishing its work inside startCommand.
        Robolectric.buildService(MedianFcmService::class.java, intent).create().startCommand(0, 1)
    }

    private fun push(vararg data: Pair<String, String>): Notification? {
        send("com.google.firebase.MESSAGING_EVENT", *data)
        return shadowOf(nm).allNotifications.singleOrNull()
    }

    /**
     * Throws on an empty array, since index -1 is asked for, so call it only after an event has
     * been saved.
     */
    private fun event() = JSONArray(prefs.getString("events", "[]")).let { it.getJSONObject(it.length() - 1) }
    private fun shown() = event().getJSONObject("data").getBoolean("displayed")

    // xxxhdpi: the framework's own big picture limit (416 dp wide) stays above the downsampled 750 px.
    @Config(qualifiers = "xxxhdpi")
    @Test fun showsDataPush() {
        // Type 1 is TYPE_INT_RGB. The 3000 by 1000 px picture is expected back at 750 by 250,
        // scaled by a quarter with its aspect ratio kept.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3000, 1000, 1), "png", it) }.toByteArray()
        // Port 0 lets the system pick a free port, which the url below reads back.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { x ->
            val b = if (x.requestURI.path == "/png") png else byteArrayOf(1, 2, 3)
            x.sendResponseHeaders(200, b.size.toLong()); x.responseBody.use { it.write(b) }
        }
        server.start()
        ShadowBitmapFactory.setAllowInvalidImageData(false) // as on a device: bad bytes do not decode
        val url = "http://127.0.0.1:${server.address.port}/"
        // Importance 3 is IMPORTANCE_DEFAULT. The channel exists before the push, so the service
        // uses it as it is.
        nm.createNotificationChannel(NotificationChannel("news", "News", 3))
        try {
            var n = push("title" to "T", "body" to "B", "image" to url + "png", "channel_id" to "news",
                "icon" to "android:drawable/star_on", "priority" to "2", "color" to "#ff0000", "badge" to "7",
                "only_alert_once" to "true", "targetUrl" to "https://t/")!!
            assertEquals("news", n.channelId)
            val pic = n.extras.getParcelable<Bitmap>("android.picture")!!
            assertEquals(listOf(750, 250), listOf(pic.width, pic.height))
            // "#ff0000" must come back as opaque red, 0xffff0000, and the "badge" string 7 as the
            // notification number.
            assertEquals(listOf(android.R.drawable.star_on, 2, 0xffff0000.toInt(), 7), listOf(n.icon, n.priority, n.color, n.number))
            val flags = Notification.FLAG_ONLY_ALERT_ONCE or Notification.FLAG_AUTO_CANCEL
            // Only these two flags are masked out, so any other flags the build sets do not matter
            // here.
            assertEquals(flags, n.flags and flags)
            // Tapping opens LaunchActivity with the targetUrl and the whole payload as JSON.
            val tap = shadowOf(n.contentIntent).savedIntent
            assertEquals(LaunchActivity::class.java.name, tap.component!!.className)
            assertEquals("https://t/", tap.getStringExtra("targetUrl"))
            assertTrue(tap.getStringExtra("median_fcm_payload")!!.contains("\"title\":\"T\""))
            assertEquals(7, sent.single { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }.getIntExtra("badge_count", 0))
            assertEquals(7, prefs.getInt("badge_count", 0))
            val e = event()
            assertEquals("notification_received", e.getString("type"))
            // foreground is false because the lifecycle is still CREATED, while displayed is true
            // because a notification was posted.
            assertEquals("T/false/true", e.getJSONObject("data").run { "${getString("title")}/${get("foreground")}/${get("displayed")}" })
            assertEquals(app.packageName, sent.last().`package`)
            assertEquals("co.vellador.android.plugins.firebasemessaging.FCM_EVENT", sent.last().action)

            // No title, an undecodable image, an unknown channel with a sound, an unknown icon and
            // a negative badge.
            n = push("body" to "B2", "image" to url + "bad", "channel_id" to "ding", "sound" to "chime",
                "icon" to "nope", "only_alert_once" to "false", "badge" to "-3")!!
            assertEquals("ding", n.channelId)
            assertEquals("android.resource://co.vellador.android/" + R.raw.chime, nm.getNotificationChannel("ding").sound.toString())
            // With no usable picture, the body is expected in the big text style.
            assertEquals("B2", n.extras.getCharSequence("android.bigText").toString())
            // The unknown icon is expected to fall back to ic_dialog_info, and with no priority
            // given, 1 is expected.
            assertEquals(listOf(android.R.drawable.ic_dialog_info, 1, 0), listOf(n.icon, n.priority, n.flags and Notification.FLAG_ONLY_ALERT_ONCE))
            // The badge of -3 is saved as 0.
            assertEquals(0, prefs.getInt("badge_count", -1))
            assertEquals("default", push("title" to "T3", "sound" to "chime")!!.channelId)
            // An unknown sound creates no channel "gone", so the notification goes to "default".
            assertEquals("default", push("title" to "T4", "channel_id" to "gone", "sound" to "nope")!!.channelId)
            assertNull(nm.getNotificationChannel("gone"))
        } finally {
            server.stop(0)
        }
    }

    @Test fun foregroundFollowsSetting() {
        // In the background, a push with only a badge posts nothing and is logged as not
        // displayed.
        assertNull(push("badge" to "1"))
        assertFalse(shown())
        ProcessLifecycleOwner.get().lifecycle.currentState = Lifecycle.State.STARTED
        assertNotNull(push("title" to "a"))
        assertTrue(event().getJSONObject("data").getBoolean("foreground"))
        // Foreground notifications turned off in the config, so even a titled push is not shown
        // while STARTED.
        PluginSettings.getInstance().settings =
            ServicesConfig(firebaseMessaging = FirebaseMessagingConfig(FirebaseMessagingSettings(false)))
        assertNull(push("title" to "b"))
        assertFalse(shown())
        // The saved preference turns foreground notifications back on despite the config.
        prefs.edit().putBoolean("foreground_notifications_enabled", true).commit()
        assertNotNull(push("title" to "c"))
        // With notifications blocked for the app, nothing is posted, yet the badge is saved and
        // the event is still logged as not displayed.
        shadowOf(nm).setNotificationsEnabled(false)
        assertNull(push("title" to "d", "badge" to "2"))
        assertEquals(2, prefs.getInt("badge_count", 0))
        assertEquals("d", event().getJSONObject("data").getString("title"))
        assertFalse(shown())
    }

    @Test fun leavesCustomPushAlone() {
        // A "custom" key makes the service ignore the push entirely: no notification, no saved
        // preference and no broadcast.
        assertNull(push("custom" to "{}", "title" to "T", "badge" to "3"))
        assertEquals(setOf<String>(), prefs.all.keys)
        assertTrue(sent.isEmpty())
    }

    @Test fun savesTokenThenReports() {
        val log = mutableListOf<String>()
        // Each write logs its key plus the broadcast count at that moment, so "token0" then
        // "events0" proves the token and then the event were saved before any broadcast.
        val l = SharedPreferences.OnSharedPreferenceChangeListener { _, k -> log += k + sent.size }
        prefs.registerOnSharedPreferenceChangeListener(l)
        send("com.google.firebase.messaging.NEW_TOKEN", "token" to "tk")
        assertEquals(listOf("token0", "events0"), log)
        assertEquals("tk", prefs.getString("token", null))
        assertEquals("token_refreshed/tk", event().run { getString("type") + "/" + getJSONObject("data").getString("token") })
        assertEquals(app.packageName, sent.single().`package`)
    }
}
