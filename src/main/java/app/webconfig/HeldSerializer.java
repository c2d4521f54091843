package app.webconfig;

/** NavigationLevel's serializer: {"regex", "level"}, defaulting to "" and 0. */
public final class HeldSerializer implements z7.w_2 {
    public static final HeldSerializer INSTANCE = new HeldSerializer();

    private static final x7.d_2 descriptor;

    @Override
    public final void b(y7.d_2 encoder, Object value) {
        NavigationLevel level = (NavigationLevel) value;
        y7.b_2 output = encoder.c(descriptor);
        output.A(descriptor, 0, level.regex);
        output.encodeInt(descriptor, 1, level.level);
        output.a(descriptor);
    }

    @Override
    public final Object c(y7.c_2 decoder) {
        y7.a_2 input = decoder.c(descriptor);
        String regex = "";
        int level = 0;
        for (int index; (index = input.l(descriptor)) != -1; ) {
            switch (index) {
                case 0:
                    regex = input.t(descriptor, 0);
                    break;
                case 1:
                    level = input.decodeInt(descriptor, 1);
                    break;
                default:
                    SerializerSupport.throwUnknownField(index);
            }
        }
        input.a(descriptor);
        return new NavigationLevel(regex, level);
    }

    @Override
    public final x7.d_2 d() {
        return descriptor;
    }

    static {
        z7.o0_2 descriptorBuilder = new z7.o0_2(
                "co.vellador.core.config.NavigationLevel", INSTANCE, 2);
        descriptorBuilder.l("regex", true);
        descriptorBuilder.l("level", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final v7.a_2[] a() {
        return new v7.a_2[]{z7.y0_2.a, 
                new v7.a_2.Of(kotlinx.serialization.internal.IntSerializer.INSTANCE)};
    }
}
