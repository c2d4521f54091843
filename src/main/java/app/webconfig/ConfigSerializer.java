/*
 * Converts MaxWindows to and from a two-element structure through kotlinx's encoder and decoder
 * calls, sharing one static descriptor. Index 0 means enabled and index 1 numWindows in the
 * descriptor, in both methods and in childSerializers, so all of them must change together.
 */
package app.webconfig;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** MaxWindows' serializer: {"enabled", "numWindows"}, defaulting to false and 0. */
public final class ConfigSerializer implements GeneratedSerializer<MaxWindows> {
    /**
     * INSTANCE must stay above the static block that hands it to the descriptor; static
     * initializers run in text order, so declaring it below would pass null.
     */
    public static final ConfigSerializer INSTANCE = new ConfigSerializer();

    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, MaxWindows maxWindows) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Both elements are written on every call, so under Json a fresh MaxWindows(false, 0)
        // still comes out as {"enabled":false,"numWindows":0}.
        output.encodeBooleanElement(descriptor, 0, maxWindows.enabled);
        output.encodeIntElement(descriptor, 1, maxWindows.numWindows);
        output.endStructure(descriptor);
    }

    @Override
    public final MaxWindows deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        boolean enabled = false;
        int numWindows = 0;
        // Elements arrive in any order until DECODE_DONE. A repeated key overwrites the earlier
        // value, and an absent key keeps its starting value because each element was added as
        // optional, so {"numWindows":3} gives MaxWindows(false, 3).
        for (int index; (index = input.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
            switch (index) {
                case 0:
                    enabled = input.decodeBooleanElement(descriptor, 0);
                    break;
                case 1:
                    numWindows = input.decodeIntElement(descriptor, 1);
                    break;
                default:
                    SerializerSupport.throwUnknownField(index);
            }
        }
        input.endStructure(descriptor);
        return new MaxWindows(enabled, numWindows);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("co.vellador.core.config.MaxWindows", INSTANCE, 2);
        descriptorBuilder.addElement("enabled", true);
        descriptorBuilder.addElement("numWindows", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer<?>[]{BooleanSerializer.INSTANCE, 
                IntSerializer.INSTANCE};
    }
}
