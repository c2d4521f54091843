package navigation;

import app.webconfig.SerializerSupport;
import app.webconfig.SidebarMenuItem;
import java.util.List;

/** Nav2Sidebar's serializer: {"enabled", "items"}, defaulting to false and no items. */
public final class Nav2SidebarSerializer implements z7.w_2 {
    public static final Nav2SidebarSerializer INSTANCE = new Nav2SidebarSerializer();

    private static final x7.d_2 descriptor;

    private static final z7.c_2 itemsSerializer =
            new z7.c_2(SidebarMenuItem.Companion.serializer());

    @Override
    public final void b(y7.d_2 encoder, Object value) {
        Nav2Sidebar sidebar = (Nav2Sidebar) value;
        y7.b_2 output = encoder.c(descriptor);
        output.E(descriptor, 0, sidebar.enabled);
        output.encodeElement(descriptor, 1, itemsSerializer, sidebar.items);
        output.a(descriptor);
    }

    @Override
    public final Object c(y7.c_2 decoder) {
        y7.a_2 input = decoder.c(descriptor);
        boolean enabled = false;
        List<SidebarMenuItem> items = List.of();
        for (int index; (index = input.l(descriptor)) != -1; ) {
            switch (index) {
                case 0:
                    enabled = input.i(descriptor, 0);
                    break;
                case 1:
                    Object list = input.decodeElement(descriptor, 1, itemsSerializer);
                    items = (List<SidebarMenuItem>) list;
                    break;
                default:
                    SerializerSupport.throwUnknownField(index);
            }
        }
        input.a(descriptor);
        return new Nav2Sidebar(enabled, items);
    }

    @Override
    public final x7.d_2 d() {
        return descriptor;
    }

    static {
        z7.o0_2 descriptorBuilder = new z7.o0_2("co.vellador.core.config.Nav2Sidebar", INSTANCE, 2);
        descriptorBuilder.l("enabled", true);
        descriptorBuilder.l("items", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final v7.a_2[] a() {
        return new v7.a_2[]{z7.f_2.a, itemsSerializer};
    }
}
