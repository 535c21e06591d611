package q4

import android.graphics.Typeface

/** A font request's callback. */
interface i_2 {
    fun onTypefaceRetrieved(typeface: Typeface)

    fun onTypefaceRequestFailed(reason: Int)
}
