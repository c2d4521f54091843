// Stands in for AppCompat's Toolbar: its menu host helper and its item click listener.
package androidx.appcompat.widget

import androidx.core.view.MenuHostHelper
import widget.MenuItemClickListener

class Toolbar {
    @JvmField
    val mMenuHostHelper = MenuHostHelper()

    @JvmField
    var mOnMenuItemClickListener: MenuItemClickListener? = null
}
