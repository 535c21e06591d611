package w8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/** Aborts a flow; owner is the collector that raised it. */
class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

/** Emits into collector until releaseIntercepted() releases it; emitting after that is an error. */
class SafeCollector(private val collector: FlowCollector<Any?>, val context: CoroutineContext) : FlowCollector<Any?> {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Emitting after the collector was released" }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}
