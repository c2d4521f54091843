package app.webconfig;

public final class ConfigSerializerHolder {
    public final v7.a_2 serializer() {
        // Every call returns the same shared serializer instance.
        return ConfigSerializer.INSTANCE;
    }
}
