// Stands in for kotlin.collections.CollectionsKt: listOf of one element.
@file:JvmName("d2_2")
package g2

fun <T> q(element: T) = listOf(element)
