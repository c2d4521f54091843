// Stands in for kotlin.LazyKt: lazy(mode, initializer).
@file:JvmName("a_2")
package o6

fun c(mode: f_2, init: () -> Any?) = e_2(lazy(LazyThreadSafetyMode.valueOf(mode.name), init))
