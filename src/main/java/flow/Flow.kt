package flow

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** Receives the values a flow emits. */
fun interface Collector {
    suspend fun emit(value: Any?)
}

/** A flow that runs against a collector. */
interface FlowSource {
    suspend fun runSuspend(collector: Collector)
}

/** Hands every value on to the target collector. */
class ForwardingCollector(@JvmField val kind: Int, @JvmField val target: Collector) : Collector {
    override suspend fun emit(value: Any?) = target.emit(value)
}

/** A lock-free state slot, updated by compare-and-set. */
class StateHolder(initial: Any?) {
    @Volatile
    @JvmField
    var state: Any? = initial

    fun compareAndSet(expect: Any?, update: Any?) = stateUpdater.compareAndSet(this, expect, update)

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateHolder, Any> =
            AtomicReferenceFieldUpdater.newUpdater(StateHolder::class.java, Any::class.java, "state")
    }
}
