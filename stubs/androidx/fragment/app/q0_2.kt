// Stands in for the fragment library's menu provider: a is its fragment manager, whose o dispatches a selected item.
package androidx.fragment.app

import android.view.MenuItem

class q0_2(@JvmField val a: Manager) {
    fun interface Manager {
        fun o(item: MenuItem): Boolean
    }
}
