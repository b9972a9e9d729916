// Stand-in for the material3 date picker parts that the first commit's DatePickerNavContent calls:
// the month navigation's icon buttons, the day text's colours and colour animation, the box policy,
// the semantics element, the arrow vectors' builder. Only the called members. Colours are not
// animated on this host: a colour state takes its target at once.
package unnamed

import java.util.concurrent.atomic.AtomicInteger

/** An ImageVector built by VectorImageBuilder; it caches in ValueWrappers' holders. */
class VectorImage(builder: ImageVectorBuilder) : ImageVector(builder), ValueHolder {
    override fun get(): Any? = this
}

class VectorImageBuilder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
                         tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int) :
    ImageVectorBuilder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror) {
    override fun build(): VectorImage = VectorImage(this)
}

/** The path's close node under the name the arrows add. */
class ClosePath private constructor() {
    companion object {
        @JvmField val INSTANCE: PathNode = PathClose
    }
}

object DatePickerParts {
    /** The month navigation's IconButton: clickable when enabled, showing the icon's label. */
    @JvmStatic fun navigationButton(onClick: ComposableFunction, icon: ImageVector, label: String, modifier: Modifier?, enabled: Boolean,
                                    composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(1148919045)
        emitNode(composer, (modifier ?: Modifier).then(ClickableElement(enabled, onClick)), null) {
            ImportButton.icon(icon, label, null, 0L, composer, 0, 0)
        }
        composer.endRestartGroup()
    }
}

/** DatePickerColors as the day text reads them. */
class PickerColors(@JvmField val selectedColor: Long, @JvmField val highlightedColor: Long, @JvmField val defaultColor: Long)

/** Alignment, and the box policy made of one. */
interface AlignmentValue

interface LayoutPolicy

object BoxPolicies {
    /**
     * Any alignment that is not a BiasAlignment fails the cast with ClassCastException. Compose's
     * box measure policy accepts any Alignment.
     */
    @JvmStatic fun boxPolicy(alignment: AlignmentValue, propagateMinConstraints: Boolean): LayoutPolicy =
        BoxMeasurePolicy(alignment as BiasAlignment, propagateMinConstraints)
}

object CompositeKeys {
    @JvmStatic fun currentKeyHash(composer: Composer): Int = composer.compoundKeyHash.hashCode()
}

/** The merged semantics lambdas; kind 3 sets nothing that this host shows. */
class IndexedLambda(@JvmField val kind: Byte) : Predicate {
    override fun apply(arg: Any?): Any? = Unit
}

/** Modifier.semantics(properties) */
class SemanticsElement(@JvmField val properties: Predicate) : Modifier

object SemanticsIds {
    @JvmField val counter = AtomicInteger(0)
}

class TextAlignValue(@JvmField val value: Int)

/** Motion tokens: the spec a colour animation takes. */
class MotionEffect(@JvmField val name: String) {
    companion object {
        @JvmField val DefaultEffects = MotionEffect("DefaultEffects")
    }
}

object MotionTokens {
    @JvmStatic fun resolve(effect: MotionEffect, composer: Composer): MotionEffect = effect
}

object ColorAnimations {
    /** animateColorAsState(target, spec): a remembered state holding the target colour. */
    @JvmStatic fun animateColor(target: Long, spec: MotionEffect, composer: Composer): ColorState =
        composer.remember { ColorState(ColorValue(target)) }.also { if ((it.value as ColorValue).value != target) it.value = ColorValue(target) }
}
