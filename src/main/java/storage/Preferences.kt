package storage

import android.content.Context
import android.content.SharedPreferences

/** The app's saved config values, in the "app_config" preferences file. */
class Preferences(context: Context) {
    @JvmField
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
}
