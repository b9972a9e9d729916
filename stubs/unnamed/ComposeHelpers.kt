// Stand-in for the Compose runtime helpers the compiled screens call under invented names: the
// function types (Action, ValueCallback), composable lambdas, the node factory and setters
// (Updater.set), state factories, produceState, and the effects (rememberCoroutineScope,
// LaunchedEffect, DisposableEffect). Built on the composer in ComposeRuntime.kt.
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Kotlin's Function0 under the names the screens give click callbacks: ComposableFunction, Action. */
interface ComposableFunction : () -> Any? {
    /** invoke under the name a Supplier gives it. */
    fun get(): Any? = invoke()
}

/** Also a Runnable-style action: run and invoke are one call; an implementation overrides one of them. */
interface Action : ComposableFunction {
    fun run() { invoke() }
    override fun invoke(): Any? = run()
}

/** Kotlin's Function1 under the name the forms give value callbacks; it is a ValueCallback. */
interface ChangeHandler : (Any?) -> Any?, ValueCallback

/** Makes an Action of a Kotlin function. */
fun action(block: () -> Any?): Action = object : Action {
    override fun invoke(): Any? = block()
}

/**
 * A callback of one value: a Function1 (onValueChange), or a suspend (MutableValue) -> Unit that
 * fills produceState's state. A marker beside the function type, which the callbacks implement.
 */
interface ValueCallback

/** kotlinx's CoroutineScope under the name the screens cast remembered scopes to. */
interface CoroutineScope : kotlinx.coroutines.CoroutineScope, TaskScope, fh0

/**
 * A composable lambda: invoking it runs block, a Function2 (composer, changed) or a Function3
 * (scope, composer, changed), in a restart group of its key. It is also the Function2 that
 * ContinuationBlock names.
 */
open class ComposableLambda(@JvmField val key: Int, @JvmField val tracked: Boolean, @JvmField var block: Any?) :
    ContinuationBlock, Function3<Any?, Any?, Any?, Any?>, ContentSlot {
    override fun g(receiver: Any?, continuation: Any?): Any? = invoke(receiver, continuation)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The scope that endRestartGroup returns is dropped, and tracked is never read, so this
        // lambda is never re-run on its own; Compose's ComposableLambdaImpl registers itself in
        // that scope so that it can recompose alone.
        val c = (composer as Composer).startRestartGroup(key)
        val result = (block as Function2<Any?, Any?, Any?>).invoke(c, changed)
        c.endRestartGroup()
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = (composer as Composer).startRestartGroup(key)
        val result = (block as Function3<Any?, Any?, Any?, Any?>).invoke(scope, c, changed)
        c.endRestartGroup()
        return result
    }
}

object ComposableLambdaHelper {
    /** rememberComposableLambda: one remembered lambda for the position, its block kept current. */
    @JvmStatic fun lambda(key: Int, block: Any?, composer: Composer): ComposableLambda {
        val old = composer.rememberedValue()
        if (old is ComposableLambda) return old.also { it.block = block }
        return ComposableLambda(key, true, block).also { composer.updateRememberedValue(it) }
    }
}

/** A composable lambda under the type name ContentCard gives its body. */
interface ContentSlot

/** What createNode takes to make a node; a factory of delegate nodes makes one for a source with a. */
interface NodeFactory {
    fun a(source: NodeSource): DelegateNode = throw UnsupportedOperationException("Not a delegate node factory")
}

/** Makes a layout node: ComposeUiNode.Constructor, which createNode calls. */
interface ComposeNodeMarker : NodeFactory, eb1, () -> UiNode {
    companion object {
        @JvmField val Constructor: ComposeNodeMarker = UiNodeFactories.CONSTRUCTOR
        @JvmField val FACTORY: ComposeNodeMarker = Constructor
        @JvmField val nodeFactory: ComposeNodeMarker = UiNodeFactories.CONSTRUCTOR
        @JvmField val factory: ComposeNodeMarker = UiNodeFactories.CONSTRUCTOR
    }
}

