package y

/** Tells the callback that the font request failed with status. */
class a_2(private val callback: q4.i_2, private val status: Int) : Runnable {
    override fun run() = callback.onTypefaceRequestFailed(status)
}
