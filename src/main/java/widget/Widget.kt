package widget

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import menu.MenuEntry
import menu.MenuModel

/** Told when a view's state changes. */
interface StateCallback {
    fun onStateChanged(newState: Int)
}

/** Told when the pointer enters or leaves a menu item. */
interface HoverCallback {
    fun scheduleOpenSubMenu(menu: MenuModel?, item: MenuEntry?)

    fun cancelPendingSubMenu(menu: MenuModel?, item: MenuItem?)
}

/** Handles a menu view's item clicks. */
interface MenuItemCallback

/** Handles a menu item click. */
fun interface MenuItemClickListener {
    fun onMenuItemClick(item: MenuItem): Boolean
}

/** Handles a toolbar's menu view's item clicks. */
class ToolbarMenuHandler(@JvmField val toolbar: Toolbar) : MenuItemCallback
