/*
 * Returns the shared HeldSerializer instance for NavigationLevel values.
 */
package app.webconfig;

public final class SerializerHolder {
    public final kotlinx.serialization.KSerializer<NavigationLevel> serializer() { return HeldSerializer.INSTANCE;}
}
