package k8

/** A holder with one mutable field; it holds the holder itself until a value is stored. */
class ObjectRef {
    @JvmField
    var element: Any? = this
}
