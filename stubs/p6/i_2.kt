// Stands in for kotlin.collections.CollectionsKt: collectionSizeOrDefault.
@file:JvmName("i_2")
package p6

fun F(a: Iterable<*>, default: Int) = if (a is Collection<*>) a.size else default
