package app.webconfig;

/** MaxWindows' serializer: {"enabled", "numWindows"}, defaulting to false and 0. */
public final class ConfigSerializer implements z7.w_2 {
    public static final ConfigSerializer INSTANCE = new ConfigSerializer();

    private static final x7.d_2 descriptor;

    @Override
    public final void b(y7.d_2 encoder, Object value) {
        MaxWindows maxWindows = (MaxWindows) value;
        y7.b_2 output = encoder.c(descriptor);
        output.E(descriptor, 0, maxWindows.enabled);
        output.encodeInt(descriptor, 1, maxWindows.numWindows);
        output.a(descriptor);
    }

    @Override
    public final Object c(y7.c_2 decoder) {
        y7.a_2 input = decoder.c(descriptor);
        boolean enabled = false;
        int numWindows = 0;
        for (int index; (index = input.l(descriptor)) != -1; ) {
            switch (index) {
                case 0:
                    enabled = input.i(descriptor, 0);
                    break;
                case 1:
                    numWindows = input.decodeInt(descriptor, 1);
                    break;
                default:
                    SerializerSupport.throwUnknownField(index);
            }
        }
        input.a(descriptor);
        return new MaxWindows(enabled, numWindows);
    }

    @Override
    public final x7.d_2 d() {
        return descriptor;
    }

    static {
        z7.o0_2 descriptorBuilder = new z7.o0_2("co.vellador.core.config.MaxWindows", INSTANCE, 2);
        descriptorBuilder.l("enabled", true);
        descriptorBuilder.l("numWindows", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final v7.a_2[] a() {
        return new v7.a_2[]{z7.f_2.a, 
                new v7.a_2.Of(kotlinx.serialization.internal.IntSerializer.INSTANCE)};
    }
}
