package g2

/** Where a track's samples go. */
interface TrackOutput

/** The output for unmatched tracks, which drops what it gets. */
class DummyTrackOutput : TrackOutput
