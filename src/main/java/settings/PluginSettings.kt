package settings

import config.ServicesConfig

/** The app's plugin settings: the services config that the plugins read. */
class PluginSettings {
    @JvmField
    var settings: ServicesConfig = ServicesConfig()

    companion object {
        private val instance = PluginSettings()

        @JvmStatic
        fun getInstance(): PluginSettings = instance
    }
}