object UiNodeFactories {
    @JvmField val CONSTRUCTOR: ComposeNodeMarker = object : ComposeNodeMarker {
        override fun invoke() = UiNode()
    }
}

/** Updates a property of the current node. */
interface NodeSetter : (UiNode, Any?) -> Unit

/** The node setter of the composite key hash. */
interface KeyHashSetter : NodeSetter

/** The setters of ComposeUiNode. */
object ComposeSetters {
    @JvmField val SET_MEASURE_POLICY: NodeSetter = object : NodeSetter {
        override fun invoke(node: UiNode, value: Any?) { node.measurePolicy = value }
    }
    @JvmField val SET_LOCALS: NodeSetter = object : NodeSetter {
        override fun invoke(node: UiNode, value: Any?) { node.locals = value as PersistentCompositionLocalMap? }
    }
    @JvmField val SET_MODIFIER: NodeSetter = object : NodeSetter {
        override fun invoke(node: UiNode, value: Any?) { node.modifier = value as Modifier }
    }
    @JvmField val SET_KEY_HASH = IntSetter(0)

    // The same setters under the names of the other dialect.
    @JvmField val setMeasurePolicy = SET_MEASURE_POLICY
    @JvmField val setCompositionLocals = SET_LOCALS
    @JvmField val setModifier = SET_MODIFIER
    @JvmField val setPolicy = SET_MEASURE_POLICY
    @JvmField val setLocals = SET_LOCALS
    @JvmField val setCompositeKeyHash = SET_KEY_HASH
    @JvmField val setLocalMap = SET_LOCALS
    @JvmField val SET_LOCAL_MAP = SET_LOCALS
    @JvmField val SET_COMPOSITE_KEY_HASH = SET_KEY_HASH
    @JvmField val setKeyHash = SET_KEY_HASH
    @JvmField val SET_DENSITY = SET_LOCALS
    @JvmField val SET_COMPOSITE_KEY = SET_KEY_HASH
    @JvmField val setPageContent = SET_MEASURE_POLICY
    @JvmField val setDensity = SET_LOCALS
}

object ComposeRuntime {
    /** Updater.set: applies value to the current node. Every pass re-applies, so no slot is kept. */
    @JvmStatic fun set(setter: NodeSetter, composer: Composer, value: Any?) = composer.apply(value, setter)

    /** The compiled follow-up of a key hash set; set has applied it already. */
    @JvmStatic fun applyKeyHash(composer: Composer) {}

    /** rememberCoroutineScope under this object's name. */
    @JvmStatic fun rememberScope(composer: Composer): kotlinx.coroutines.CoroutineScope = DocFetcher.rememberScope(composer)
}

object ComposeScope {
    /** materializeModifier: the chain has no composed elements here, so it stays as it is. */
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = modifier
    @JvmStatic fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = materialize(composer, modifier)
    @JvmStatic fun withLayout(composer: Composer, modifier: Modifier): Modifier = materialize(composer, modifier)
}

/** Emits a layout node as the compiled screens do; content composes its children. */
internal inline fun emitNode(composer: Composer, modifier: Modifier?, policy: Any?, content: () -> Unit): UiNode {
    val keyHash = composer.compoundKeyHash.hashCode()
    val locals = composer.currentLocals()
    composer.startReusableNode()
    if (composer.inserting) composer.createNode(UiNodeFactories.CONSTRUCTOR) else composer.useNode()
    val node = composer.currentNode
    ComposeRuntime.set(ComposeSetters.SET_MEASURE_POLICY, composer, policy)
    ComposeRuntime.set(ComposeSetters.SET_LOCALS, composer, locals)
    ComposeRuntime.set(ComposeSetters.SET_KEY_HASH, composer, keyHash)
    ComposeRuntime.set(ComposeSetters.SET_MODIFIER, composer, ComposeScope.materialize(composer, modifier ?: Modifier))
    content()
    composer.end(true)
    return node
}

