// Stands in for Material's SwipeDismissBehavior: its swipe direction, whether a view may be swiped away, and the
// listener told of a dismissed view.
package com.google.android.material.behavior

import android.view.View

open class SwipeDismissBehavior<V : View> {
    @JvmField
    var swipeDirection = 2

    @JvmField
    var listener: OnDismissListener? = null

    open fun canSwipeDismissView(view: View) = true

    fun interface OnDismissListener {
        fun onDismiss(view: View)
    }
}
