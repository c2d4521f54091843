/*
 * Holds a list of navigation buttons and a flag saying whether they are enabled, both fixed at
 * construction.
 */
package navigation;

import java.util.List;

/** Navigation buttons. */
public final class Nav2Buttons {
    public final List<Nav2Button> items;
    public final boolean enabled;

    public Nav2Buttons(List<Nav2Button> items, boolean enabled) {
        this.items = items;
        this.enabled = enabled;
    }
}
