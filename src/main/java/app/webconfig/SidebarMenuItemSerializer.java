/*
 * Converts SidebarMenuItem to and from a one-element structure holding its url, through kotlinx's
 * encoder and decoder calls and a static descriptor shared by every method.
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

/** SidebarMenuItem's serializer: {"url"}, url defaulting to "". */
public final class SidebarMenuItemSerializer implements GeneratedSerializer<SidebarMenuItem> {
    /**
     * Placed before the static block because that block passes INSTANCE to the descriptor, and
     * static fields initialize in text order.
     */
    public static final SidebarMenuItemSerializer INSTANCE = new SidebarMenuItemSerializer();

    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, SidebarMenuItem value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // The url is written on every call, so a default url still reaches the output.
        output.encodeStringElement(descriptor, 0, value.url);
        output.endStructure(descriptor);
    }

    @Override
    public final SidebarMenuItem deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        String url = "";
        // Loops until DECODE_DONE. A repeated "url" key keeps its last value, and {} is accepted
        // because the element is optional, giving an item with the starting url.
        for (int index; (index = input.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
            // Any index other than 0 throws UnknownFieldException before the decode below can run.
            if (index != 0) {
                SerializerSupport.throwUnknownField(index);
            }
            url = input.decodeStringElement(descriptor, 0);
        }
        input.endStructure(descriptor);
        return new SidebarMenuItem(url);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor(
                "co.vellador.core.config.SidebarMenuItem", INSTANCE, 1);
        descriptorBuilder.addElement("url", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer<?>[]{StringSerializer.INSTANCE};
    }
}
