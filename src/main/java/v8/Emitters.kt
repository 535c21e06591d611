package v8

import kotlinx.coroutines.flow.FlowCollector

/** A collector that throws cause when anything is emitted into it. */
class ThrowingCollector(private val cause: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw cause
    }
}

object Emitters {
    /** Runs the completion action; when it throws another exception, cause is added to that as suppressed. */
    suspend fun invokeSafely(collector: FlowCollector<Any?>, action: r0.CompletionAction, cause: Throwable?) {
        try {
            action.run(collector, cause)
        } catch (e: Throwable) {
            if (cause != null && cause !== e) {
                e.addSuppressed(cause)
            }
            throw e
        }
    }
}
