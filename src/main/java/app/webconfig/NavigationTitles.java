package app.webconfig;

import java.util.List;

/** Navigation titles matched against page URLs. */
public final class NavigationTitles {
    public final List<NavigationTitle> titles;

    public NavigationTitles(List<NavigationTitle> titles) {
        this.titles = titles;
    }
}
