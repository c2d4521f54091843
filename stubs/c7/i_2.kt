// Stands in for kotlin.jvm.internal.Intrinsics: areEqual.
@file:JvmName("i_2")
package c7

fun a(x: Any?, y: Any?) = x == y
