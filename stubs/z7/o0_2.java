// Stands in for kotlinx.serialization.internal.PluginGeneratedSerialDescriptor (l: addElement).
package z7;

public class o0_2 extends kotlinx.serialization.internal.PluginGeneratedSerialDescriptor implements x7.d_2 {
    public o0_2(String name, w_2 serializer, int count) {
        super(name, serializer, count);
    }

    public final void l(String name, boolean optional) {
        addElement(name, optional);
    }
}
