// Stand-in for the material3 tooltip names that the first commit's TooltipContent calls: the
// tooltip state, its popup, the modifiers its anchor carries, the restart lambdas, and the runtime
// steps under the names this file gives them. Only the called members. No screen shows a tooltip;
// a shown one composes its content in a node of its own.
package unnamed

import kotlinx.coroutines.launch

/** TooltipState: whether it shows; show and dismiss change that. */
interface TooltipState {
    fun isVisible(): Boolean
    suspend fun show()
    fun dismiss()
    fun onDispose()
}

/** PopupPositionProvider. */
interface PopupPositioner

class PopupVisibility(@JvmField val focusable: Boolean)

object PopupLayout {
    /** Popup(positioner, onDismissRequest, properties, content): content in a node of its own that a back step dismisses. */
    @JvmStatic fun show(positioner: PopupPositioner, onDismissRequest: ComposableFunction, properties: PopupVisibility, content: ComposableLambda,
                        composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(-830247068)
        // The positioner and properties are not used here: Compose's Popup places its content
        // through the position provider and takes focus as its properties set, while this node
        // carries only the dismiss request.
        emitNode(composer, Modifier.then(DialogElement(onDismissRequest)), null) { content.invoke(composer, 0) }
        composer.endRestartGroup()
    }
}

/** The merged tooltip lambdas: kind 1 dismisses a shown tooltip that the pointer is not over. */
class PopupLambda(@JvmField val state: TooltipState, @JvmField val scope: CoroutineScope, @JvmField val hovered: MutableState<*>, @JvmField val kind: Byte) : ComposableFunction {
    override fun invoke(): Any? {
        if (state.isVisible() && hovered.value != true) state.dismiss()
        return Unit
    }
}

/** The description's content: the caller's content. */
class DescriptionContentLambda(@JvmField val description: String, @JvmField val content: ComposableContent, @JvmField val kind: Byte) : ContinuationBlock {
    override fun invoke(first: Any?, second: Any?): Any? = content.invoke(first, 0)
}

/** kind 11: the tooltip's DisposableEffect, which tells the state when it leaves. */
class SingleArgLambda(@JvmField val state: TooltipState, @JvmField val kind: Byte) : Predicate {
    override fun apply(arg: Any?): Any? = DisposableEffectScope.onDispose(action { state.onDispose() })
}

/** Selects the tooltip state's key for the anchor's modifier (kinds 0 and 1). */
class TooltipStateSelector(@JvmField val state: TooltipState, @JvmField val kind: Byte) : Predicate {
    override fun apply(arg: Any?): Any? = state
}

/** The anchor's labelled action (kind 4): shows the tooltip. */
class TooltipActionLambda(@JvmField val label: String, @JvmField val scope: CoroutineScope, @JvmField val state: TooltipState, @JvmField val kind: Byte) : ComposableFunction {
    override fun invoke(): Any? = scope.launch { state.show() }
}

class ActionElement(@JvmField val action: TooltipActionLambda) : Modifier

/** The anchor's press (kind 7) and hover (kind 3) handlers; no pointer reaches them on this host. */
class ScopeStateLambda(@JvmField val scope: CoroutineScope, @JvmField val state: TooltipState, @JvmField val kind: Byte) : Predicate {
    /**
     * Empty body returning Unit: in material3, a long press on the anchor launches the tooltip
     * state's show in this scope.
     */
    override fun apply(arg: Any?): Any? = Unit
}

class HoverStateLambda(@JvmField val state: TooltipState, @JvmField val hovered: MutableState<*>, @JvmField val kind: Byte) : Predicate {
    /**
     * Empty body returning Unit: in material3, the pointer entering the anchor shows the tooltip
     * and leaving it dismisses the tooltip.
     */
    override fun apply(arg: Any?): Any? = Unit
}

class HandlerElement(@JvmField val key: Any?, @JvmField val handler: Any?) : Modifier

object ModifierChains {
    @JvmStatic fun chain(modifier: Modifier, key: Any?, selector: Predicate): Modifier = modifier.then(HandlerElement(key, selector))
}

object EventModifiers {
    @JvmStatic fun attach(modifier: Modifier, handler: HoverStateLambda): Modifier = modifier.then(HandlerElement(null, handler))
}

object InputModifiers {
    @JvmStatic fun attach(modifier: Modifier, handler: ScopeStateLambda): Modifier = modifier.then(HandlerElement(null, handler))
}

// Restart lambdas

