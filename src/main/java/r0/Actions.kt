package r0

/** The action run when a flow completes; cause is null when it finished normally. */
fun interface o_2 {
    suspend fun e(collector: v8.e_2, cause: Throwable?)
}

/** The action run when a flow starts. */
fun interface m_2 {
    suspend fun f(collector: v8.e_2)
}

/** Whether a value may pass. */
fun interface n_2 {
    fun a(value: Any?): Boolean
}
