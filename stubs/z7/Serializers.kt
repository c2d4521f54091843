// Stands in for kotlinx.serialization.internal: GeneratedSerializer and the built-in serializers.
@file:OptIn(InternalSerializationApi::class)
package z7

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import v7.a_2

/** a, b, c, d: childSerializers, serialize, deserialize, descriptor. */
interface w_2 : a_2, GeneratedSerializer<Any?> {
    fun a(): Array<a_2>
    fun b(encoder: y7.d_2, value: Any?)
    fun c(decoder: y7.c_2): Any?
    fun d(): x7.d_2
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(*a())
    override fun serialize(encoder: Encoder, value: Any?) = b(y7.d_2(encoder), value)
    override fun deserialize(decoder: Decoder) = c(y7.c_2(decoder))
    override val descriptor: SerialDescriptor get() = d()
}

object y0_2 {
    @JvmField val a: a_2 = a_2.Of(String.serializer())
}

object f_2 {
    @JvmField val a: a_2 = a_2.Of(Boolean.serializer())
}

class c_2(element: a_2) : a_2 by a_2.Of(ListSerializer(element))
