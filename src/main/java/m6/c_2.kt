package m6

/** Whether two values count as the same. */
fun interface c_2 {
    fun a(old: Any?, new: Any?): Boolean
}
