package v8

import kotlinx.coroutines.flow.FlowCollector

/** A collector that throws cause when anything is emitted into it. */
class s_2(private val cause: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw cause
    }
}

object q_2 {
    /** Runs the completion action; when it throws another exception, cause is added to that as suppressed. */
    suspend fun a(collector: FlowCollector<Any?>, action: r0.o_2, cause: Throwable?) {
        try {
            action.e(collector, cause)
        } catch (e: Throwable) {
            if (cause != null && cause !== e) {
                e.addSuppressed(cause)
            }
            throw e
        }
    }
}
