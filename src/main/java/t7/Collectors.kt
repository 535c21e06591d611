package t7

import kotlinx.coroutines.flow.FlowCollector

/** Passes a value on when it is the first, or not the same (by same) as the last one passed, kept in ref. */
class DistinctCollector(private val ref: k8.ObjectRef, private val collector: FlowCollector<Any?>, private val same: m6.Equivalence) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val last = ref.element
        if (last === ref || !same.areEquivalent(last, value)) {
            ref.element = value
            collector.emit(value)
        }
    }
}

/** Passes values on while predicate lets them; the first refused one aborts the flow. */
class TakeWhileCollector(private val predicate: r0.Predicate, private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (!predicate.test(value)) {
            throw w8.AbortFlowException(this)
        }
        collector.emit(value)
    }
}
