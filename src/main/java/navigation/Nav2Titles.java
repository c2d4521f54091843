package navigation;

import java.util.List;

/** The top bar's title and the navigation titles (NavigationTitle) matched against page URLs. */
public final class Nav2Titles {
    public final boolean enabled;
    public final boolean visible;
    public final String title;
    public final List<?> titles;

    public Nav2Titles(boolean enabled, boolean visible, String title, List<?> titles) {
        this.enabled = enabled;
        this.visible = visible;
        this.title = title;
        this.titles = titles;
    }

    /**
     * Mask bits follow the constructor's fields (1 enabled, 2 visible, 4 title, 8 titles); a set
     * bit keeps the old value. Only title and titles can be replaced.
     */
    public static Nav2Titles copy(Nav2Titles old, String title, List<?> titles, int mask) {
        return new Nav2Titles(old.enabled, old.visible, (mask & 4) != 0 ? old.title : title,
                (mask & 8) != 0 ? old.titles : titles);
    }
}
