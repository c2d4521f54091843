package menu

import android.os.Handler
import android.view.MenuItem
import widget.HoverCallback

/** Told when a presenter's submenu opens or its menu closes. */
interface PresenterCallback {
    fun onSubMenuOpened(menu: MenuModel?): Boolean

    fun onCloseMenu(menu: MenuModel?, allMenusAreClosing: Boolean)
}

/** Told when a menu's item is selected or its state changes. */
interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel?, item: MenuItem): Boolean

    fun onMenuStateChanged(menu: MenuModel?)
}

/** A menu, shown or not. */
open class MenuModel {
    @JvmField
    var shown = false

    /** The submenus made from this menu's items. */
    @JvmField
    val subMenus = ArrayList<SubMenuModel>()

    open fun rootMenu(): MenuModel = this

    /** Closes this menu and the submenus made from it, all the way down. */
    fun close(allMenusAreClosing: Boolean) {
        shown = false
        subMenus.forEach { it.close(allMenusAreClosing) }
    }

    /** Performs the item's action: opens its submenu. */
    fun performItemAction(item: MenuEntry) {
        item.subMenu?.shown = true
    }
}

/** The submenu of an item in its parent menu. */
class SubMenuModel(@JvmField val parentMenu: MenuModel, @JvmField val item: MenuEntry) : MenuModel() {
    init {
        item.subMenu = this
        parentMenu.subMenus += this
    }

    override fun rootMenu() = parentMenu.rootMenu()
}

/** A menu item. */
class MenuEntry(@JvmField val id: Int) {
    @JvmField
    var subMenu: SubMenuModel? = null
}

/** A menu shown by a cascading popup. */
class PopupEntry(@JvmField val menu: MenuModel)

/** A popup that shows a menu and its submenus side by side. */
class CascadingPopup(@JvmField val handler: Handler) {
    @JvmField
    val shownMenus = ArrayList<PopupEntry>()
}

/** Closes the menu shown after the hovered one, then opens the hovered item's submenu. */
class SubMenuRunnable(
    @JvmField val owner: HoverCallback,
    @JvmField val next: PopupEntry?,
    @JvmField val item: MenuEntry?,
    @JvmField val menu: MenuModel?
) : Runnable {
    override fun run() {
        next?.menu?.close(false)
        if (item != null) menu?.performItemAction(item)
    }
}
