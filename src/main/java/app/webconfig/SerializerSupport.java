package app.webconfig;

/** Helpers for the hand-written serializers. */
public final class SerializerSupport {
    public static void throwUnknownField(int index) {
        throw new kotlinx.serialization.UnknownFieldException(index);
    }
}
