/*
 * Converts ToolbarRegexRule objects to and from a kotlinx.serialization structure with two
 * optional elements, a regex string and an enabled flag. Encoding skips each element that equals
 * its default unless the format requests defaults. Decoding accepts elements in any order and
 * records which ones arrived in a bit mask, which the rule's constructor uses to fill in the rest.
 * The static block builds the single instance and the descriptor shared by both directions.
 */
package app.webconfig;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ToolbarRegexRuleSerializer implements GeneratedSerializer<ToolbarRegexRule> {
    public static final ToolbarRegexRuleSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, ToolbarRegexRule rule) {
        // Throws a NullPointerException right away when rule is null.
        rule.getClass();

        //extract data from object
        boolean enabled = rule.enabled;
        String regx = rule.regex;

        CompositeEncoder output = encoder.beginStructure(descriptor);

        // Default values are written only when the format asks for them
        if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(regx, "")) {
            output.encodeStringElement(descriptor, 0, regx);
        }

        // With enabled false and defaults not requested, the flag is left out, so only true is
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 1) || enabled) {
            output.encodeBooleanElement(descriptor, 1, enabled);
        }

        // end the object write
        output.endStructure(descriptor);
    }

    @Override
    public final ToolbarRegexRule deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);

        // Bit 0 is set when regex was read and bit 1 when enabled was read; for example, input
        // holding only enabled gives mask 2.
        int mask = 0;
        String regex = null;
        boolean enabled = false;
        boolean reading = true;
        while (reading) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
                // DECODE_DONE ends the object; fields may arrive in any order.
                case CompositeDecoder.DECODE_DONE:
                    reading = false;
                    break;
                case 0:
                    regex = input.decodeStringElement(desc, 0);
                    mask |= 1;
                    break;
                case 1:
                    enabled = input.decodeBooleanElement(desc, 1);
                    mask |= 2;
                    break;
                default:
                    // Any index beyond the two declared elements goes to throwUnknownField.
                    SerializerSupport.throwUnknownField(index);
                    return null;
            }
        }

        input.endStructure(desc);

        // regex may still be null here; its clear bit in mask tells the constructor it was absent.
        return new ToolbarRegexRule(regex, mask, enabled);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
   }

   static {
      ToolbarRegexRuleSerializer instance = new ToolbarRegexRuleSerializer();
      INSTANCE = instance;
      // The element count 2 and the registration order must match indices 0 and 1 used in serialize and
      // deserialize.
      PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("co.vellador.core.config.ToolbarRegexRule", instance, 2);
      // The true flag marks the element optional, which matches the default-skipping in serialize.
      descriptorBuilder.addElement("regex", true);
      descriptorBuilder.addElement("enabled", true);
      descriptor = descriptorBuilder;
   }

    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer<?>[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }
}
