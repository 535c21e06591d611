package a2

import android.util.Log

object c_2 {
    /** Called when a lifecycle event reaches a registered listener. */
    fun b() {
        Log.i("FragmentManager", "fragment lifecycle callback")
    }
}
