// Stands in for Material's SwipeDismissBehavior: j is its swipe direction, w whether a view may be swiped away.
package com.google.android.material.behavior

import android.view.View

open class SwipeDismissBehavior<V : View> {
    @JvmField
    var j = 2

    open fun w(view: View) = true
}
