package app.webconfig;

import java.util.List;

/** Navigation levels matched against page URLs. */
public final class NavigationLevels {
    public final List<NavigationLevel> levels;

    public NavigationLevels(List<NavigationLevel> levels) {
        this.levels = levels;
    }
}
