// Stands in for Material's AppBarLayout: its last window insets and its status bar foreground.
package com.google.android.material.appbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import viewcompat.WindowInsetsWrapper

class AppBarLayout(context: Context) : LinearLayout(context) {
    @JvmField
    var lastInsets: WindowInsetsWrapper? = null

    @JvmField
    var statusBarForeground: Drawable? = null

    val topInset: Int
        get() = lastInsets?.insets?.systemWindowInsetTop ?: 0
}
