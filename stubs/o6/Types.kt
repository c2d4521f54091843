// Stands in for kotlin.Pair and Result.Failure.
package o6

class g_2(@JvmField val g: Any?, @JvmField val h: Any?)

class h(@JvmField val exception: Throwable)
