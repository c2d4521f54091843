/*
 * Wraps one object of varying type behind a single class that implements many callback interfaces,
 * with an integer kind recording which constructor built it. Each constructor chooses what to
 * store in wrapped, and each method casts wrapped back to the type it expects, so a method only
 * works on an instance built by the matching constructor. The largest group reads
 * push-notification fields from a copied Bundle: getBundleString resolves each key, and the
 * integer, JSON, light, vibration, time and localization readers all build on it. Other groups
 * decode a services config with per-service defaults, drive a ContentInfo builder, relay menu,
 * insets and swipe callbacks to their owners, update a shared status atomically, log profile
 * install results, move focus or hide the keyboard, schedule cascading submenus, and fail a task
 * future.
 */
package app.wrap

import accessibility.NodeInfo
import accessibility.NodeProvider
import accessibility.ViewCommand
import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.core.view.MenuProvider
import androidx.profileinstaller.ProfileInstallReceiver
import co.vellador.android.MainActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import compat.CompatHelper31
import config.AdjustConfig
import config.AdmobConfig
import config.AgeSafetyConfig
import config.AlarmsConfig
import config.AnalyticsConfig
import config.AppReviewConfig
import config.AppsflyerConfig
import config.Auth0Config
import config.AuthConfig
import config.AutorefreshConfig
import config.BackgroundAudioConfig
import config.BackgroundLocationConfig
import config.BarcodeConfig
import config.BeaconConfig
import config.BloomreachConfig
import config.BranchConfig
import config.BrazeConfig
import config.CalendarConfig
import config.CardIoConfig
import config.ChromecastConfig
import config.ClerkConfig
import config.CleverpushConfig
import config.CordialConfig
import config.CustomerioConfig
import config.DocumentScannerConfig
import config.EnterprisePluginConfig
import config.FacebookConfig
import config.FirebaseAnalyticsConfig
import config.FirebaseCrashlyticsConfig
import config.FirebaseMessagingConfig
import config.GeckoViewConfig
import config.GrowConfig
import config.HealthBridgeConfig
import config.IapConfig
import config.IbmPushConfig
import config.IdentityConfig
import config.IntentedgeConfig
import config.IntercomConfig
import config.IterableConfig
import config.JwplayerConfig
import config.KalturaConfig
import config.KeychainSwiftConfig
import config.KlaviyoConfig
import config.LocalSettingsConfig
import config.MasterlockConfig
import config.MoengageConfig
import config.MoxoConfig
import config.MsDynamicsConfig
import config.NfcConfig
import config.OneSignalConfig
import config.OneSignalV5Config
import config.OpentokConfig
import config.OrttoConfig
import config.PasskeyConfig
import config.PlaidConfig
import config.ReaderModalConfig
import config.RegistrationConfig
import config.RevenueCatConfig
import config.RootDetectConfig
import config.SaferpayConfig
import config.SalesforceCloudConfig
import config.ScanditConfig
import config.SendbirdConfig
import config.ServicesConfig
import config.ShareConfig
import config.SocialLoginConfig
import config.SocialShareConfig
import config.TwilioConfig
import config.WebScreenshotConfig
import config.XtremepushConfig
import config.ZoomConfig
import decoding.DecodingStrategy
import flow.Collector
import flow.FlowSource
import flow.ForwardingCollector
import flow.StateHolder
import flowsupport.CheckedCollector
import flowsupport.NullSymbol
import futures.FailureValue
import futures.FutureBase
import install.InstallCallback
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.MissingFormatArgumentException
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import json.ConfiguredJsonFormat
import json.JsonConfigurer
import json.JsonNode
import json.JsonObjectNode
import kotlin.coroutines.coroutineContext
import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuEntry
import menu.MenuModel
import menu.PopupEntry
import menu.PresenterCallback
import menu.SubMenuModel
import menu.SubMenuRunnable
import org.json.JSONArray
import org.json.JSONException
import scroll.ScrollCallback
import serialization.JsonFactory
import status.FixedStatus
import status.IdleStatus
import status.RankedStatus
import status.ReplaceableStatus
import status.Status
import support.CompatHelper
import support.LogHelper
import tasks.TaskFuture
import ui.FocusRunnable
import viewcompat.ContentBuilder
import viewcompat.ContentInfoAccess
import viewcompat.ContentInfoHolder
import viewcompat.InsetsController30
import viewcompat.InsetsController35
import viewcompat.InsetsControllerLegacy
import viewcompat.InsetsListener
import viewcompat.SoftInputController
import viewcompat.WindowInsetsWrapper
import widget.HoverCallback
import widget.MenuItemCallback
import widget.MenuItemClickListener
import widget.StateCallback
import widget.ToolbarMenuHandler

/**
 * Every method that touches wrapped casts it with `as`, so calling a method meant for a different
 * kind fails with a ClassCastException instead of returning a fallback.
 */
