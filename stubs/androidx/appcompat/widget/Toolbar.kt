// Stands in for AppCompat's Toolbar: M is its menu host (i: its menu providers), O its item click listener.
package androidx.appcompat.widget

import androidx.fragment.app.q0_2
import java.util.concurrent.CopyOnWriteArrayList
import widget.MenuItemClickListener

class Toolbar {
    @JvmField
    val M = MenuHost()

    @JvmField
    var O: MenuItemClickListener? = null

    class MenuHost {
        @JvmField
        val i = CopyOnWriteArrayList<q0_2>()
    }
}
