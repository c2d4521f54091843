package viewcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.view.WindowInsets
import app.wrap.TaggedWrapper

/** Builds a content info. */
interface ContentBuilder {
    fun setFlags(flags: Int)

    fun setLinkUri(uri: Uri?)

    fun setExtras(bundle: Bundle?)

    fun build(): ContentInfoHolder
}

/** Reads a content info. */
interface ContentInfoAccess {
    fun getContentInfo(): ContentInfo

    fun getSource(): Int

    fun getClip(): ClipData

    fun getFlags(): Int
}

/** Holds a content info behind its accessors. */
class ContentInfoHolder(@JvmField val compat: ContentInfoAccess) {
    override fun toString() = compat.toString()
}

/** Window insets controllers by SDK level, each holding the window and its soft keyboard controller. */
open class InsetsControllerLegacy(@JvmField val window: Window, @JvmField val softInput: TaggedWrapper)

open class InsetsController30(window: Window, softInput: TaggedWrapper) : InsetsControllerLegacy(window, softInput)

class InsetsController35(window: Window, softInput: TaggedWrapper) : InsetsController30(window, softInput)

/** Told when window insets are applied to a view. */
interface InsetsListener {
    fun onApplyWindowInsets(v: View?, insetsCompat: WindowInsetsWrapper?): WindowInsetsWrapper?
}

/** The soft keyboard controller from SDK 30, holding its view. */
class SoftInputController(@JvmField val kind: Int, @JvmField val wrapped: View?) {
    @JvmField
    var view: View? = null
}

/** Window insets, equal when their contents are. */
data class WindowInsetsWrapper(@JvmField val insets: WindowInsets)
