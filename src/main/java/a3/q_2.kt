package a3

/** A flow built from a suspend block that emits into the collector. */
class q_2(private val block: suspend (v8.e_2) -> Unit) : v8.d_2 {
    override suspend fun F(collector: v8.e_2) {
        block(collector)
    }
}
