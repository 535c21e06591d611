package v8

/** A flow: hands its values to the collector. */
interface d_2 {
    suspend fun F(collector: e_2)
}

/** A collector: takes each value of a flow. */
fun interface e_2 {
    suspend fun a(value: Any?)
}

/** A collector that throws cause when anything is emitted into it. */
class s_2(private val cause: Throwable) : e_2 {
    override suspend fun a(value: Any?) {
        throw cause
    }
}

object q_2 {
    /** Runs the completion action; when it throws another exception, cause is added to that as suppressed. */
    suspend fun a(collector: e_2, action: r0.o_2, cause: Throwable?) {
        try {
            action.e(collector, cause)
        } catch (e: Throwable) {
            if (cause != null && cause !== e) {
                e.addSuppressed(cause)
            }
            throw e
        }
    }
}
