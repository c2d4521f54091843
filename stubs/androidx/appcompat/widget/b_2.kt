// Stands in for AppCompat's ActionMenuPresenter: i is its menu, E the opened submenu's item id, k its callback.
package androidx.appcompat.widget

import menu.MenuModel
import menu.PresenterCallback

class b_2 {
    @JvmField
    var i: MenuModel? = null

    @JvmField
    var E = 0

    @JvmField
    var k: PresenterCallback? = null
}
