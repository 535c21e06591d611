package c2

import android.net.Uri
import java.io.IOException
import java.io.InputStream

/** Parses what is loaded from uri. */
interface Parser {
    @Throws(IOException::class)
    fun parse(uri: Uri, inputStream: InputStream): Any
}
