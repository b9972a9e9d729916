// Stand-in: Compose's snapshot names that the two observer snapshots ReadObserverSnapshot and ObserverForwardingSnapshot
// extend and call, under their short names (m43, r43, t43, ...) and readable ones (StateSnapshot,
// IdSet, SnapshotSupport, ...), each short name joined to its readable one. The Compose stand-in
// keeps no snapshots (a state write recomposes the whole tree), so nothing in the app makes one and
// there is no global snapshot: plain holders, the called members only.
package unnamed

/** A snapshot as a selection hands it out. */
interface ReadonlyStateSnapshot

/** Snapshot under its short name: `c` tells it is disposed; c() disposes, e() and i() are its read and write observers. */
abstract class m43(id: Long, invalid: r43) : ReadonlyStateSnapshot {
    @JvmField var c = false
    abstract fun c()
    abstract fun d(): r43
    abstract fun e(): ((Any?) -> Any?)?
    abstract fun f(): Boolean
    abstract fun g(): Long
    abstract fun i(): ((Any?) -> Any?)?
    abstract fun k()
    abstract fun l()
    abstract fun m()
    abstract fun n(state: StateRecordOwner)
    abstract fun u(readObserver: ((Any?) -> Any?)?): m43
}

/** A mutable snapshot under its readable name; the short members are the same ones. */
abstract class StateSnapshot(id: Long, invalid: IdSet, @JvmField val initialReadObserver: UnaryFunction?,
                             @JvmField val initialWriteObserver: UnaryFunction?) : m43(id, invalid) {
    @JvmField var disposed = false
    @JvmField val e: ((Any?) -> Any?)? = initialReadObserver
    abstract fun setModifiedSet(set: ModifiedSet)
    abstract fun takeNestedMutable(readObserver: UnaryFunction?, writeObserver: UnaryFunction?): StateSnapshot
    abstract fun dispose()
    abstract fun getInvalid(): IdSet
    abstract fun readObserver(): UnaryFunction?
    abstract fun isReadOnly(): Boolean
    abstract fun getId(): Long
    abstract fun getWriteCount(): Int
    abstract fun writeObserver(): UnaryFunction?
    abstract fun notifyInitialized()
    abstract fun nestedActivated()
    abstract fun nestedDeactivated()
    abstract fun recordModified(state: StateRecordOwner)
    abstract fun setInvalid(set: IdSet)
    abstract fun setId(id: Long)
    abstract fun setWriteCount(count: Int)
    abstract fun select(readObserver: UnaryFunction?): ReadonlyStateSnapshot
    abstract fun getState(): ApplyResult
    abstract fun getTimer(): ModifiedSet
    abstract fun getStartFunction(): UnaryFunction?

    override fun c() = dispose()
    override fun d(): r43 = getInvalid()
    override fun e(): ((Any?) -> Any?)? = readObserver()
    override fun f() = isReadOnly()
    override fun g() = getId()
    override fun i(): ((Any?) -> Any?)? = writeObserver()
    override fun k() = notifyInitialized()
    override fun l() = nestedActivated()
    override fun m() = nestedDeactivated()
    override fun n(state: StateRecordOwner) = recordModified(state)
    override fun u(readObserver: ((Any?) -> Any?)?): m43 = select(readObserver as UnaryFunction?) as m43
}

/** The snapshot ids a snapshot may not see, under its short name; W (EMPTY) is the empty set. */
open class r43 {
    companion object {
        @JvmField val W = IdSet()
        @JvmField val EMPTY = W
    }
}
class IdSet : r43()

/** A state object as a snapshot records its writes. */
interface StateRecordOwner
interface ModifiedSet
interface ApplyResult
class InitToken : nv2
interface nv2

object SnapshotSupport {
    @JvmField val initToken = InitToken()
    /**
     * t43.j reads this null. In Compose, a global snapshot is always present.
     */
    @JvmField val globalSnapshot: StateSnapshot? = null

    /** The observer and, when merging or when it is null, the parent's observer after it. */
    @JvmStatic fun mergedReadObserver(observer: ((Any?) -> Any?)?, parent: ((Any?) -> Any?)?, merge: Boolean): UnaryFunction? =
        if (observer == null && parent == null) null else object : UnaryFunction {
            override fun apply(arg: Any?): Any? {
                observer?.invoke(arg)
                if (merge || observer == null) parent?.invoke(arg)
                return Unit
            }
        }

    @JvmStatic fun mergedWriteObserver(observer: ((Any?) -> Any?)?, parent: ((Any?) -> Any?)?) = mergedReadObserver(observer, parent, true)

    /** A selection taken with no read observer, wrapped so that the observer applies to it. */
    @JvmStatic fun wrapReadonly(snapshot: ReadonlyStateSnapshot, readObserver: UnaryFunction?, ownsSnapshot: Boolean): ReadonlyStateSnapshot =
        t43.e(snapshot as m43, readObserver, ownsSnapshot)
}

/** SnapshotSupport under its short name. */
object t43 {
    @JvmField val a: nv2 = SnapshotSupport.initToken
    @JvmField val j = SnapshotSupport.globalSnapshot
    @JvmStatic fun i(observer: ((Any?) -> Any?)?, parent: ((Any?) -> Any?)?, merge: Boolean): ((Any?) -> Any?)? = SnapshotSupport.mergedReadObserver(observer, parent, merge)
    @JvmStatic fun e(snapshot: m43, readObserver: ((Any?) -> Any?)?, ownsSnapshot: Boolean): m43 = ReadObserverSnapshot(snapshot, readObserver, false, ownsSnapshot)
}

object Threads { @JvmStatic fun currentId() = Thread.currentThread().id }
object d30 { @JvmStatic fun e() = Threads.currentId() }

/** A snapshot member that an observer snapshot doesn't support. */
object SnapshotErrors { @JvmStatic fun unsupported(): Nothing = throw UnsupportedOperationException("Unsupported operation on this snapshot") }
object ow4 { @JvmStatic fun b(): Nothing = SnapshotErrors.unsupported() }
