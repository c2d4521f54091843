package futures

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** The value of a future that failed. */
class FailureValue(@JvmField val exception: Throwable)

/** A future whose value is set once by compare-and-set; complete() wakes its waiters. */
abstract class FutureBase {
    @Volatile
    @JvmField
    var value: Any? = null
    private val done = CountDownLatch(1)

    /** Waits for the value; a failure is thrown as an ExecutionException. */
    fun get(): Any? {
        done.await()
        val v = value
        if (v is FailureValue) throw ExecutionException(v.exception)
        return v
    }

    companion object {
        @JvmField
        val atomicHelper = AtomicHelper()

        fun complete(future: FutureBase) = future.done.countDown()
    }
}

/** Sets a future's value by compare-and-set. */
class AtomicHelper {
    private val updater = AtomicReferenceFieldUpdater.newUpdater(FutureBase::class.java, Any::class.java, "value")

    fun casValue(future: FutureBase, expect: Any?, update: Any?) = updater.compareAndSet(future, expect, update)
}
