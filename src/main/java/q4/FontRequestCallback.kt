package q4

import android.graphics.Typeface

/** A font request's callback. */
interface FontRequestCallback {
    fun onTypefaceRetrieved(typeface: Typeface)

    fun onTypefaceRequestFailed(reason: Int)
}
