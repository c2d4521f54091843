package app.webconfig;

/** The JSON format of saved config values: kotlinx's defaults (unknown keys fail). */
public final class ConfigJson {
    public static final kotlinx.serialization.json.Json json = kotlinx.serialization.json.Json.Default;
}
