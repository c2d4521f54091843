/*
 * Holds the url of one sidebar menu item.
 */
package app.webconfig;

/** A sidebar menu item. */
public final class SidebarMenuItem {
    public final String url;
    public static final Companion Companion = new Companion();

    public SidebarMenuItem(String url) {
        this.url = url;
    }

    public static final class Companion {
        /**
         * Returns the shared SidebarMenuItemSerializer instance, so every caller gets the same
         * object.
         */
        public kotlinx.serialization.KSerializer<SidebarMenuItem> serializer() {
            return SidebarMenuItemSerializer.INSTANCE;
        }
    }
}
