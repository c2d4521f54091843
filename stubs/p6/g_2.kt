// Stands in for kotlin.collections.CollectionsKt: plus, firstOrNull, toList.
@file:JvmName("g_2")
package p6

fun <T> Q(a: Collection<T>, b: Iterable<T>) = a + b
fun <T> S(a: Collection<T>, b: Iterable<T>) = a + b
fun <T> K(a: List<T>) = a.firstOrNull()
fun <T> W(a: Iterable<T>) = a.toList()