/** Runs an optional composable part in a group of its own, so that what follows keeps its slots. */
@Suppress("UNCHECKED_CAST")
internal fun composeSlot(composer: Composer, key: Int, content: Any?, scope: Any? = null) {
    composer.startReplaceGroup(key)
    when (content) {
        null -> {}
        is ComposableLambda -> if (content.block is Function3<*, *, *, *>) content.invoke(scope, composer, 0) else content.invoke(composer, 0)
        is Function3<*, *, *, *> -> (content as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, 0)
        else -> (content as Function2<Any?, Any?, Any?>).invoke(composer, 0)
    }
    composer.end(false)
}

object StateFactory {
    /** mutableStateOf */
    @JvmStatic fun <T> mutableOf(value: T): MutableStateBox<T> = MutableStateBox(value)
    @JvmStatic fun <T> mutableStateOf(value: T): MutableStateBox<T> = mutableOf(value)
    @JvmStatic fun <T> create(value: T): MutableStateBox<T> = mutableOf(value)
    @JvmStatic fun <T> createBox(value: T): MutableStateBox<T> = mutableOf(value)

    /** mutableStateOf under the name the merged classes call; its state is a ColorState. */
    @JvmStatic fun createState(value: Any?): ColorState = ColorState(value)

    /** rememberUpdatedState: one remembered state, given value on every pass. */
    @JvmStatic fun createState(value: Any?, composer: Composer): ColorState =
        composer.remember { ColorState(value) }.also { it.value = value }
}

object StateHelper {
    /** The bounds an item is placed in, from the pass's measurer and placement; null when nothing was placed. */
    @JvmStatic fun createPendingCall(scope: je2, pass: Int, measurer: Measurer, placement: Placement?, rtl: Boolean, width: Int): PendingCall? =
        placement?.let { PendingCall(it.left.toFloat(), it.top.toFloat(), (it.left + width).toFloat(), it.bottom.toFloat()) }

    /** derivedStateOf: a state whose value calc computes on each read. */
    @JvmStatic fun createAnimated(calc: ComposableFunction): AnimatedValue<Any?> = DerivedState(calc)
    /** The value of derivedStateOf(calc), read at once. */
    @JvmStatic fun deriveValue(calc: ComposableFunction, composer: Composer): Any? = createAnimated(calc).value

    /** produceState(null, key, *keys, producer) */
    @JvmStatic fun collect(key: Any?, keys: Array<Any?>, producer: ValueCallback, composer: Composer): MutableStateBox<Any?> =
        produce(null, key, keys, producer, composer)

    /** produceState(initial, key, *keys, producer) */
    @JvmStatic fun collectWithInitial(key: Any?, initial: Any?, keys: Array<Any?>, producer: ValueCallback, composer: Composer, changed: Int): MutableStateBox<Any?> =
        produce(initial, key, keys, producer, composer)

    /** A query's state (the sync screen's): the query runs again after each write to the repository's book. */
    @JvmStatic fun rememberQuery(repo: FinanceRepository, initial: Any?, keys: Array<Any?>, query: (Any?) -> Any?, composer: Composer, changed: Int): MutableStateBox<Any?> =
        produce(initial, repo, keys, object : ValueCallback, suspend (MutableValue<Any?>) -> Unit {
            override suspend fun invoke(state: MutableValue<Any?>) = repo.database.changes.collect { state.value = query.invoke(null) }
        }, composer)
    @JvmStatic fun rememberOptionalQuery(repo: FinanceRepository, keys: Array<Any?>, query: (Any?) -> Any?, composer: Composer): MutableStateBox<Any?> =
        rememberQuery(repo, null, keys, query, composer, 0)

    /** The state is remembered once; the producer fills it, started again when the keys change. */
    @Suppress("UNCHECKED_CAST")
    private fun produce(initial: Any?, key: Any?, keys: Array<Any?>, producer: ValueCallback, composer: Composer): MutableStateBox<Any?> {
        val result = composer.remember { StateFactory.mutableOf(initial) } as MutableStateBox<Any?>
        val fill = producer as suspend (MutableValue<Any?>) -> Unit
        val task: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { fill(result) }
        DocFetcher.launchEffect(task, composer, key, *keys)
        return result
    }
}

