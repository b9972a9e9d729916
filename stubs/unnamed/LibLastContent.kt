// Stand-in: the Compose names ComposeHelper's Content calls: its content type and empty default, the
// remembered state, the state policy, CompositionLocalProvider of one value and the composable
// lambda under the names it uses, and its three merged lambdas (body, restart, effect), whose
// bodies the first commit doesn't hold: plain, from their callers.
package unnamed

/** Content's content: a composable lambda (composer, changed). */
interface ContentFn : ContinuationBlock

object NoContent {
    /** The empty content: composes nothing. */
    @JvmField val EMPTY: ContentFn = object : ContentFn { override fun invoke(first: Any?, second: Any?): Any? = Unit }
}

/** The state Content provides to its body: the content it was remembered for. */
class RememberedState(@JvmField val content: ContentFn)

object StatePolicy { @JvmField val INSTANCE = EqualityPolicy.STRUCTURAL }

object CompositionLocalKt {
    @JvmStatic fun CompositionLocalProvider(value: ProvidedValue, content: ContinuationBlock, composer: Composer, changed: Int) =
        CompositionProvider.provide(arrayOf(value), content, composer, changed)
}

object LambdaFactory {
    @JvmStatic fun create(key: Int, block: Any?, composer: Composer) = ComposableLambdaHelper.lambda(key, block, composer)
}

/** Kind 0: Content's body, inside the provider: composes the content. */
class ContentBody(@JvmField val modifier: Modifier, @JvmField val holder: MutableStateBox<*>, @JvmField val content: ContentFn,
                  @JvmField val state: RememberedState, @JvmField val kind: Byte) : ContinuationBlock {
    override fun invoke(first: Any?, second: Any?): Any? = content.invoke(first, 0)
}

/** Kind 1: Content's restart, with its arguments and flags. */
class ContentRestarter(@JvmField val modifier: Modifier, @JvmField val slot: ProvidableLocal, @JvmField val content: ContentFn,
                       @JvmField val changed: Int, @JvmField val kind: Byte) : ContinuationBlock {
    override fun invoke(first: Any?, second: Any?): Any? =
        ComposeHelper.Content(modifier, slot, content, first as Composer, RecomposeFlags.updated(changed or 1))
}

/** Kind 10: the remembered state's DisposableEffect; nothing to undo when it leaves. */
class StateObserver(@JvmField val state: RememberedState, @JvmField val kind: Byte) : Predicate {
    override fun apply(arg: Any?): Any? = EmptyDisposable(kind)
}
