package app.webconfig;

import java.util.List;

/** A named sidebar menu; the active one named "default" is shown. */
public final class SidebarMenu {
    public final boolean active;
    public final String name;
    public final List<SidebarMenuItem> items;

    public SidebarMenu(boolean active, String name, List<SidebarMenuItem> items) {
        this.active = active;
        this.name = name;
        this.items = items;
    }
}