/** rememberCoroutineScope's scope: a child of the composition's, cancelled when it leaves. */
class RememberedCoroutineScope(parent: CoroutineContext) : CoroutineScope, RememberObserver {
    override val coroutineContext: CoroutineContext = parent + Job(parent[Job])
    override fun onRemembered() {}
    override fun onForgotten() = coroutineContext.cancel()
}

/** LaunchedEffect's task: launched when remembered, cancelled when forgotten. */
private class LaunchedEffectTask(private val parent: kotlinx.coroutines.CoroutineScope, private val task: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) :
    RememberObserver {
    private var job: Job? = null
    override fun onRemembered() {
        job?.cancel()
        job = parent.launch(block = task)
    }
    override fun onForgotten() {
        job?.cancel()
        job = null
    }
}

/** What a DisposableEffect's effect returns: run when the effect leaves or its key changes. */
interface DisposableEffectResult {
    fun dispose()
}

/** The receiver of a DisposableEffect's effect. */
object DisposableEffectScope : EffectScope {
    @JvmStatic fun onDispose(block: Action): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() {
            block()
        }
    }
}

private class DisposableEffectTask(private val effect: (Any?) -> Any?) : RememberObserver {
    private var result: Any? = null
    override fun onRemembered() {
        result = effect(DisposableEffectScope)
    }
    override fun onForgotten() {
        (result as? DisposableEffectResult)?.dispose()
        result = null
    }
}

/** The effects. */
object DocFetcher {
    /** rememberCoroutineScope (the caller remembers it). */
    @JvmStatic fun rememberScope(composer: Composer): CoroutineScope = RememberedCoroutineScope(composer.scope.coroutineContext)
    @JvmStatic fun create(composer: Composer): CoroutineScope = rememberScope(composer)

    /** LaunchedEffect(*keys) { block }: block is a suspend (CoroutineScope) -> Unit. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun launchEffect(block: Any, composer: Composer, vararg keys: Any?) {
        var invalid = false
        for (key in keys) invalid = composer.changed(key) or invalid
        val old = composer.rememberedValue()
        if (invalid || old === Composer.Empty) {
            composer.updateRememberedValue(LaunchedEffectTask(composer.scope, block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit))
        }
    }

    @JvmStatic fun observe(key: Any?, effect: Predicate, composer: Composer) = disposableEffect(key, effect, composer)

    /** DisposableEffect(key) { effect }: effect gets DisposableEffectScope, returns its onDispose. */
    @JvmStatic fun disposableEffect(key: Any?, effect: (Any?) -> Any?, composer: Composer) {
        val invalid = composer.changed(key)
        val old = composer.rememberedValue()
        if (invalid || old === Composer.Empty) composer.updateRememberedValue(DisposableEffectTask(effect))
    }

    /** Kotlin's Grouping.eachCount under the name the account chips call: how many items have each key. */
    @JvmStatic fun countGroups(grouping: Grouping<Any?, Any?>): Map<Any?, Int> = grouping.eachCount()
}

/** Kotlin's EmptyList under its invented name. */
object DefaultFormat : List<Any?> by emptyList(), RandomAccess, java.io.Serializable {
    @JvmField val EMPTY: DefaultFormat = this
    @JvmField val DEFAULT: DefaultFormat = this
    @JvmField val NONE: DefaultFormat = this
    override fun equals(other: Any?) = other is List<*> && other.isEmpty()
    override fun hashCode() = 1
    override fun toString() = "[]"
}

/** remember: calc's value, kept in the next slot from the first composition on. */
@Suppress("UNCHECKED_CAST")
inline fun <T> Composer.remember(calc: () -> T): T {
    val old = rememberedValue()
    if (old !== Composer.Empty) return old as T
    return calc().also { updateRememberedValue(it) }
}

/** A composable lambda (composer, changed) of a Kotlin function. */
fun composableOf(body: (Composer) -> Unit): ContinuationBlock = object : ContinuationBlock {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        body(composer as Composer)
        return Unit
    }
}
