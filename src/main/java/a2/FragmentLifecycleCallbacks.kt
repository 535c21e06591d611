package a2

import android.util.Log

object FragmentLifecycleCallbacks {
    /** Called when a lifecycle event reaches a registered listener. */
    fun onFragmentEvent() {
        Log.i("FragmentManager", "fragment lifecycle callback")
    }
}
