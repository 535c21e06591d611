package k1

import java.io.ByteArrayInputStream

/** The loaded bytes that a parser reads. */
class j_2(bytes: ByteArray) : ByteArrayInputStream(bytes)
