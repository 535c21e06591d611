package g2

/** Where a track's samples go. */
interface d0_2

/** The output for unmatched tracks, which drops what it gets. */
class m_2 : d0_2
