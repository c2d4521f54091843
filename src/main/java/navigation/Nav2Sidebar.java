package navigation;

import java.util.List;

/** The sidebar and its menu items. */
public final class Nav2Sidebar {
    public final boolean enabled;
    public final List<app.webconfig.SidebarMenuItem> items;
    public static final Companion Companion = new Companion();

    public Nav2Sidebar(boolean enabled, List<app.webconfig.SidebarMenuItem> items) {
        this.enabled = enabled;
        this.items = items;
    }

    /** Mask bits follow the constructor's fields (1 enabled, 2 items); a set bit keeps the old value. */
    public static Nav2Sidebar copy(Nav2Sidebar old, boolean enabled,
            List<app.webconfig.SidebarMenuItem> items, int mask) {
        return new Nav2Sidebar((mask & 1) != 0 ? old.enabled : enabled,
                (mask & 2) != 0 ? old.items : items);
    }

    public static final class Companion {
        public kotlinx.serialization.KSerializer<Nav2Sidebar> serializer() {
            return Nav2SidebarSerializer.INSTANCE;
        }
    }
}
