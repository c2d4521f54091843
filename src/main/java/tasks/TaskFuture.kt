package tasks

import futures.FutureBase

/** The future a task completes. */
class TaskFuture : FutureBase()
