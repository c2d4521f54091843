// Stands in for Material's SwipeDismissBehavior: j is its swipe direction, w whether a view may be swiped away,
// listener the owner told of a dismissed view.
package com.google.android.material.behavior

import android.view.View

open class SwipeDismissBehavior<V : View> {
    @JvmField
    var j = 2

    @JvmField
    var listener: OnDismissListener? = null

    open fun w(view: View) = true

    fun interface OnDismissListener {
        fun onDismiss(view: View)
    }
}
