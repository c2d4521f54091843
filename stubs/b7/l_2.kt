// Stands in for kotlin.jvm.functions.Function1.
package b7

interface l_2 {
    fun h(p: Any?): Any?
}
