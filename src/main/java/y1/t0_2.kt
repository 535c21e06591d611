package y1

/** A sample queue, a track output. */
open class t0_2 : g2.d0_2
