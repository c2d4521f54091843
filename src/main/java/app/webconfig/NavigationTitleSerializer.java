/*
 * Converts NavigationTitle to and from a one-element structure holding its regex, through
 * kotlinx's encoder and decoder calls and a single static descriptor shared by all methods.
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

/** NavigationTitle's serializer: {"regex"}, regex defaulting to "". */
public final class NavigationTitleSerializer implements GeneratedSerializer<NavigationTitle> {
    /**
     * Has to precede the static block, which passes INSTANCE into the descriptor while the class
     * initializes.
     */
    public static final NavigationTitleSerializer INSTANCE = new NavigationTitleSerializer();

    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, NavigationTitle value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeStringElement(descriptor, 0, value.regex);
        output.endStructure(descriptor);
    }

    @Override
    public final NavigationTitle deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String regex = "";
        // Reads until DECODE_DONE. A repeated "regex" key keeps the last value, and input with no
        // keys returns a title with the starting regex, since the element is optional.
        for (int index; (index = input.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
            // throwUnknownField always throws, so for any index other than 0 the decode below is
            // never reached.
            if (index != 0) {
                SerializerSupport.throwUnknownField(index);
            }
            regex = input.decodeStringElement(descriptor, 0);
        }
        input.endStructure(descriptor);
        return new NavigationTitle(regex);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor(
                "co.vellador.core.config.NavigationTitle", INSTANCE, 1);
        // The single element is index 0, matching the one StringSerializer in childSerializers.
        descriptorBuilder.addElement("regex", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer<?>[]{StringSerializer.INSTANCE};
    }
}
