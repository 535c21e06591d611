package x0

import app.dispatch.MultiDispatcher

/** A fragment in its fragment manager. */
class Fragment(@JvmField val parentFragmentManager: FragmentManager)

/** A fragment manager: parent is its parent fragment or null. */
class FragmentManager(@JvmField val parent: Fragment?) {
    @JvmField
    val lifecycleCallbacksDispatcher = MultiDispatcher(this)
}
