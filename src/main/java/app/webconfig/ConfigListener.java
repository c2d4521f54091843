package app.webconfig;

/** Told when the web app config changes at runtime, e.g. its override URL. */
public interface ConfigListener {
    void onConfigChanged();
}
