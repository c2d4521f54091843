// Stands in for AppCompat's ActionMenuView: its menu callback and its item click handler.
package androidx.appcompat.widget

import menu.MenuCallback
import widget.MenuItemCallback

class ActionMenuView {
    @JvmField
    var mMenuBuilderCallback: MenuCallback? = null

    @JvmField
    var mOnMenuItemClickListener: MenuItemCallback? = null
}
