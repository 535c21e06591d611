package t7

import kotlinx.coroutines.flow.FlowCollector

/** Passes a value on when it is the first, or not the same (by same) as the last one passed, kept in ref. */
class p_2(private val ref: k8.m_2, private val collector: FlowCollector<Any?>, private val same: m6.c_2) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val last = ref.a
        if (last === ref || !same.a(last, value)) {
            ref.a = value
            collector.emit(value)
        }
    }
}

/** Passes values on while test lets them; the first refused one aborts the flow. */
class l_2(private val test: r0.n_2, private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (!test.a(value)) {
            throw w8.a_2(this)
        }
        collector.emit(value)
    }
}
