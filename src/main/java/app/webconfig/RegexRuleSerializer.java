/*
 * Converts RegexRule to and from a structure of two strings through kotlinx's encoder and decoder
 * calls and one static descriptor. Index 0 is regex and index 1 is mode throughout; since both are
 * strings, swapping them in one place would still compile but would exchange the values.
 */
package app.webconfig;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/** RegexRule's serializer: {"regex", "mode"}, each defaulting to "". */
public final class RegexRuleSerializer implements GeneratedSerializer<RegexRule> {
    /**
     * Must stay above the static block, which hands INSTANCE to the descriptor during class
     * initialization.
     */
    public static final RegexRuleSerializer INSTANCE = new RegexRuleSerializer();

    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, RegexRule rule) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeStringElement(descriptor, 0, rule.regex);
        output.encodeStringElement(descriptor, 1, rule.mode);
        output.endStructure(descriptor);
    }

    @Override
    public final RegexRule deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String regex = "";
        String mode = "";
        // Consumes elements in input order until DECODE_DONE, with a later duplicate replacing an
        // earlier one. Absent keys are allowed as optional, so {"regex":"^/help"} gives a rule
        // whose mode is "", not the "internal" that LinkRule falls back to.
        for (int index; (index = input.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
            switch (index) {
                case 0:
                    regex = input.decodeStringElement(descriptor, 0);
                    break;
                case 1:
                    mode = input.decodeStringElement(descriptor, 1);
                    break;
                default:
                    // An index beyond 1 throws UnknownFieldException.
                    SerializerSupport.throwUnknownField(index);
            }
        }
        input.endStructure(descriptor);
        return new RegexRule(regex, mode);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("co.vellador.core.config.RegexRule", INSTANCE, 2);
        descriptorBuilder.addElement("regex", true);
        descriptorBuilder.addElement("mode", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer<?>[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }
}
