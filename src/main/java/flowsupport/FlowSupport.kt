package flowsupport

import flow.Collector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/** Forwards to the caller's collector, only from the caller's context and until released. */
class CheckedCollector(@JvmField val collector: Collector, @JvmField val context: CoroutineContext) : Collector {
    @JvmField
    var released = false

    override suspend fun emit(value: Any?) {
        check(!released && coroutineContext == context) { "Flow invariant is violated" }
        collector.emit(value)
    }

    fun release() {
        released = true
    }
}

/** Stands in for null in slots that never hold null. */
object NullSymbol {
    @JvmField
    val value = Any()
}
