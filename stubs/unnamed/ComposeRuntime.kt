// Stand-in for the Compose runtime under the invented names the recovered screens call (Composer
// and ComposerContext). It runs the composition for real: groups, remembered slots by
// position, nodes created and updated through the setters, composition locals, effects and state
// that recomposes. The whole tree recomposes from its root on every state change, so no group is
// ever skipped. Nothing is drawn: the nodes are kept as a tree for ComposeHost to print.
package unnamed

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** The marker a remembered slot holds before it is first written. */
class EmptyValue {
    override fun toString() = "Empty"
}

/** Told when a remembered value enters or leaves the composition. */
interface RememberObserver {
    fun onRemembered()
    fun onForgotten()
}

/** The block that recomposes a restart group; the whole tree recomposes here, so it is kept only. */
open class RecomposeScope {
    @JvmField var block: Any? = null
    /** The same block under the name other callers write. */
    @JvmField var d: Any? = null
}

/** The restart scope under the name endRestartGroup's callers give it. */
open class ScopeUpdateScope : RecomposeScope()

/** The composition locals in scope, under the interface name the screens give them. */
interface CompositionLocalMap

/** The same locals under the name the form parts give them. */
interface ComposeNode : CompositionLocalMap

/** Composition locals in scope at a point of the tree. */
class PersistentCompositionLocalMap(@JvmField val values: Map<CompositionLocal, Any?>) : ComposeNode, CompositionLocalMap {
    operator fun get(local: CompositionLocal): Any? = if (values.containsKey(local)) values[local] else local.defaultValue()
}

/** A composition local with its default; the default is computed once. */
open class CompositionLocal(private val default: () -> Any?) {
    private val lazyDefault by lazy(default)
    fun defaultValue(): Any? = lazyDefault
    /** The value in scope for composer. */
    fun current(composer: Composer): Any? = composer.consume(this)
}

open class Composer internal constructor(internal val host: ComposeHost) {
    internal class Group(val key: Any?) {
        val slots = ArrayList<Any?>()
        /** The values changed() saw in the last pass of the group, and in this one, apart from the remembered slots. */
        var compared = ArrayList<Any?>()
        var comparing = ArrayList<Any?>()
        val children = ArrayList<Group>()
        var node: UiNode? = null
    }

    private inner class Frame(val group: Group, val inserting: Boolean, val locals: PersistentCompositionLocalMap, val keyHash: Long) {
        var slot = 0
        var child = 0
        val nodeChildren = ArrayList<UiNode>()
    }

    private val frames = ArrayList<Frame>()
    internal var root = Group(0)
    private val forgotten = ArrayList<RememberObserver>()
    private val remembered = ArrayList<RememberObserver>()

    @JvmField var inserting = false
    @JvmField var S = false
    @JvmField var compoundKeyHash = 0L
    @JvmField var compositeKeyHash = 0L
    @JvmField var T = 0L

    private val frame get() = frames.last()

    /** Runs one composition of content over the remembered tree. */
    internal fun compose(rootNode: UiNode, content: (Composer) -> Unit) {
        frames.clear()
        rootNode.children = emptyList()
        val first = root.slots.isEmpty() && root.children.isEmpty()
        frames.add(Frame(root, first, PersistentCompositionLocalMap(emptyMap()), 0))
        root.node = rootNode
        setInserting(first)
        content(this)
        finish(frames.removeAt(0))
        val gone = ArrayList(forgotten)
        val added = ArrayList(remembered)
        forgotten.clear()
        remembered.clear()
        gone.forEach { it.onForgotten() }
        added.forEach { it.onRemembered() }
    }

    internal fun dispose() {
        forget(root)
        forgotten.forEach { it.onForgotten() }
        forgotten.clear()
        root = Group(0)
    }

    private fun setInserting(value: Boolean) {
        inserting = value
        S = value
    }

    private fun setKeyHash(value: Long) {
        compoundKeyHash = value
        compositeKeyHash = value
        T = value
    }

    private fun forget(group: Group) {
        group.slots.forEach { if (it is RememberObserver) forgotten.add(it) }
        group.children.forEach { forget(it) }
    }

    // Groups

    private fun startGroup(key: Any?) {
        val parent = frame
        val children = parent.group.children
        var group: Group? = null
        if (!parent.inserting) {
            val at = (parent.child until children.size).firstOrNull { children[it].key == key }
            if (at != null) {
                group = children.removeAt(at)
                children.add(parent.child, group)
            }
        }
        val fresh = group == null
        if (group == null) {
            group = Group(key)
            children.add(parent.child, group)
        }
        parent.child++
        val hash = parent.keyHash * 31 + (key?.hashCode() ?: 0) + parent.child
        frames.add(Frame(group, parent.inserting || fresh, parent.locals, hash))
        setInserting(frame.inserting)
        setKeyHash(hash)
    }

