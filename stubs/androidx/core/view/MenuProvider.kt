// Stands in for AndroidX's MenuProvider, and MenuHostHelper holding a host's menu providers.
package androidx.core.view

import android.view.MenuItem
import java.util.concurrent.CopyOnWriteArrayList

fun interface MenuProvider {
    fun onMenuItemSelected(item: MenuItem): Boolean
}

class MenuHostHelper {
    @JvmField
    val mMenuProviders = CopyOnWriteArrayList<MenuProvider>()
}
