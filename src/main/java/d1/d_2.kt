package d1

import android.graphics.Typeface

/** Hands the retrieved typeface to the callback. */
class d_2(private val callback: q4.i_2, private val typeface: Typeface) : Runnable {
    override fun run() = callback.onTypefaceRetrieved(typeface)
}
