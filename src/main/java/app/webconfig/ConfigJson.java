package app.webconfig;

/** The JSON format of saved config values: kotlinx's defaults (unknown keys fail). */
public final class ConfigJson {
    public static final a8.c_2 json = new a8.c_2(kotlinx.serialization.json.Json.Default);
}
