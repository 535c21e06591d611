package y

/** Tells the callback that the font request failed with status. */
class TypefaceRequestFailedRunnable(private val callback: q4.FontRequestCallback, private val status: Int) : Runnable {
    override fun run() = callback.onTypefaceRequestFailed(status)
}
