/*
 * Routes a dispatched task to its dispatcher, to the current thread's event loop, or straight into
 * its continuation's resumeWith. dispatch chooses the path. A DispatchedContinuation delegate
 * whose cancellability matches the task's resumeMode lets the dispatcher decide. Every other case
 * resumes inline through resumeWithResult. That method turns the task's state into a Result and,
 * for undispatched resumes, installs the continuation's thread context around the call.
 */
package obfuscated

internal abstract class ContinuationDispatch {
    companion object {
        @JvmStatic
        fun <T> dispatch(task: DispatchedTask<T>, mode: Int) {
            val delegate = task.delegate
            // Mode 4 resumes the continuation directly in the current frame
            val undispatched = mode == 4
            // Only cancellability has to agree: mode 1 with resumeMode 2 passes, since both count
            // as cancellable, but mode 0 with resumeMode 1 falls through to an inline resume.
            if (!undispatched && delegate is DispatchedContinuation<*> && isCancellableMode(mode) == isCancellableMode(task.resumeMode)) {
                val dispatcher = delegate.dispatcher
                val context = delegate.context
                if (DispatcherUtils.isDispatchNeeded(dispatcher, context)) {
                    DispatcherUtils.dispatch(dispatcher, context, task)
                } else {
                    // No dispatch is needed, so the task runs on this thread through its event
                    // loop rather than by calling resumeWith directly.
                    dispatchResume(task)
                }
                return
            }

            resumeWithResult(task, delegate, undispatched)
        }

        @JvmStatic
        fun isCancellableMode(mode: Int) = mode == 1 || mode == 2

        @JvmStatic
        fun isReusableMode(mode: Int) = mode == 2

        @JvmStatic
        fun <T> resumeWithResult(task: DispatchedTask<T>, continuation: Continuation<T>, undispatched: Boolean) {
            // The state is taken once, and the exceptional check comes first, so a failure state
            // never reaches getSuccessfulResult.
            val state = task.takeState()

            val cause = task.getExceptionalResult(state)
            val result = if (cause != null) Result.failure<T>(cause) else Result.success(task.getSuccessfulResult<T>(state))

            if (undispatched) {
                // The undispatched path casts without checking, so it requires the continuation to
                // be a DispatchedContinuation.
                val dispatchedContinuation = continuation as DispatchedContinuation<T>

                val delegate = dispatchedContinuation.continuation

                val context = delegate.context
                val oldValue = ThreadContext.updateThreadContext(context, dispatchedContinuation.countOrElement)
                // Completion is updated only when a thread context was actually installed.
                if (oldValue !== ThreadContext.NO_THREAD_ELEMENTS) {
                    Undispatched.updateUndispatchedCompletion(delegate, context, oldValue)
                }

                try {
                    dispatchedContinuation.continuation.resumeWith(result)
                } finally {
                    // Restoring in finally puts the thread's previous context back even when
                    // resumeWith throws.
                    ThreadContext.restoreThreadContext(context, oldValue)
                }
            } else {
                continuation.resumeWith(result)
            }
        }

        /**
         * Resumes the task on the current thread's event loop, or queues it there
         * when that loop is already running.
         */
        @JvmStatic
        fun <T> dispatchResume(task: DispatchedTask<T>) {
            val eventLoop = ThreadLocalEventLoop.eventLoop
            if (eventLoop.isUnconfinedLoopActive) {
                // Queue on the loop that is already running
                eventLoop.dispatchUnconfined(task)
            } else {
                // Otherwise run the loop here until it is drained
                eventLoop.incrementUseCount(true)
                try {
                    resumeWithResult(task, task.delegate, true)
                    // Drains every queued unconfined event, including any that the resume above
                    // added.
                    while (true) {
                        if (!eventLoop.processUnconfinedEvent()) break
                    }
                } catch (e: Throwable) {
                    task.handleFatalException(e)
                } finally {
                    // Released in finally so the use count stays balanced even after a fatal
                    // exception.
                    eventLoop.decrementUseCount(true)
                }
            }
        }
    }
}
