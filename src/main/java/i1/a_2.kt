package i1

import android.util.Log

object a_2 {
    /** Logs an error. */
    fun l(tag: String, message: String) {
        Log.e(tag, message)
    }
}
