// Stands in for AppCompat's ActionMenuView: B is its menu callback, G its item click handler.
package androidx.appcompat.widget

import menu.MenuCallback
import widget.MenuItemCallback

class ActionMenuView {
    @JvmField
    var B: MenuCallback? = null

    @JvmField
    var G: MenuItemCallback? = null
}
