package s8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

object t {
    /** Throws when the context's job has been cancelled. */
    fun b(context: CoroutineContext) = context.ensureActive()
}
