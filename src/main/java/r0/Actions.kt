package r0

import kotlinx.coroutines.flow.FlowCollector

/** The action run when a flow completes; cause is null when it finished normally. */
fun interface o_2 {
    suspend fun e(collector: FlowCollector<Any?>, cause: Throwable?)
}

/** The action run when a flow starts. */
fun interface m_2 {
    suspend fun f(collector: FlowCollector<Any?>)
}

/** Whether a value may pass. */
fun interface n_2 {
    fun a(value: Any?): Boolean
}
