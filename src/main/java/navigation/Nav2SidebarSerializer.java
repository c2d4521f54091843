/*
 * Converts a Nav2Sidebar to and from a two-element kotlinx.serialization structure: element 0 is
 * the boolean "enabled" and element 1 is the item list, written through a list serializer of
 * SidebarMenuItem. The static block builds the shared descriptor once and marks both elements
 * optional. As a result, deserialize starts from false and an empty list and overwrites only the
 * elements the input contains. Any other element index is handed to
 * SerializerSupport.throwUnknownField.
 */
package navigation;

import static kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer;

import app.webconfig.SerializerSupport;
import app.webconfig.SidebarMenuItem;
import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/** Nav2Sidebar's serializer: {"enabled", "items"}, defaulting to false and no items. */
public final class Nav2SidebarSerializer implements GeneratedSerializer<Nav2Sidebar> {
    public static final Nav2SidebarSerializer INSTANCE = new Nav2SidebarSerializer();

    /**
     * Assigned in the static block at the end of the class. Static initializers run in textual
     * order, so INSTANCE already exists when the block passes it to the descriptor builder.
     */
    private static final SerialDescriptor descriptor;

    private static final KSerializer<List<SidebarMenuItem>> itemsSerializer =
            ListSerializer(SidebarMenuItem.Companion.serializer());

    @Override
    public final void serialize(Encoder encoder, Nav2Sidebar sidebar) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeBooleanElement(descriptor, 0, sidebar.enabled);
        output.encodeSerializableElement(descriptor, 1, itemsSerializer, sidebar.items);
        output.endStructure(descriptor);
    }

    @Override
    public final Nav2Sidebar deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        boolean enabled = false;
        List<SidebarMenuItem> items = List.of();
        // Elements arrive in whatever order the decoder yields them. A key missing from the input
        // is never visited, so it keeps its default.
        for (int index; (index = input.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE; ) {
            switch (index) {
                case 0:
                    enabled = input.decodeBooleanElement(descriptor, 0);
                    break;
                case 1:
                    // Passing null as the previous value makes the decoded list replace the empty
                    // default instead of being merged with it.
                    items = input.decodeSerializableElement(descriptor, 1, itemsSerializer, null);
                    break;
                default:
                    SerializerSupport.throwUnknownField(index);
            }
        }
        input.endStructure(descriptor);
        return new Nav2Sidebar(enabled, items);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // The element count 2 must match the number of addElement calls. The true flag on each
        // marks the element optional, which is what lets the defaults above apply.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("co.vellador.core.config.Nav2Sidebar", INSTANCE, 2);
        descriptorBuilder.addElement("enabled", true);
        descriptorBuilder.addElement("items", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        return new KSerializer<?>[]{BooleanSerializer.INSTANCE, itemsSerializer};
    }
}
