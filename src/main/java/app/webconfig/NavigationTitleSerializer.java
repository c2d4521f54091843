package app.webconfig;

/** NavigationTitle's serializer: {"regex"}, regex defaulting to "". */
public final class NavigationTitleSerializer implements z7.w_2 {
    public static final NavigationTitleSerializer INSTANCE = new NavigationTitleSerializer();

    private static final x7.d_2 descriptor;

    @Override
    public final void b(y7.d_2 encoder, Object value) {
        y7.b_2 output = encoder.c(descriptor);
        output.A(descriptor, 0, ((NavigationTitle) value).regex);
        output.a(descriptor);
    }

    @Override
    public final Object c(y7.c_2 decoder) {
        y7.a_2 input = decoder.c(descriptor);
        String regex = "";
        for (int index; (index = input.l(descriptor)) != -1; ) {
            if (index != 0) {
                SerializerSupport.throwUnknownField(index);
            }
            regex = input.t(descriptor, 0);
        }
        input.a(descriptor);
        return new NavigationTitle(regex);
    }

    @Override
    public final x7.d_2 d() {
        return descriptor;
    }

    static {
        z7.o0_2 descriptorBuilder = new z7.o0_2(
                "co.vellador.core.config.NavigationTitle", INSTANCE, 1);
        descriptorBuilder.l("regex", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final v7.a_2[] a() {
        return new v7.a_2[]{z7.y0_2.a};
    }
}
