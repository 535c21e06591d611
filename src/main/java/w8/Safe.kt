package w8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException

/** Aborts a flow; p is the collector that raised it. */
class a_2(@JvmField val p: Any) : CancellationException("Flow was aborted, no more elements needed")

/** Emits into collector until l() releases it; emitting after that is an error. */
class i_2(private val collector: v8.e_2, val context: CoroutineContext) : v8.e_2 {
    private var released = false

    override suspend fun a(value: Any?) {
        check(!released) { "Emitting after the collector was released" }
        collector.a(value)
    }

    fun l() {
        released = true
    }
}
