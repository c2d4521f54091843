/*
 * Hands out the shared ConfigSerializer instance for MaxWindows values.
 */
package app.webconfig;

public final class ConfigSerializerHolder {
    public final kotlinx.serialization.KSerializer<MaxWindows> serializer() {
        return ConfigSerializer.INSTANCE;
    }
}
