package d1

import android.graphics.Typeface

/** Hands the retrieved typeface to the callback. */
class TypefaceRetrievedRunnable(private val callback: q4.FontRequestCallback, private val typeface: Typeface) : Runnable {
    override fun run() = callback.onTypefaceRetrieved(typeface)
}
