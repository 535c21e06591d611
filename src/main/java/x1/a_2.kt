package x1

/** A manifest; a(keys) copies it, keeping only the listed streams. */
interface a_2 {
    fun a(keys: List<*>): Any
}
