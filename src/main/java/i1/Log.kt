package i1

object Log {
    /** Logs an error. */
    fun e(tag: String, message: String) {
        android.util.Log.e(tag, message)
    }
}
