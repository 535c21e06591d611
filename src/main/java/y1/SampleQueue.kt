package y1

/** A sample queue, a track output. */
open class SampleQueue : g2.TrackOutput
