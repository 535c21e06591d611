package m6

/** Whether two values count as the same. */
fun interface Equivalence {
    fun areEquivalent(old: Any?, new: Any?): Boolean
}