class TooltipSectionRestart(@JvmField val positioner: PopupPositioner, @JvmField val contentColor: ComposableContent, @JvmField val state: TooltipState,
                            @JvmField val content: ComposableContent, @JvmField val changed: Int) : ContinuationBlock {
    override fun invoke(first: Any?, second: Any?): Any? =
        TooltipContent.drawTooltipSection(positioner, contentColor, state, content, first as Composer, RecomposeFlags.updated(changed or 1))
}

class TintStyleRestart(@JvmField val color: Long, @JvmField val style: TextStyleSpec, @JvmField val content: ContinuationBlock, @JvmField val changed: Int) : ContinuationBlock {
    override fun invoke(first: Any?, second: Any?): Any? =
        TooltipContent.applyTintStyle(color, style, content, first as Composer, RecomposeFlags.updated(changed or 1))
}

class DescriptionTooltipRestart(@JvmField val positioner: PopupPositioner, @JvmField val state: TooltipState, @JvmField val scope: CoroutineScope,
                                @JvmField val focusable: Boolean, @JvmField val hovered: MutableState<*>, @JvmField val content: ComposableContent,
                                @JvmField val changed: Int) : ContinuationBlock {
    override fun invoke(first: Any?, second: Any?): Any? =
        TooltipContent.showDescriptionTooltip(positioner, state, scope, focusable, hovered, content, first as Composer, RecomposeFlags.updated(changed or 1))
}

class LabelTooltipRestart(@JvmField val state: TooltipState, @JvmField val hovered: MutableState<*>, @JvmField val content: ComposableContent,
                          @JvmField val changed: Int) : ContinuationBlock {
    override fun invoke(first: Any?, second: Any?): Any? =
        TooltipContent.showLabelTooltip(state, hovered, content, first as Composer, RecomposeFlags.updated(changed or 1))
}

// The runtime and layout steps under this file's names

object EffectHelpers {
    @JvmStatic fun rememberCoroutineScope(composer: Composer): CoroutineScope = DocFetcher.rememberScope(composer)
    /** LaunchedEffect of one, two and three keys. */
    @JvmStatic fun launchedEffect(block: Function2<*, *, *>, composer: Composer, key: Any?) = DocFetcher.launchEffect(block, composer, key)
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) = DocFetcher.launchEffect(block, composer, key1, key2)
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, key3: Any?, block: Function2<*, *, *>, composer: Composer) = DocFetcher.launchEffect(block, composer, key1, key2, key3)
    @JvmStatic fun disposableEffect(key: Any?, effect: Predicate, composer: Composer) = DocFetcher.disposableEffect(key, effect, composer)
}

object Alignment {
    @JvmField val TOP_START = Alignments.BOX_DEFAULT
}

object BoxMeasurePolicies {
    @JvmStatic fun create(alignment: BiasAlignment, propagateMinConstraints: Boolean): MeasurePolicy = BoxLayout.measurePolicy(alignment, propagateMinConstraints)
}

object ComposeTextState {
    @JvmStatic fun getCurrentCompositeKeyHash(composer: Composer): Int = CompositeKeys.currentKeyHash(composer)
}

object ComposedModifierKt {
    @JvmStatic fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = ComposeScope.materialize(composer, modifier)
}

object LayoutNodes {
    @JvmField val CONSTRUCTOR = UiNodeFactories.CONSTRUCTOR
}

object Updater {
    @JvmStatic fun set(setter: NodeSetter, composer: Composer, value: Any?) = ComposeRuntime.set(setter, composer, value)
}

object ComposeUiNodeSetters {
    @JvmField val SET_MEASURE_POLICY = ComposeSetters.SET_MEASURE_POLICY
    @JvmField val SET_COMPOSITION_LOCALS = ComposeSetters.SET_LOCALS
    @JvmField val SET_COMPOSITE_KEY_HASH = ComposeSetters.SET_KEY_HASH
    @JvmField val SET_MODIFIER = ComposeSetters.SET_MODIFIER
}

/** A composition local that values can be provided for. */
class ProvidableLocal(default: () -> Any?) : CompositionLocal(default) {
    fun provides(value: Any?): ProvidedValue = ProvidedValue(this, value)
    fun provide(value: Any?): ProvidedValue = provides(value)
}

class ProvidedValue(@JvmField val local: CompositionLocal, @JvmField val value: Any?)

object ColorLocals {
    @JvmField val LOCAL_COLOR = ProvidableLocal { ColorValue(ColorValues.BLACK) }
}

object CompositionProvider {
    /** CompositionLocalProvider(values, content). */
    @JvmStatic fun provide(values: Array<ProvidedValue>, content: ContinuationBlock, composer: Composer, changed: Int) {
        composer.startProviders(values.associate { it.local to it.value })
        content.invoke(composer, 0)
        composer.endProviders()
    }
}
