package app.webconfig;

/** RegexRule's serializer: {"regex", "mode"}, each defaulting to "". */
public final class RegexRuleSerializer implements z7.w_2 {
    public static final RegexRuleSerializer INSTANCE = new RegexRuleSerializer();

    private static final x7.d_2 descriptor;

    @Override
    public final void b(y7.d_2 encoder, Object value) {
        RegexRule rule = (RegexRule) value;
        y7.b_2 output = encoder.c(descriptor);
        output.A(descriptor, 0, rule.regex);
        output.A(descriptor, 1, rule.mode);
        output.a(descriptor);
    }

    @Override
    public final Object c(y7.c_2 decoder) {
        y7.a_2 input = decoder.c(descriptor);
        String regex = "";
        String mode = "";
        for (int index; (index = input.l(descriptor)) != -1; ) {
            switch (index) {
                case 0:
                    regex = input.t(descriptor, 0);
                    break;
                case 1:
                    mode = input.t(descriptor, 1);
                    break;
                default:
                    SerializerSupport.throwUnknownField(index);
            }
        }
        input.a(descriptor);
        return new RegexRule(regex, mode);
    }

    @Override
    public final x7.d_2 d() {
        return descriptor;
    }

    static {
        z7.o0_2 descriptorBuilder = new z7.o0_2("co.vellador.core.config.RegexRule", INSTANCE, 2);
        descriptorBuilder.l("regex", true);
        descriptorBuilder.l("mode", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final v7.a_2[] a() {
        return new v7.a_2[]{z7.y0_2.a, z7.y0_2.a};
    }
}
