package unnamed

class DelayedStateWriter(
    private val store: StateStore,
    private val state: StateValue,
    private val owner: StateOwner,
    private val variant: Byte,
) {
    /** The value a debounced write waits with (taken by MultiTypeHolder.clearDelayed), the owner's current one, and a rewrite of it. */
    val pendingValue = java.util.concurrent.atomic.AtomicReference<Any?>()
    fun currentValue(): Any? = if (variant.toInt() == 0) owner.primaryState else owner.secondaryState
    fun refresh() = store.save(state)

    // Waits, writes the state to the store, then records it on the owner
    suspend fun run() {
        // Variant 0 updates primaryState and any other value updates secondaryState. The store is
        // saved before the owner changes.
        if (variant.toInt() == 0) {
            Delays.delay(Timing.DELAY)
            store.save(state)
            owner.primaryState = state
        } else {
            Delays.delay(Timing.DELAY)
            store.save(state)
            owner.secondaryState = state
        }
    }
}
