// Stand-in for Compose's mutable state holder under its invented name.
package unnamed

open class MutableStateBox<T>(open var value: T)
