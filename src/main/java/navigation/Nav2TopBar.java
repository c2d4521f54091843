/*
 * Holds a top bar's settings exactly as given at construction: enabled and visible flags, an
 * untyped item list, its Nav2Titles, and an untyped extra value. It has no logic of its own.
 */
package navigation;

import java.util.List;

/** The top bar: its items, titles and other settings (extra). */
public final class Nav2TopBar {
    public final boolean enabled;
    public final boolean visible;
    public final List<Object> items;
    public final Nav2Titles titles;
    public final Object extra;

    public Nav2TopBar(boolean enabled, boolean visible, List<Object> items, Nav2Titles titles,
            Object extra) {
        this.enabled = enabled;
        this.visible = visible;
        this.items = items;
        this.titles = titles;
        this.extra = extra;
    }
}
