package app.webconfig;

/** The app's configuration: app settings, implicit (derived) settings and web view settings. */
public final class ConfigBundle {
    public final AppConfig appConfig;
    public final ImplicitConfig implicit;
    public final WebSettings settings;

    public ConfigBundle(AppConfig appConfig, ImplicitConfig implicit, WebSettings settings) {
        this.appConfig = appConfig;
        this.implicit = implicit;
        this.settings = settings;
    }
}
