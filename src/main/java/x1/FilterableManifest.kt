package x1

/** A manifest; copy(keys) copies it, keeping only the listed streams. */
interface FilterableManifest {
    fun copy(keys: List<*>): Any
}
