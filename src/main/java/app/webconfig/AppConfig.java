/*
 * Holds the initial URL, which MainActivity takes from its string resource.
 */
package app.webconfig;

/** Core app settings. */
public final class AppConfig {
    public final String initialUrl;

    public AppConfig(String initialUrl) {
        this.initialUrl = initialUrl;
    }
}