class TaggedWrapper
    : StateCallback,
    PresenterCallback,
    MenuCallback,
    HoverCallback,
    InsetsListener,
    ViewCommand,
    FlowSource,
    ContentBuilder,
    ContentInfoAccess,
    ScrollCallback,
    InstallCallback
{
    // Set once by a constructor. Among the methods, only runSuspend and toString read it to choose
    // a branch; everything else relies on the type of wrapped.
    @JvmField
    val kind: Int

    // The single object the methods cast to their expected type; it is a val, so it is fixed for
    // the life of the instance.
    @JvmField
    val wrapped: Any?

    constructor(kind: Int, wrapped: Any?) {
        // The other constructors delegate here with their own kind and object, so this is the one
        // place both fields are assigned together.
        this.kind = kind
        this.wrapped = wrapped
    }

    // Stores the private preferences file under kind 2, then uses a marker file to detect that the
    // app's data came back from a backup restore.
    constructor(context: Context)
        : this(kind = 2,
        wrapped = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE))
    {
        val appContext: Context = context;
        // The marker lives in noBackupFilesDir, which is excluded from backups; after a restore
        // the preferences can come back while the marker does not, and that mismatch is what the
        // steps below detect.
        val prefsBackupFile = File(
            /* dir = */ appContext.noBackupFilesDir,
            /* child = */ "com.google.android.gms.appid-no-backup"
        )
        // Runs only when the marker is absent, which is the first start after a fresh install or
        // after a restore.
        if (!prefsBackupFile.exists()) {
            try {
                // createNewFile returns false if another caller created the file first; in that
                // case nothing is cleared.
                if (prefsBackupFile.createNewFile()) {
                    // Reads the preferences while holding this instance's lock; the clear below
                    // takes the same lock.
                    val empty: Boolean = synchronized(this) {
                        (wrapped as SharedPreferences).all.isEmpty()
                    }
                    // A missing marker alongside non-empty preferences means the data was
                    // restored, so every entry is removed. commit writes the change synchronously,
                    // before the constructor returns.
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            (wrapped as SharedPreferences).edit().clear().commit()
                        }
                    }
                }
            } catch (err: IOException) {
                // A failure to create the marker is logged only when debug logging is enabled for
                // the tag, and the preferences are left as they are.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + err.message)
                }
            }
        }
    }

    // For example, stripNotificationPrefix("gcm.n.title") gives "title", and createTokenKey("a",
    // "b") gives "a|T|b|*". hasNotificationEventFlag reads the Bundle directly rather than going
    // through getBundleString.
    companion object {
        /// Strips the "gcm.n." prefix from the input key, if present.
        @JvmStatic
        fun stripNotificationPrefix(input: String) =
            if (input.startsWith("gcm.n.")) input.substring("gcm.n.".length) else input

        /// Returns true when the "gcm.n.e" flag, or its "gcm.notification." form, is set to "1".
        @JvmStatic
        fun hasNotificationEventFlag(bundle: Bundle) =
            ("1" == bundle.getString("gcm.n.e")
                || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))

        /// Builds the storage key for a token of the given subtype and scope.
        @JvmStatic
        fun createTokenKey(subtype: String, scope: String) = subtype + "|T|" + scope + "|*"
    }

    // Copies the mappings of the caller's Bundle, so later puts or removes on the caller's Bundle
    // do not change what the readers below see.
    constructor(bundle: Bundle)
        : this(kind = 1,
        wrapped = Bundle(bundle))

    // A ContentInfo stored under kind 15 serves getContentInfo, getSource, getClip and getFlags,
    // and changes what toString prints.
    constructor(info: ContentInfo)
        : this(kind = 15,
        wrapped = info)

    // On API 30 and later, the wrapped object is a SoftInputController that also has its view set.
    // On older releases, it is a nested TaggedWrapper holding the view, whose focusView and
    // hideSoftInput methods cast wrapped to View.
    constructor(view: View)
        : this(kind = 17,
        wrapped = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            SoftInputController(16, view).also { it.view = view }
        else
            TaggedWrapper(16, view))

    // First builds a kind 17 wrapper for the view, then passes it as the listener to the insets
    // controller that matches the running SDK level.
    constructor(window: Window, view: View)
        : this(kind = 18,
        wrapped = TaggedWrapper(view).let { tempListener ->
            when {
                // The newest SDK check comes first, so API 35 and later get InsetsController35
                // rather than InsetsController30.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> InsetsController35(window, tempListener)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> InsetsController30(window, tempListener)
                else -> InsetsControllerLegacy(window, tempListener)
            }
        })

    // On S and later, the CompatHelper31 variant is used. install() runs immediately on whichever
    // helper is created, before it is stored.
    constructor(activity: MainActivity)
        : this(kind = 10,
        wrapped = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            CompatHelper31(activity)
        else
            CompatHelper(activity)).also { it.install() })

    // Stores a mutable ContentInfo.Builder under kind 14; setFlags, setLinkUri, setExtras and
    // build all cast wrapped to that builder.
    constructor(data: ClipData, flags: Int)
        : this(kind = 14,
        wrapped = ContentInfo.Builder(data, flags))

    // Stores a suspend block under kind 12; runSuspend invokes it with a checked collector.
    constructor(block: suspend (Collector) -> Unit)
        : this(kind = 12,
        wrapped = block)

    // Picks the wrapped object from the kind alone: 19, 27 and 29 each get their own object, and
    // every other kind, including zero and negative values, gets a JSON format that
    // getConfigSource later returns.
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> wrapped = NodeProvider(this)
            27 -> wrapped = AtomicInteger(0)
            // The holder starts at IdleStatus.instance, which refreshCurrent treats as replaceable
            // by any incoming status.
            29 -> wrapped = StateHolder(IdleStatus.instance)
            else -> wrapped = JsonFactory.create(JsonConfigurer(12))
        }
    }

    /**
     * Returns the integer value of a data field. Returns null if the data field is not a valid int.
     */
    fun getInteger(code: String): Int? {
        // Reads through getBundleString, so a "gcm.n." key can also be found under its
        // "gcm.notification." form.
        val numberString = getBundleString(code);
        var integer: Int?;

        // A missing key and an empty string both return null without logging a warning.
        if (!TextUtils.isEmpty(numberString)) {
            try {
                // For example, "42" gives 42, while "4.2", " 42" or a value past the Int range
                // throw NumberFormatException and end up as null after a warning.
                integer = numberString!!.toInt();
            } catch (e: NumberFormatException) {
                logw("Couldn't parse value of " + stripNotificationPrefix(code) + "(" + numberString +
                    ") into an int")
                integer = null;
            }
        } else {
            integer = null;
        }
        return integer
    }

    /**
     * Returns the JSONArray representation of a data field. Returns null if the data field is not a
     * valid JSONArray.
     */
    fun getJsonArray(code: String): JSONArray? {
        // Reads through getBundleString, so the same fallback from "gcm.n." keys to
        // "gcm.notification." keys applies.
        val jsonArrayString = getBundleString(code);
        var jsonArray: JSONArray?;

        if (!TextUtils.isEmpty(jsonArrayString)) {
            try {
                // "[1,2]" parses to an array of two elements; an object such as "{}" or any
                // malformed text throws JSONException and returns null.
                jsonArray = JSONArray(/* json = */ jsonArrayString);
            } catch (e: JSONException) {
                logw("Malformed JSON for key "
                        + stripNotificationPrefix(code)
                        + ": "
                        + jsonArrayString
                        + ", falling back to default");
                jsonArray = null;
            }
        } else {
            jsonArray = null;
        }

        return jsonArray
    }

    // Every parse warning in this class uses the "NotificationParams" tag.
    private fun logw(s: String) {
        Log.w("NotificationParams", s)
    }

    // Valid only on instances built by the kind constructor with a kind other than 19, 27 or 29.
    fun getConfigSource(): ConfiguredJsonFormat = wrapped as ConfiguredJsonFormat

    // Builds the full ServicesConfig in argument order. A service whose key is absent, or whose
    // node fails to decode, gets its default-constructed config, so one bad entry never stops the
    // others from loading.
    fun parseServiceConfig(services: JsonObjectNode) : ServicesConfig {
        fun <T> decodeService(name: String, serializer: DecodingStrategy<T>): T? {
            // Looks up the node under the given name; an absent key yields null, and decoding is
            // skipped.
            return (services[name] as JsonNode?)?.let { node ->
                try {
                    getConfigSource().decodeFromNode(serializer, node)
                }
                catch (err: Exception) {
                    // Only the exception message is logged, not the stack trace; returning null
                    // sends the caller to the default config.
                    LogHelper.log("services.$name failed to decode and falls back to defaults: ", err.message, "ConfigParser")
                    null
                }
            }
        }

        // Services that are missing or fail to decode fall back to their defaults
        return ServicesConfig(
            adjust = decodeService(name = "adjust", serializer = AdjustConfig.serializer()) ?: AdjustConfig(),
            admob = decodeService(name = "admob", serializer = AdmobConfig.serializer()) ?: AdmobConfig(),
            ageSafety = decodeService(name = "ageSafety", serializer = AgeSafetyConfig.serializer()) ?: AgeSafetyConfig(),
            alarms = decodeService(name = "alarms", serializer = AlarmsConfig.serializer()) ?: AlarmsConfig(),
            analytics = decodeService(name = "analytics", serializer = AnalyticsConfig.serializer()) ?: AnalyticsConfig(),
            appReview = decodeService(name = "appReview", serializer = AppReviewConfig.serializer()) ?: AppReviewConfig(),
            appsflyer = decodeService(name = "appsflyer", serializer = AppsflyerConfig.serializer()) ?: AppsflyerConfig(),
            auth = decodeService(name = "auth", serializer = AuthConfig.serializer()) ?: AuthConfig(),
            auth0 = decodeService(name = "auth0", serializer = Auth0Config.serializer()) ?: Auth0Config(),
            autorefresh = decodeService(name = "autorefresh", serializer = AutorefreshConfig.serializer()) ?: AutorefreshConfig(),
            backgroundAudio = decodeService(name = "backgroundAudio", serializer = BackgroundAudioConfig.serializer()) ?: BackgroundAudioConfig(),
            backgroundLocation = decodeService(name = "backgroundLocation", serializer = BackgroundLocationConfig.serializer()) ?: BackgroundLocationConfig(),
            barcode = decodeService(name = "barcode", serializer = BarcodeConfig.serializer()) ?: BarcodeConfig(),
            beacon = decodeService(name = "beacon", serializer = BeaconConfig.serializer()) ?: BeaconConfig(),
            bloomreach = decodeService(name = "bloomreach", serializer = BloomreachConfig.serializer()) ?: BloomreachConfig(),
            branch = decodeService(name = "branch", serializer = BranchConfig.serializer()) ?: BranchConfig(),
            braze = decodeService(name = "braze", serializer = BrazeConfig.serializer()) ?: BrazeConfig(),
            calendar = decodeService(name = "calendar", serializer = CalendarConfig.serializer()) ?: CalendarConfig(),
            cardIO = decodeService(name = "cardIO", serializer = CardIoConfig.serializer()) ?: CardIoConfig(),
            chromecast = decodeService(name = "chromecast", serializer = ChromecastConfig.serializer()) ?: ChromecastConfig(),
            clerk = decodeService(name = "clerk", serializer = ClerkConfig.serializer()) ?: ClerkConfig(),
            cleverpush = decodeService(name = "cleverpush", serializer = CleverpushConfig.serializer()) ?: CleverpushConfig(),
            cordial = decodeService(name = "cordial", serializer = CordialConfig.serializer()) ?: CordialConfig(),
            customerio = decodeService(name = "customerio", serializer = CustomerioConfig.serializer()) ?: CustomerioConfig(),
            documentScanner = decodeService(name = "documentScanner", serializer = DocumentScannerConfig.serializer()) ?: DocumentScannerConfig(),
            enterprisePlugin = decodeService(name = "enterprisePlugin", serializer = EnterprisePluginConfig.serializer()) ?: EnterprisePluginConfig(),
            facebook = decodeService(name = "facebook", serializer = FacebookConfig.serializer()) ?: FacebookConfig(),
            firebaseAnalytics = decodeService(name = "firebaseAnalytics", serializer = FirebaseAnalyticsConfig.serializer()) ?: FirebaseAnalyticsConfig(),
            firebaseCrashlytics = decodeService(name = "firebaseCrashlytics", serializer = FirebaseCrashlyticsConfig.serializer()) ?: FirebaseCrashlyticsConfig(),
            firebaseMessaging = decodeService(name = "firebaseMessaging", serializer = FirebaseMessagingConfig.serializer()) ?: FirebaseMessagingConfig(),
            geckoView = decodeService(name = "geckoView", serializer = GeckoViewConfig.serializer()) ?: GeckoViewConfig(),
            grow = decodeService(name = "grow", serializer = GrowConfig.serializer()) ?: GrowConfig(),
            healthBridge = decodeService(name = "healthBridge", serializer = HealthBridgeConfig.serializer()) ?: HealthBridgeConfig(),
            iap = decodeService(name = "iap", serializer = IapConfig.serializer()) ?: IapConfig(),
            ibmpush = decodeService(name = "ibmpush", serializer = IbmPushConfig.serializer()) ?: IbmPushConfig(),
            identity = decodeService(name = "identity", serializer = IdentityConfig.serializer()) ?: IdentityConfig(),
            intentedge = decodeService(name = "intentedge", serializer = IntentedgeConfig.serializer()) ?: IntentedgeConfig(),
            intercom = decodeService(name = "intercom", serializer = IntercomConfig.serializer()) ?: IntercomConfig(),
            iterable = decodeService(name = "iterable", serializer = IterableConfig.serializer()) ?: IterableConfig(),
            jwplayer = decodeService(name = "jwplayer", serializer = JwplayerConfig.serializer()) ?: JwplayerConfig(),
            kaltura = decodeService(name = "kaltura", serializer = KalturaConfig.serializer()) ?: KalturaConfig(),
            keychainSwift = decodeService(name = "keychainSwift", serializer = KeychainSwiftConfig.serializer()) ?: KeychainSwiftConfig(),
            klaviyo = decodeService(name = "klaviyo", serializer = KlaviyoConfig.serializer()) ?: KlaviyoConfig(),
            localSettings = decodeService(name = "localSettings", serializer = LocalSettingsConfig.serializer()) ?: LocalSettingsConfig(),
            masterlock = decodeService(name = "masterlock", serializer = MasterlockConfig.serializer()) ?: MasterlockConfig(),
            moengage = decodeService(name = "moengage", serializer = MoengageConfig.serializer()) ?: MoengageConfig(),
            moxo = decodeService(name = "moxo", serializer = MoxoConfig.serializer()) ?: MoxoConfig(),
            msdynamics = decodeService(name = "msdynamics", serializer = MsDynamicsConfig.serializer()) ?: MsDynamicsConfig(),
            nfc = decodeService(name = "nfc", serializer = NfcConfig.serializer()) ?: NfcConfig(),
            oneSignal = decodeService(name = "oneSignal", serializer = OneSignalConfig.serializer()) ?: OneSignalConfig(),
            oneSignalV5 = decodeService(name = "oneSignalV5", serializer = OneSignalV5Config.serializer()) ?: OneSignalV5Config(),
            opentok = decodeService(name = "opentok", serializer = OpentokConfig.serializer()) ?: OpentokConfig(),
            ortto = decodeService(name = "ortto", serializer = OrttoConfig.serializer()) ?: OrttoConfig(),
            passkey = decodeService(name = "passkey", serializer = PasskeyConfig.serializer()) ?: PasskeyConfig(),
            plaid = decodeService(name = "plaid", serializer = PlaidConfig.serializer()) ?: PlaidConfig(),
            readerModal = decodeService(name = "readerModal", serializer = ReaderModalConfig.serializer()) ?: ReaderModalConfig(),
            registration = decodeService(name = "registration", serializer = RegistrationConfig.serializer()) ?: RegistrationConfig(),
            revenueCat = decodeService(name = "revenueCat", serializer = RevenueCatConfig.serializer()) ?: RevenueCatConfig(),
            rootDetect = decodeService(name = "rootDetect", serializer = RootDetectConfig.serializer()) ?: RootDetectConfig(),
            saferpay = decodeService(name = "saferpay", serializer = SaferpayConfig.serializer()) ?: SaferpayConfig(),
            salesforceCloud = decodeService(name = "salesforceCloud", serializer = SalesforceCloudConfig.serializer()) ?: SalesforceCloudConfig(),
            scandit = decodeService(name = "scandit", serializer = ScanditConfig.serializer()) ?: ScanditConfig(),
            sendbird = decodeService(name = "sendbird", serializer = SendbirdConfig.serializer()) ?: SendbirdConfig(),
            share = decodeService(name = "share", serializer = ShareConfig.serializer()) ?: ShareConfig(),
            socialLogin = decodeService(name = "socialLogin", serializer = SocialLoginConfig.serializer()) ?: SocialLoginConfig(),
            socialShare = decodeService(name = "socialShare", serializer = SocialShareConfig.serializer()) ?: SocialShareConfig(),
            twilio = decodeService(name = "twilio", serializer = TwilioConfig.serializer()) ?: TwilioConfig(),
            webScreenshot = decodeService(name = "webScreenshot", serializer = WebScreenshotConfig.serializer()) ?: WebScreenshotConfig(),
            xtremepush = decodeService(name = "xtremepush", serializer = XtremepushConfig.serializer()) ?: XtremepushConfig(),
            zoom = decodeService(name = "zoom", serializer = ZoomConfig.serializer()) ?: ZoomConfig(),
        )
    }

    // Always returns false, so no extra accessibility command is handled here.
    fun onExtraCommand(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false;
    }

    // These three setters forward to the wrapped ContentInfo.Builder and require an instance built
    // from ClipData and flags.
    override fun setFlags(flags: Int) {
        (wrapped as ContentInfo.Builder).setFlags(flags)
    }

    override fun setLinkUri(uri: Uri?) {
        (wrapped as ContentInfo.Builder).setLinkUri(uri)
    }

    override fun setExtras(bundle: Bundle?) {
        (wrapped as ContentInfo.Builder).setExtras(bundle)
    }

    // These getters read the wrapped ContentInfo and require a kind 15 instance, such as the one
    // build() produces.
    override fun getContentInfo(): ContentInfo {
        return wrapped as ContentInfo;
    }

    override fun getSource(): Int {
        return (wrapped as ContentInfo).source;
    }

    override fun getClip(): ClipData {
        return (wrapped as ContentInfo).clip;
    }

    override fun getFlags(): Int {
        return (wrapped as ContentInfo).flags;
    }

    // Wraps the newly built ContentInfo in a fresh kind 15 wrapper, so the returned holder answers
    // getSource, getClip and getFlags from the built object.
    override fun build(): ContentInfoHolder {
        return ContentInfoHolder(TaggedWrapper((wrapped as ContentInfo.Builder).build()));
    }

    // Only kind 15 gets the custom text; every other kind uses the default Object string.
    override fun toString(): String {
        return when (kind) {
            15 -> "ContentInfoCompat{" + (wrapped as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    // When menu is the same instance as presenter.mMenu, nothing is recorded and false is returned.
    // Otherwise the submenu's item id is stored in mOpenSubMenuId before forwarding to mCallback.
    override fun onSubMenuOpened(menu: MenuModel?): Boolean {
        val presenter = wrapped as ActionMenuPresenter
        if (menu !== presenter.mMenu) {
            // This cast assumes that any menu other than the presenter's own root menu is a
            // SubMenuModel.
            presenter.mOpenSubMenuId = (menu as SubMenuModel).item.id;
            val callback: PresenterCallback? = presenter.mCallback
            if (callback != null) {
                return callback.onSubMenuOpened(menu);
            }
        }
        return false;
    }

    // Dispatches a selected item from the ActionMenuView to its toolbar. The view's listener must
    // be a ToolbarMenuHandler. Each registered MenuProvider is asked in turn, and the first one
    // that returns true ends the search. If none claims the item, the toolbar's own click listener
    // decides. The method returns false when the view has no listener at all.
    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem): Boolean {
        val callback: MenuItemCallback? = (wrapped as ActionMenuView).mOnMenuItemClickListener;
        if(callback != null)
        {
            val toolbar: Toolbar = (callback as ToolbarMenuHandler).toolbar;
            var isSubMenuConsumedThis = false;
            // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed
            // during dispatch do not disturb this loop.
            val forwardListIterator: Iterator<*> = (toolbar.mMenuHostHelper.mMenuProviders as CopyOnWriteArrayList<*>).iterator()
            while (true) {
                if (!forwardListIterator.hasNext()) {
                    // No menu provider handled the item; fall back to the toolbar's click listener
                    val clickListener: MenuItemClickListener? = toolbar.mOnMenuItemClickListener
                    // When the toolbar has no click listener, the item is reported as not handled.
                    isSubMenuConsumedThis = clickListener?.onMenuItemClick(item) ?: false;
                    break;
                }
                if ((forwardListIterator.next() as MenuProvider).onMenuItemSelected(item)) {
                    isSubMenuConsumedThis = true;
                    break;
                }
            }
            return isSubMenuConsumedThis;
        }
        return false;
    }

    // Closing a submenu closes its whole menu tree from the root, passing false. The presenter's
    // callback is notified afterwards with the original arguments.
    override fun onCloseMenu(menu: MenuModel?, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false);
        }
        (wrapped as ActionMenuPresenter).mCallback?.onCloseMenu(menu,allMenusAreClosing);
    }

    // Forwarded only if the view has a menu builder callback; otherwise the change is ignored.
    override fun onMenuStateChanged(menu: MenuModel?) {
        (wrapped as ActionMenuView).mMenuBuilderCallback?.onMenuStateChanged(menu)
    }

    // Insets are recorded only when the AppBarLayout fits system windows; otherwise null is
    // stored. The insets passed in are always returned unchanged, so this listener never consumes
    // them.
    override fun onApplyWindowInsets(v: View?, insetsCompat: WindowInsetsWrapper?): WindowInsetsWrapper? {
        val appBarLayout = (wrapped as AppBarLayout);
        val appliedInsets = if (appBarLayout.fitsSystemWindows) insetsCompat else null
        // Comparing first avoids a layout pass when the same insets arrive again.
        if (!Objects.equals(appBarLayout.lastInsets, appliedInsets)) {
            appBarLayout.lastInsets = appliedInsets;
            // Drawing is skipped when there is no status bar foreground or no top inset, because
            // there would be nothing to paint.
            appBarLayout.setWillNotDraw(appBarLayout.statusBarForeground == null || appBarLayout.topInset <= 0);
            appBarLayout.requestLayout();
        }
        return insetsCompat
    }

    // State changes, offset updates and tab selection below are accepted and ignored.
    override fun onStateChanged(newState: Int) { /*do nothing*/ }

    override fun canSwipeDismiss(child: View): Boolean {
        val swipeDismissBehavior: SwipeDismissBehavior<*> = (wrapped  as SwipeDismissBehavior<*>);
        val canSwipeDismissView: Boolean = swipeDismissBehavior.canSwipeDismissView(child);
        return when {
            canSwipeDismissView -> {
                val isLayOutRtl = View.LAYOUT_DIRECTION_RTL == child.layoutDirection;
                val direction: Int = swipeDismissBehavior.swipeDirection;
                // For a view 300 pixels wide: direction 0 gives -300 in RTL and +300 in LTR;
                // direction 1 gives -300 in LTR and +300 in RTL; any other direction gives +300 in
                // both.
                val swipeDirectionOffset: Int =
                    when {
                        (direction == 0) && isLayOutRtl -> -child.width
                        (direction == 1) && !isLayOutRtl -> -child.width
                        else -> child.width;
                    }
                // The view is moved a full width and made invisible, and the owner is told it was
                // dismissed; true reports it as dismissed.
                child.offsetLeftAndRight(swipeDirectionOffset)
                child.alpha = 0f
                swipeDismissBehavior.listener?.onDismiss(child)
                true
            }
            else -> false
        }
    }

    override fun onOffsetChanged(
        position: Int,
        offset: Float
    ) {
        /*do nothing*/
    }

    override fun onTabSelected(tab: Int) {
    }

    // Reads the holder's current state through its field updater. The NullSymbol.value sentinel
    // marks a stored null and is returned as null; any other value must be a Status.
    fun getCoroutineContext(): Status? {
        val qProvider = (wrapped as StateHolder)
        val state: Any? = StateHolder.stateUpdater.get(qProvider)
        return (if (state === NullSymbol.value) null else state) as Status?
    }

    // Kind 12 runs the stored block against a CheckedCollector bound to the caller's coroutine
    // context. Every other kind treats wrapped as a CompatHelper and forwards into the collector
    // through a ForwardingCollector.
    override suspend fun runSuspend(collector: Collector) {
        if(kind == 12){
            val checkedCollector = CheckedCollector(collector, coroutineContext)
            try {
                (wrapped as suspend (Collector) -> Unit).invoke(checkedCollector)
            } finally {
                // Running in finally means the checked collector is released even when the block
                // throws or the coroutine is cancelled.
                checkedCollector.release()
            }
            return
        }
        (wrapped as CompatHelper).collectInto(ForwardingCollector(1, collector))
    }

    // Merges a new status into the shared holder with a compare-and-set loop. A replaceable or
    // idle current status is always replaced. A ranked one is replaced only by a strictly higher
    // level: for example, current level 2 gives way to level 3 but is kept against level 2. A
    // fixed status is always kept. Any other value, including an unset state, throws
    // NoWhenBranchMatchedException.
    fun refreshCurrent(status: Status) {
        val holder = (wrapped as StateHolder)
        var expected: Any?
        var update: Any?
        do {
            expected = StateHolder.stateUpdater.get(holder)
            update = NullSymbol.value
            // A stored sentinel is turned into null here so the type checks below see the unset
            // state.
            if (expected === update) {
                expected = null
            }
            var current: Status? = expected as Status?
            if (current !is ReplaceableStatus && current != IdleStatus.instance) {
                if (current !is RankedStatus) {
                    if (current !is FixedStatus) {
                        throw NoWhenBranchMatchedException()
                    }
                } else if (status.level > current.level) {
                    current = status
                }
            } else {
                current = status
            }
            // The sentinel is restored so compareAndSet compares against exactly the value that
            // was read; the loop repeats whenever another writer changed the holder in between.
            if (expected == null) {
                expected = NullSymbol.value
            }
            if (current != null) {
                update = current
            }
        } while (!holder.compareAndSet(expected, update))
    }

    // Logs a diagnostic message and changes no state.
    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    // Maps known result codes to their names. Code 9, and any code not listed, gets an empty
    // message.
    override fun onInstallResult(resultCode: Int, diagnostics: Any?) {
        val codeMessage: String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> "";
        }

        // Codes 6, 7 and 8 are logged as errors along with the diagnostics cast to Throwable; all
        // other codes are logged at debug level.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", codeMessage, diagnostics as Throwable?);
        }
        else {
            Log.d("ProfileInstaller", codeMessage);
        }

        (wrapped as ProfileInstallReceiver).setResultCode(resultCode);
    }

    // Picks a focus target starting from the wrapped view. A view in edit mode, or one that is a
    // text editor, requests focus itself. Otherwise the currently focused view in its hierarchy is
    // used, and failing that the root's content view. Nothing happens when the wrapped object is
    // null.
    fun focusView() {
        val view = (wrapped as View?)
        if(view != null){
            var sectionFocusedChildView: View? = view
            if (sectionFocusedChildView!!.isInEditMode || sectionFocusedChildView.onCheckIsTextEditor()) {
                sectionFocusedChildView.requestFocus()
            } else {
                sectionFocusedChildView = view.rootView.findFocus();
            }
            if (sectionFocusedChildView == null) {
                sectionFocusedChildView = view.rootView.findViewById(android.R.id.content);
            }
            // FocusRunnable is posted only when the target's window has focus, so it runs later on
            // that view's message queue rather than inside this call.
            if (sectionFocusedChildView != null && sectionFocusedChildView.hasWindowFocus()) {
                sectionFocusedChildView.post(FocusRunnable(sectionFocusedChildView, 1));
            }
        }
    }

    // Hides the keyboard for the wrapped view's window, passing no flags; a null wrapped object
    // does nothing.
    fun hideSoftInput() {
        val view = (wrapped as View?)
        if(view != null) {
            val context: Context = view.context;
            val inputMethodManager: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0);
        }
    }

    // Clears every pending message on the popup handler, then finds the menu's index among the
    // shown menus by identity. If it is found, a SubMenuRunnable is posted 200 ms later with the
    // next shown entry, or null when the menu is the last one. For example, with shown menus [A,
    // B] and menu B, the runnable gets null.
    override fun scheduleOpenSubMenu(menu: MenuModel?, item: MenuEntry?) {
        val popup = (wrapped as CascadingPopup)
        val handler = popup.handler
        // A null token removes all callbacks and messages, so any earlier scheduled opening is
        // dropped even if this menu turns out not to be shown.
        handler.removeCallbacksAndMessages(null);
        val subMenus = popup.shownMenus;
        val size = subMenus.size
        var positionOfSubMenu = -1;
        for (index in 0 until size) {
            if (menu === (subMenus[index] as PopupEntry).menu) {
                positionOfSubMenu = index;
                break;
            }
        }
        if (positionOfSubMenu != -1) {
            val nextPosition = positionOfSubMenu + 1
            val nextEntry: PopupEntry? =
                if (nextPosition < subMenus.size) subMenus[nextPosition] as PopupEntry else null
            // The menu is the message token, which lets cancelPendingSubMenu remove exactly this
            // scheduled opening.
            handler.postAtTime(SubMenuRunnable(this, nextEntry, item, menu), menu, SystemClock.uptimeMillis() + 200L)
        }
    }

    // Removes only messages posted with this menu as the token; a null menu removes all of them.
    override fun cancelPendingSubMenu(menu: MenuModel?, item: MenuItem?)
    {
         (wrapped as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    // Falls back to the "gcm.notification." form of a "gcm.n." key when only that form is present
    fun getBundleString(key: String): String? {
        val data = (wrapped as Bundle);
        var resolvedKey: String = key;
        // For example, when "gcm.n.title" is absent but "gcm.notification.title" is present, the
        // second key is read. When neither is present, the original key is read and the result is
        // null.
        if (!data.containsKey(/* key = */ key) && key.startsWith(/* prefix = */ "gcm.n.")) {
            val newKey = when (key.startsWith(/* prefix = */ "gcm.n.")){
                true -> key.replace("gcm.n.", "gcm.notification.");
                false -> key;
            }
            if (data.containsKey(/* key = */ newKey)) {
                resolvedKey = newKey;
            }
        }
        return data.getString(/* key = */ resolvedKey);
    }

    // "1" and "true" in any letter case give true; a missing key, "0", "yes" and any other text
    // give false.
    fun getBoolean(key: String): Boolean {
        val value: String? = getBundleString(key)
        return "1" == value || java.lang.Boolean.parseBoolean(/* s = */ value)
    }

    /**
     * Returns the notification LED settings: the color followed by two timing values.
     */
    fun getLightSettings(): IntArray?{
        // Requires exactly three elements. The first must be a color that Color.parseColor accepts
        // and that is not Color.BLACK; the other two come from optInt, which yields 0 for values
        // that are not numeric. For example, ["#FF0000", 100, 200] gives [opaque red, 100, 200].
        // Every failure logs a warning and returns null.
        val jsonArray: JSONArray? = getJsonArray("gcm.n.light_settings");
        if (jsonArray != null) {
            val intArray: IntArray = IntArray(3);
            try {
                if (jsonArray.length() != 3)
                    throw JSONException("lightSettings don't have all three fields")
                val colorStr: String = jsonArray.optString(0);
                val parsedColor: Int = Color.parseColor(/* colorString = */ colorStr);
                if (parsedColor == Color.BLACK) {
                    throw IllegalArgumentException("Transparent color is invalid");
                }

                intArray[0] = parsedColor;
                intArray[1] = jsonArray.optInt(1);
                intArray[2] = jsonArray.optInt(2);
                return intArray;
            } catch (e: JSONException) {
                logw("LightSettings is invalid: "
                        + jsonArray
                        + ". Skipping setting LightSettings");
            } catch (e: IllegalArgumentException) {
                logw("LightSettings is invalid: "
                        + jsonArray
                        + ". "
                        + e.message
                        + ". Skipping setting LightSettings");
            }
            return null;
        } else
            return null;

    }

    /**
     * Returns the String array of localization arguments of the notification.
     */
    fun getLocalizationArgs(prefixKey: String): Array<out Any?>? {
        // Reads the key followed by "_loc_args". optString turns every element into a string, so
        // ["a", 3] becomes ["a", "3"]. An empty array gives an empty result, while a missing or
        // malformed array gives null.
        val jsonArray = getJsonArray(prefixKey + "_loc_args");
        val args: Array<out Any?>?;
        if (jsonArray != null) {
            val length = jsonArray.length();
            val values = arrayOfNulls<String>(length);

            for (index in 0 until length) {
                values[index] = jsonArray.optString(index)
            }
            args = values;
        } else
            args = null;

        return args
    }

    /**
     * Returns the localization key stored under the given key with the "_loc_key" suffix.
     */
    fun getLocalizationKey(key: String): String? {
        // Also goes through getBundleString, so a "gcm.n." key falls back to its
        // "gcm.notification." form here too.
        return getBundleString(key + "_loc_key");
    }

    /**
     * Returns the timing of vibration.
     */
    fun getVibrateTimings(): LongArray?{
        // Needs at least two elements; a single value such as [500] is rejected. Values come from
        // optLong, which yields 0 for entries that are not numeric, so [100, "x"] becomes [100,
        // 0].
        val jSONArray: JSONArray? = getJsonArray("gcm.n.vibrate_timings");
        var longArr: LongArray?;
        if (jSONArray != null) {
            try {
                if (jSONArray.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length");
                }
                val length = jSONArray.length();
                val jArr = LongArray(length);
                for (i in 0..<length) {
                    jArr[i] = jSONArray.optLong(i);
                }
                longArr = jArr
            } catch (e: JSONException) {
                logw("User defined vibrateTimings is invalid: "
                    + jSONArray
                    + ". Skipping setting vibrateTimings.");
                longArr = null
            } catch (e2: NumberFormatException) {
                logw("User defined vibrateTimings is invalid: "
                    + jSONArray
                    + ". Skipping setting vibrateTimings.");
                longArr = null
            }
        } else {
            longArr = null
        }
        return longArr;
    }

    /**
     * Returns the event time of the notification. Returns null if it is missing or not a valid long.
     */
    fun getEventTime(): Long? {
        // A missing or empty value returns null without a warning; text that is not a decimal
        // long, such as "1.5e3", logs a warning and returns null.
        val strValue = getBundleString("gcm.n.event_time");
        if (!TextUtils.isEmpty(strValue)) {
            try {
                return strValue!!.toLong();
            } catch (e: NumberFormatException) {
                logw("Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "(" + strValue + ") into a long");
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns localized string for a key in the bundle.
     */
    fun getLocalizedString(r: Resources, packageName: String, key: String): String? {
        // A literal value under the key wins. Otherwise the "_loc_key" value names a string
        // resource in packageName, and the "_loc_args" values, when present, fill its format. For
        // example, with key "gcm.n.body", a body_loc_key of "greeting" and body_loc_args of ["3"],
        // the result is the greeting resource formatted with "3".
        val locString : String? = getBundleString(key);
        if (!TextUtils.isEmpty(locString)) {
            return locString;
        }
        val locKey = getLocalizationKey(key);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        val locKey2 = locKey!!;
        val resId: Int = r.getIdentifier(locKey2, "string", packageName);
        // getIdentifier returns 0 when no string resource has that name, and the caller then gets
        // null.
        if (resId == 0) {
            logw((stripNotificationPrefix(key + "_loc_key")
                    + " resource not found: "
                    + key
                    + " Default value will be used."));
            return null;
        }
        val locArgs = getLocalizationArgs(key);
        if (locArgs == null) {
            return r.getString(resId)
        }
        try {
            // Format arguments are spread from the array; a format that expects more arguments
            // than the array holds throws MissingFormatArgumentException and returns null.
            return r.getString(resId, *locArgs);
        } catch (e: MissingFormatArgumentException) {
            Log.w("NotificationParams", "Missing format argument for " +
            stripNotificationPrefix(key) + ": " +
                Arrays.toString(locArgs) +
                " Default value will be used.",
                e
            )
            return null
        }
    }

    // Returns a copy that keeps only keys starting with "google.c.a." plus "from"; the wrapped
    // Bundle itself is left unchanged.
    fun stripNonAnalyticsKeys(): Bundle {
        val originalBundle: Bundle = wrapped as Bundle
        val orignalKeys: MutableSet<String> = originalBundle.keySet()
        val bundle = Bundle(originalBundle)
        // The loop walks the original's key set while removing from the copy, so the set being
        // iterated is never modified.
        for (str in orignalKeys) {
            if (!str.startsWith("google.c.a.") && str != "from")
            {
                bundle.remove(str)
            }
        }
        return bundle
    }

    // Both lookups always return null, whatever id or index is passed.
    fun getFragmentOrNull(id: Int): NodeInfo? = null;

    fun getFragmentAt(index: Int): NodeInfo? = null;

    // Completes the wrapped future with the exception only if its value is still unset. When
    // another result is already stored, the compare-and-set fails and this exception is dropped.
    fun reportFailure(exp: Exception) {
        val future: TaskFuture = wrapped as TaskFuture;
        val failure: FailureValue = FailureValue(exp)
        if (FutureBase.atomicHelper.casValue(future, null, failure)) {
            FutureBase.complete(future);
        }
    }
}
