package c2

import android.net.Uri
import java.io.IOException

/** Parses what is loaded from uri. */
interface q_2 {
    @Throws(IOException::class)
    fun b(uri: Uri, options: k1.j_2): Any
}
