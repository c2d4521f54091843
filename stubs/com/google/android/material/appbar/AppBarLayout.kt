// Stands in for Material's AppBarLayout: m holds its last window insets, D its status bar foreground.
package com.google.android.material.appbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import viewcompat.WindowInsetsWrapper

class AppBarLayout(context: Context) : LinearLayout(context) {
    @JvmField
    var m: WindowInsetsWrapper? = null

    @JvmField
    var D: Drawable? = null

    val topInset: Int
        get() = m?.insets?.systemWindowInsetTop ?: 0
}
