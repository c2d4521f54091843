package app.webconfig;

public final class SerializerHolder {
    /**
     * Every call returns the same shared serializer instance.
     */
    public final v7.a_2 serializer() { return HeldSerializer.INSTANCE;}
}
