// Stands in for kotlin.Lazy, LazyThreadSafetyMode, Pair and Result.Failure.
package o6

class e_2(l: Lazy<Any?>) : Lazy<Any?> by l

enum class f_2 { PUBLICATION }

class g_2(@JvmField val g: Any?, @JvmField val h: Any?)

class h(@JvmField val exception: Throwable)
