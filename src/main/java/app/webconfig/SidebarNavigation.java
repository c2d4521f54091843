/*
 * Holds a sidebar navigation config as its list of menus.
 */
package app.webconfig;

import java.util.List;

/** Sidebar navigation: its menus. */
public final class SidebarNavigation {
    public final List<SidebarMenu> menus;

    public SidebarNavigation(List<SidebarMenu> menus) {
        // Stores the caller's list itself, not a copy.
        this.menus = menus;
    }
}
