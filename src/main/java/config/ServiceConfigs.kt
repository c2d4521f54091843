/*
 * Declares a serializable config type for each service. Most are empty classes that decode from a
 * JSON object and keep nothing, while the Firebase messaging pair nests one flag with defaults.
 * Whether an empty class accepts an object with keys depends on the Json used: ConfigJson's
 * default format rejects unknown keys, while one set up by JsonConfigurer drops them.
 */
package config

import kotlinx.serialization.Serializable

// The per-service configs; only firebaseMessaging has settings that the app reads.
@Serializable class AdjustConfig
/**
 * Like every empty config here, this is a plain class rather than a data class, so two decoded
 * instances are equal only if they are the same object.
 */
@Serializable class AdmobConfig
@Serializable class AgeSafetyConfig
@Serializable class AlarmsConfig
@Serializable class AnalyticsConfig
@Serializable class AppReviewConfig
@Serializable class AppsflyerConfig
@Serializable class AuthConfig
@Serializable class Auth0Config
@Serializable class AutorefreshConfig
@Serializable class BackgroundAudioConfig
@Serializable class BackgroundLocationConfig
@Serializable class BarcodeConfig
@Serializable class BeaconConfig
@Serializable class BloomreachConfig
@Serializable class BranchConfig
@Serializable class BrazeConfig
@Serializable class CalendarConfig
@Serializable class CardIoConfig
@Serializable class ChromecastConfig
@Serializable class ClerkConfig
@Serializable class CleverpushConfig
@Serializable class CordialConfig
@Serializable class CustomerioConfig
@Serializable class DocumentScannerConfig
@Serializable class EnterprisePluginConfig
@Serializable class FacebookConfig
@Serializable class FirebaseAnalyticsConfig
@Serializable class FirebaseCrashlyticsConfig
@Serializable class GeckoViewConfig
@Serializable class GrowConfig
@Serializable class HealthBridgeConfig
@Serializable class IapConfig
@Serializable class IbmPushConfig
@Serializable class IdentityConfig
@Serializable class IntentedgeConfig
@Serializable class IntercomConfig
@Serializable class IterableConfig
@Serializable class JwplayerConfig
@Serializable class KalturaConfig
@Serializable class KeychainSwiftConfig
@Serializable class KlaviyoConfig
@Serializable class LocalSettingsConfig
@Serializable class MasterlockConfig
@Serializable class MoengageConfig
@Serializable class MoxoConfig
@Serializable class MsDynamicsConfig
@Serializable class NfcConfig
@Serializable class OneSignalConfig
@Serializable class OneSignalV5Config
@Serializable class OpentokConfig
@Serializable class OrttoConfig
@Serializable class PasskeyConfig
@Serializable class PlaidConfig
@Serializable class ReaderModalConfig
@Serializable class RegistrationConfig
@Serializable class RevenueCatConfig
@Serializable class RootDetectConfig
@Serializable class SaferpayConfig
@Serializable class SalesforceCloudConfig
@Serializable class ScanditConfig
@Serializable class SendbirdConfig
@Serializable class ShareConfig
@Serializable class SocialLoginConfig
@Serializable class SocialShareConfig
@Serializable class TwilioConfig
@Serializable class WebScreenshotConfig
@Serializable class XtremepushConfig
@Serializable class ZoomConfig

@Serializable
data class FirebaseMessagingConfig(@JvmField val config: FirebaseMessagingSettings = FirebaseMessagingSettings())

/**
 * Defaults to true, so only an explicit {"foregroundNotificationsEnabled":false} sets it false; as
 * a data class, settings with equal values compare equal.
 */
@Serializable
data class FirebaseMessagingSettings(@JvmField val foregroundNotificationsEnabled: Boolean = true)
