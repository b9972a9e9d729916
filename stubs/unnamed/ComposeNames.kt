// Stand-in: Compose helpers under the other names the shared rows (SignedAmountLayout) call, each
// member the same as the stand-in it forwards to.
package unnamed

object ComposerHelper {
    @JvmStatic fun set(setter: NodeSetter, composer: Composer, value: Any?) = ComposeRuntime.set(setter, composer, value)
    @JvmStatic fun apply(composer: Composer) = ComposeRuntime.applyKeyHash(composer)
    @JvmStatic fun update(setter: NodeSetter, composer: Composer, value: Any?) = ComposeRuntime.set(setter, composer, value)
    @JvmStatic fun updateKeyHash(composer: Composer) = ComposeRuntime.applyKeyHash(composer)
    @JvmStatic fun setValue(setter: NodeSetter, composer: Composer, value: Any?) = ComposeRuntime.set(setter, composer, value)
    @JvmStatic fun applyPending(composer: Composer) = ComposeRuntime.applyKeyHash(composer)
    @JvmStatic fun endNode(composer: Composer) = ComposeRuntime.applyKeyHash(composer)
    @JvmStatic fun reset(composer: Composer) = ComposeRuntime.applyKeyHash(composer)
    @JvmStatic fun updateNode(composer: Composer) = ComposeRuntime.applyKeyHash(composer)
}

object ComposableLambdaFactory {
    @JvmStatic fun create(key: Int, block: Any?, composer: Composer): ComposableLambda = ComposableLambdaHelper.lambda(key, block, composer)
    @JvmStatic fun composableLambda(key: Int, block: Any?, composer: Composer): ComposableLambda = create(key, block, composer)
    @JvmStatic fun rememberLambda(key: Int, block: Any?, composer: Composer): ComposableLambda = create(key, block, composer)
}

object LayoutHelper {
    @JvmStatic fun measure(arrangement: VerticalArrangement, alignment: HorizontalAlignment, composer: Composer, changed: Int) =
        ColumnLayout.measurePolicy(arrangement, alignment, composer, changed)
    @JvmStatic fun columnPolicy(arrangement: VerticalArrangement, alignment: HorizontalAlignment, composer: Composer, changed: Int) =
        ColumnLayout.measurePolicy(arrangement, alignment, composer, changed)
}

object BoxLayouts {
    @JvmStatic fun measurePolicy(alignment: BiasAlignment, propagateMinConstraints: Boolean) = BoxLayout.measurePolicy(alignment, propagateMinConstraints)
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) = BoxLayout.box(modifier, composer, changed)
}

object ModifierSizes {
    @JvmField val fillHeight = SizeModifiers.FILL_HEIGHT
    @JvmStatic fun fillFraction(modifier: Modifier, fraction: Float) = SizeModifiers.fillWidth(modifier, fraction)
    @JvmStatic fun width(modifier: Modifier, width: Float) = SizeModifiers.width(modifier, width)
    @JvmStatic fun height(modifier: Modifier, height: Float) = SizeModifiers.height(modifier, height)
    @JvmStatic fun size(modifier: Modifier, size: Float) = SizeModifiers.size(modifier, size)
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float) = SizeModifiers.fillWidth(modifier, fraction)
    @JvmStatic fun heightInWithDefaults(modifier: Modifier, min: Float, max: Float, defaults: Int) = SizeModifiers.heightIn(modifier, min, max, defaults)
}

object ArrangementTags {
    @JvmField val TopStart = Alignments.BOX_DEFAULT
    @JvmField val Center = Alignments.CENTER
    @JvmField val Start = Alignments.COLUMN_HORIZONTAL
    @JvmField val CenterHorizontally = Alignments.CENTER_HORIZONTALLY
    @JvmField val CenterVertically = Alignments.ROW_VERTICAL
    @JvmField val Bottom = Alignments.BOTTOM
    @JvmField val rowAlignment = Alignments.TOP
    @JvmField val start = Alignments.COLUMN_HORIZONTAL
    @JvmField val centerVertically = Alignments.ROW_VERTICAL
    @JvmField val top = Alignments.TOP
    @JvmField val center: AlignmentValue = Alignments.CENTER
    @JvmField val ROW_ALIGNMENT: AlignmentLine = v15.e0
    @JvmField val BOX_ALIGNMENT = Alignments.BOX_DEFAULT
    /** The lazy value's not-yet-built marker (LazyImpl). */
    @JvmField val UNINITIALIZED: Any = SynchronizedLazy.UNINITIALIZED
}

object InteractionHelper {
    @JvmStatic fun clickableWith(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: ComposableFunction, defaults: Int) =
        ClickableHelper.clickable(modifier, enabled, onClickLabel, onClick, defaults)
}

object IconHelper {
    @JvmStatic fun icon(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        ImportButton.icon(icon, contentDescription, modifier, tint, composer, changed, defaults)
}
