package status

/** A status; `level` ranks ranked statuses. */
open class Status(@JvmField val level: Int = 0)

/** The status before any other. */
class IdleStatus private constructor() : Status() {
    companion object {
        @JvmField
        val instance = IdleStatus()
    }
}

/** A status any other replaces. */
class ReplaceableStatus : Status()

/** A status only a higher level replaces. */
class RankedStatus(level: Int) : Status(level)

/** A status that is never replaced. */
class FixedStatus(level: Int = 0) : Status(level)