    private fun finish(done: Frame) {
        val group = done.group
        while (group.children.size > done.child) forget(group.children.removeAt(group.children.size - 1))
        group.compared = group.comparing
        group.comparing = ArrayList()
        while (group.slots.size > done.slot) {
            val value = group.slots.removeAt(group.slots.size - 1)
            if (value is RememberObserver) forgotten.add(value)
        }
        group.node?.children = ArrayList(done.nodeChildren)
    }

    private fun endGroupInternal() {
        val done = frames.removeAt(frames.size - 1)
        finish(done)
        setInserting(frame.inserting)
        setKeyHash(frame.keyHash)
    }

    fun startRestartGroup(key: Int): Composer = this.also { startGroup(key) }
    /**
     * Never returns null, unlike Compose, which gives null when the group read no state. A block
     * set on the returned scope is only stored and never run, because Recomposer recomposes every
     * host from its root instead.
     */
    fun endRestartGroup(): ScopeUpdater {
        endGroupInternal()
        return ScopeUpdater()
    }
    fun startReplaceGroup(key: Int) = startGroup(key)
    fun startReplaceableGroup(key: Int) = startGroup(key)
    /**
     * Compose matches a movable group by its key and data key together, but here a non-null
     * dataKey alone becomes the group's key, so the int key is ignored whenever a dataKey is
     * given.
     */
    fun startMovableGroup(key: Int, dataKey: Any?) = startGroup(dataKey ?: key)
    fun endReplaceableGroup() = endGroupInternal()
    fun endMovableGroup() = endGroupInternal()
    fun endGroup() = endGroupInternal()
    /** Ends a group; isNode says whether it was a node's. */
    fun end(isNode: Boolean) = endGroupInternal()
    fun endNode(isNode: Boolean) = end(isNode)
    fun endGroup(isNode: Boolean) = endGroupInternal()
    fun endReplaceableGroup(isNode: Boolean) = end(isNode)
    /**
     * Compose opens and closes a group around the default-argument block, but here neither call
     * makes a group, so remembered slots and changed() values read there belong to the enclosing
     * group.
     */
    fun endDefaults() {}
    fun startDefaults() {}

    /** Every body runs: the tree recomposes whole, so nothing is skipped. */
    fun shouldExecute(parametersChanged: Int, flag: Boolean): Boolean = true
    fun shouldCompose(parametersChanged: Int, flag: Boolean): Boolean = shouldExecute(parametersChanged, flag)
    fun shouldExecute(parametersChanged: Boolean, flag: Int): Boolean = true
    fun getSkipping(): Boolean = false
    /**
     * Compose jumps past the rest of the current group, but here it does nothing. When the group
     * then ends, finish drops any children and slots beyond those read in this pass.
     */
    fun skipToGroupEnd() {}
    fun skipCurrentGroup() {
        frame.child++
    }

    // Remembered slots

    fun rememberedValue(): Any? {
        val f = frame
        val slots = f.group.slots
        val value = if (f.slot < slots.size) slots[f.slot] else Composer.Empty.also { slots.add(it) }
        f.slot++
        return value
    }

    fun updateRememberedValue(value: Any?) {
        val f = frame
        val old = f.group.slots[f.slot - 1]
        if (old === value) return
        if (old is RememberObserver) forgotten.add(old)
        f.group.slots[f.slot - 1] = value
        if (value is RememberObserver) remembered.add(value)
    }

    /**
     * changed() tells whether the group's last pass saw this value. The values are kept apart from
     * the remembered slots and looked up by value, not by call order, so a changed() call that
     * runs only on some passes (a short-circuit in compiled code) misleads neither. Equal values
     * are counted, so that two parameters that swap or share a value still tell a change.
     */
    private fun changedValue(value: Any?, same: (Any?) -> Boolean): Boolean {
        val group = frame.group
        val seen = group.comparing.count(same)
        group.comparing.add(value)
        // For example, if the last pass compared [5, 5] and this pass already saw one 5, then seen
        // is 1 and compared.count is 2. Since 2 <= 1 is false, the value is reported unchanged. A
        // third 5 makes seen 2, and 2 <= 2 reports a change.
        return group.compared.count(same) <= seen
    }

    fun changed(value: Any?): Boolean = changedValue(value) { it == value }
    fun changed(value: Int): Boolean = changed(value as Any?)
    fun changed(value: Long): Boolean = changed(value as Any?)
    fun changed(value: Float): Boolean = changed(value as Any?)
    fun changed(value: Double): Boolean = changed(value as Any?)
    fun changed(value: Boolean): Boolean = changed(value as Any?)
    fun changed(value: Char): Boolean = changed(value as Any?)
    fun changed(value: Byte): Boolean = changed(value as Any?)
    fun changed(value: Short): Boolean = changed(value as Any?)
    fun changedInstance(value: Any?): Boolean = changedValue(value) { it === value }

    // Nodes

    fun startNode() = startGroup(NODE)
    fun startReusableNode() = startGroup(NODE)

