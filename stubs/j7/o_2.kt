// Stands in for kotlin.text.StringsKt: toFloatOrNull.
@file:JvmName("o_2")
package j7

fun J(s: String) = s.toFloatOrNull()
