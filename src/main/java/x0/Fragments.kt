package x0

import app.dispatch.MultiDispatcher
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity

/** A fragment in its fragment manager. */
class s_2(private val manager: j0_2) {
    fun j(): j0_2 = manager
}

/** A fragment manager: x is its parent fragment or null, v its host, n its lifecycle dispatcher. */
class j0_2(@JvmField val x: s_2?, @JvmField val v: u_2) {
    @JvmField
    val n = MultiDispatcher(this)
}

/** The host of a fragment manager; r is its activity. */
class u_2(@JvmField val r: SignInHubActivity)
