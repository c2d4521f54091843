// Stands in for kotlinx.serialization.encoding's Encoder, Decoder and their composite forms.
package y7

import kotlinx.serialization.encoding.*
import x7.d_2 as Desc

class d_2(private val e: Encoder) {
    fun c(d: Desc) = b_2(e.beginStructure(d))
}

class c_2(private val e: Decoder) {
    fun c(d: Desc) = a_2(e.beginStructure(d))
}

class b_2(private val e: CompositeEncoder) {
    // The format's answer here does not depend on the element.
    fun D(d: Desc) = e.shouldEncodeElementDefault(d, 0)
    fun A(d: Desc, i: Int, v: String) = e.encodeStringElement(d, i, v)
    fun E(d: Desc, i: Int, v: Boolean) = e.encodeBooleanElement(d, i, v)
    fun encodeInt(d: Desc, i: Int, v: Int) = e.encodeIntElement(d, i, v)
    fun encodeElement(d: Desc, i: Int, s: v7.a_2, v: Any?) = e.encodeSerializableElement(d, i, s, v)
    fun a(d: Desc) = e.endStructure(d)
}

class a_2(private val e: CompositeDecoder) {
    fun l(d: Desc) = e.decodeElementIndex(d)
    fun t(d: Desc, i: Int) = e.decodeStringElement(d, i)
    fun i(d: Desc, i: Int) = e.decodeBooleanElement(d, i)
    fun decodeInt(d: Desc, i: Int) = e.decodeIntElement(d, i)
    fun decodeElement(d: Desc, i: Int, s: v7.a_2) = e.decodeSerializableElement(d, i, s)
    fun a(d: Desc) = e.endStructure(d)
}
