// Stands in for AppCompat's ActionMenuPresenter: its menu, the opened submenu's item id and its callback.
package androidx.appcompat.widget

import menu.MenuModel
import menu.PresenterCallback

class ActionMenuPresenter {
    @JvmField
    var mMenu: MenuModel? = null

    @JvmField
    var mOpenSubMenuId = 0

    @JvmField
    var mCallback: PresenterCallback? = null
}
