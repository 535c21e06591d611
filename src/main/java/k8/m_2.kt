package k8

/** A holder with one mutable field; it holds the holder itself until a value is stored. */
class m_2 {
    @JvmField
    var a: Any? = this
}
