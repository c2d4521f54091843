package app.webconfig;

public final class ToolbarRegexRuleSerializer implements z7.w_2 {
    public static final ToolbarRegexRuleSerializer INSTANCE;

    private static final x7.d_2 descriptor;

    @Override
    public final void b(y7.d_2 encoder, Object value) {
        ToolbarRegexRule rule = (ToolbarRegexRule) value;
        rule.getClass();

        //extract data from object
        boolean enabled = rule.enabled;
        String regx = rule.regex;

        y7.b_2 output = encoder.c(descriptor);

        // Default values are written only when the format asks for them
        if (output.D(descriptor) || !c7.i_2.a(regx, "")) {
            output.A(descriptor, 0, regx);
        }

        if (output.D(descriptor) || enabled) {
            output.E(descriptor, 1, enabled);
        }

        // end the object write
        output.a(descriptor);
    }

    @Override
    public final Object c(y7.c_2 decoder) {
        x7.d_2 desc = descriptor;
        y7.a_2 input = decoder.c(desc);

        // The mask records which fields were read, bit 1 for regex and bit 2 for enabled, and goes
        // to the constructor with the values.
        int mask = 0;
        String regex = null;
        boolean enabled = false;
        boolean reading = true;
        while (reading) {
            int index = input.l(desc);
            switch (index) {
                // -1 ends the object; fields may arrive in any order.
                case -1:
                    reading = false;
                    break;
                case 0:
                    regex = input.t(desc, 0);
                    mask |= 1;
                    break;
                case 1:
                    enabled = input.i(desc, 1);
                    mask |= 2;
                    break;
                // An unknown index stops decoding instead of skipping the field.
                default:
                    SerializerSupport.throwUnknownField(index);
                    return null;
            }
        }

        input.a(desc);

        return new ToolbarRegexRule(regex, mask, enabled);
    }

    @Override
    public final x7.d_2 d() {
        return descriptor;
   }

   static {
      ToolbarRegexRuleSerializer instance = new ToolbarRegexRuleSerializer();
      INSTANCE = instance;
      // The element count 2 and the registration order must match indices 0 and 1 used in b and c.
      z7.o0_2 descriptorBuilder = new z7.o0_2("co.vellador.core.config.ToolbarRegexRule", (z7.w_2)instance, 2);
      descriptorBuilder.l("regex", true);
      descriptorBuilder.l("enabled", true);
      descriptor = (x7.d_2)descriptorBuilder;
   }

    @Override
    public final v7.a_2[] a() {
        // One entry per element, in element order: regex first, then enabled.
        return new v7.a_2[]{(v7.a_2) z7.y0_2.a, (v7.a_2)z7.f_2.a};
    }
}
