package r0

import kotlinx.coroutines.flow.FlowCollector

/** The action run when a flow completes; cause is null when it finished normally. */
fun interface CompletionAction {
    suspend fun run(collector: FlowCollector<Any?>, cause: Throwable?)
}

/** The action run when a flow starts. */
fun interface StartAction {
    suspend fun run(collector: FlowCollector<Any?>)
}

/** Whether a value may pass. */
fun interface Predicate {
    fun test(value: Any?): Boolean
}
