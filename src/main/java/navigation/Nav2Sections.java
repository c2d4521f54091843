package navigation;

/** A layer's sections; a null section is left to later layers. */
public final class Nav2Sections {
    public final Nav2TopBar topBar;
    public final Nav2Sidebar sidebar;
    public final Nav2Buttons buttons;
    public final Nav2Options options;

    public Nav2Sections(Nav2TopBar topBar, Nav2Sidebar sidebar, Nav2Buttons buttons,
            Nav2Options options) {
        this.topBar = topBar;
        this.sidebar = sidebar;
        this.buttons = buttons;
        this.options = options;
    }
}
