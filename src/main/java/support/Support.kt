package support

import android.app.Activity
import android.util.Log
import co.vellador.android.R
import flow.Collector

/** The splash helper: install() swaps the splash theme for the app theme. */
open class CompatHelper(@JvmField val activity: Activity) {
    @JvmField
    var theme = 0

    fun install() {
        theme = R.style.Theme_Vellador
        activity.setTheme(theme)
    }

    /** Emits the theme in use. */
    suspend fun collectInto(collector: Collector) = collector.emit(theme)
}

/** Logs a failure as a warning. */
object LogHelper {
    fun log(message: String, detail: String?, tag: String) {
        Log.w(tag, message + detail)
    }
}