    fun createNode(factory: Any?) {
        @Suppress("UNCHECKED_CAST")
        val node = (factory as () -> Any?).invoke() as UiNode
        frame.group.node = node
        attach(node)
    }

    fun useNode() = attach(frame.group.node!!)

    private fun attach(node: UiNode) {
        node.locals = frame.locals
        (frames.size - 2 downTo 0).first { frames[it].group.node != null }.let { frames[it].nodeChildren.add(node) }
    }

    /** The node of the innermost node group, which setters update. */
    val currentNode: UiNode get() = frames.last { it.group.node != null }.group.node!!

    /**
     * Runs the setter at once on the innermost node, whereas Compose records it as a change and
     * applies it to the node only after composition.
     */
    fun <V> apply(value: V, setter: (UiNode, V) -> Unit) = setter(currentNode, value)

    // Composition locals

    fun consume(local: CompositionLocal): Any? = frame.locals[local]
    fun getConsume(local: CompositionLocal): Any? = consume(local)
    fun currentLocals(): PersistentCompositionLocalMap = frame.locals
    fun currentLocalMap(): PersistentCompositionLocalMap = frame.locals
    fun currentCompositionLocalMap(): PersistentCompositionLocalMap = frame.locals

    /** Provides values to the group that follows: call before its start and after its end. */
    fun startProviders(values: Map<CompositionLocal, Any?>) {
        startGroup(PROVIDER)
        val parent = frames[frames.size - 2]
        frames[frames.size - 1] = Frame(frame.group, frame.inserting, PersistentCompositionLocalMap(parent.locals.values + values), frame.keyHash)
    }
    fun endProviders() = endGroupInternal()

    /** The coroutine scope of the composition: the main looper's. */
    val scope: CoroutineScope get() = host.scope

    // The same members under the short names of the other dialect.
    fun W(key: Int): Composer = startRestartGroup(key)
    fun r(): ScopeUpdater = endRestartGroup()
    fun N(parametersChanged: Int, flag: Boolean) = shouldExecute(parametersChanged, flag)
    fun Q() = skipToGroupEnd()
    fun K(): Any? = rememberedValue()
    fun e0(value: Any?) = updateRememberedValue(value)
    fun j(local: CompositionLocal): Any? = consume(local)
    fun V(key: Int) = startReplaceGroup(key)
    fun p(isNode: Boolean) = end(isNode)
    fun f(value: Any?) = changed(value)
    fun d(value: Int) = changed(value)
    fun g(value: Boolean) = changed(value)
    fun e(value: Long) = changed(value)
    fun h(value: Any?) = changedInstance(value)
    fun Y() = startReusableNode()
    fun k(factory: Any?) = createNode(factory)
    fun h0() = useNode()
    fun l(): PersistentCompositionLocalMap = currentLocals()
    fun S() = startDefaults()
    fun q() = endDefaults()
    /** defaultsInvalid: the tree recomposes whole, so a body always computes its defaults again. */
    fun x(): Boolean = true

    companion object {
        /** Composer.Empty, what a remembered slot holds before it is first written. */
        @JvmField val Empty = EmptyValue()
        private val NODE = Any()
        private val PROVIDER = Any()
    }
}

/** The restart scope under its other name. */
class ScopeUpdater : ScopeUpdateScope() {
    /** The block under the name the budget screen writes. */
    @JvmField var fillOutMeasureScope: Any? = null
    @JvmField var updater: Invalidator? = null
    @JvmField var updateBlock: Any? = null
}

/** The composer under its readable alias; the host's composer is one of these. */
class ComposerContext internal constructor(host: ComposeHost) : Composer(host), UiComposer

/** Schedules recomposition of every host when a state changes. */
object Recomposer {
    private val hosts = LinkedHashSet<ComposeHost>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var pending = false

    internal fun register(host: ComposeHost) = hosts.add(host)
    internal fun unregister(host: ComposeHost) = hosts.remove(host)

    /**
     * Compose's Recomposer recomposes only invalidated scopes, paced by the frame clock. Here the
     * first call posts one pass to the main looper that recomposes every registered host whole,
     * and later calls are dropped until that pass runs.
     */
    @JvmStatic fun invalidate() {
        if (pending) return
        pending = true
        handler.post {
            pending = false
            hosts.toList().forEach { it.recompose() }
        }
    }
}

/** The root of a composition: its composer, node tree and coroutine scope. */
class ComposeHost(private val content: (Composer) -> Unit) {
    val rootNode = UiNode()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val composer = ComposerContext(this)
    private var composing = false
    private var again = false

    init {
        Recomposer.register(this)
    }

    fun recompose() {
        if (composing) {
            again = true
            return
        }
        composing = true
        try {
            do {
                again = false
                composer.compose(rootNode, content)
            } while (again)
        } finally {
            composing = false
        }
    }

    fun dispose() {
        Recomposer.unregister(this)
        composer.dispose()
        scope.cancel()
    }
}
