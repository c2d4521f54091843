/*
 * Converts NavigationLevel to and from a structure of one string and one int through kotlinx's
 * encoder and decoder calls, with one static descriptor used by every method. Index 0 for regex
 * and index 1 for level are shared by the descriptor, serialize, deserialize and childSerializers,
 * and must move together.
 */
package app.webconfig;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/** NavigationLevel's serializer: {"regex", "level"}, defaulting to "" and 0. */
public final class HeldSerializer implements GeneratedSerializer<NavigationLevel> {
    /**
     * Declared before the static block so that the descriptor receives a non-null INSTANCE while
     * the class initializes.
     */
    public static final HeldSerializer INSTANCE = new HeldSerializer();

    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, NavigationLevel level) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Both elements are always written, so a default regex and level still appear in the
        // output.
        output.encodeStringElement(descriptor, 0, level.regex);
        output.encodeIntElement(descriptor, 1, level.level);
        output.endStructure(descriptor);
    }

    @Override
    public final NavigationLevel deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String regex = "";
        int level = 0;
        // Loops in input order until DECODE_DONE, with the last repeat of a key winning. Absent
        // keys are allowed because both elements were added as optional, so {"level":2} yields a
        // NavigationLevel with regex "" and level 2.
        for (int index; (index = input.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
            switch (index) {
                case 0:
                    regex = input.decodeStringElement(descriptor, 0);
                    break;
                case 1:
                    level = input.decodeIntElement(descriptor, 1);
                    break;
                default:
                    // Any index other than 0 or 1 throws UnknownFieldException through
                    // SerializerSupport.
                    SerializerSupport.throwUnknownField(index);
            }
        }
        input.endStructure(descriptor);
        return new NavigationLevel(regex, level);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor(
                "co.vellador.core.config.NavigationLevel", INSTANCE, 2);
        descriptorBuilder.addElement("regex", true);
        descriptorBuilder.addElement("level", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer<?>[]{StringSerializer.INSTANCE, 
                IntSerializer.INSTANCE};
    }
}
