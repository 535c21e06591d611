package w8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/** Aborts a flow; p is the collector that raised it. */
class a_2(@JvmField val p: Any) : CancellationException("Flow was aborted, no more elements needed")

/** Emits into collector until l() releases it; emitting after that is an error. */
class i_2(private val collector: FlowCollector<Any?>, val context: CoroutineContext) : FlowCollector<Any?> {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Emitting after the collector was released" }
        collector.emit(value)
    }

    fun l() {
        released = true
    }
}
