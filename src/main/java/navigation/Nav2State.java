package navigation;

/** The Nav 2.0 state for a URL: the id of the layer used and the resolved sections. */
public final class Nav2State {
    public final String layerId;
    public final Nav2TopBar topBar;
    public final Nav2Sidebar sidebar;
    public final Nav2Buttons buttons;
    public final Nav2Options options;

    public Nav2State(String layerId, Nav2TopBar topBar, Nav2Sidebar sidebar, Nav2Buttons buttons,
            Nav2Options options) {
        this.layerId = layerId;
        this.topBar = topBar;
        this.sidebar = sidebar;
        this.buttons = buttons;
        this.options = options;
    }
}
