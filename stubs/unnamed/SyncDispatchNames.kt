// Stand-in: Compose foundation's Box placement names that DispatchAction's kind 0 (a Box's
// placement lambda) calls. Nothing is measured or placed on this host, so placing does nothing.
package unnamed

/** The layout direction's source: a measure scope. */
interface LayoutDirectionSource {
    /**
     * Null here; Compose's measure scope always reports Ltr or Rtl.
     */
    fun getLayoutDirection(): Any? = null
}

/** Box's measure policy: its content alignment. */
class BoxPolicy(@JvmField val alignment: Any?)

/** Placeable.PlacementScope */
interface PlacementContext

object BoxPlacement {
    /** placeInBox: nothing is placed on this host. */
    @JvmStatic fun placeInBox(placement: PlacementContext, placeable: AnchoredBounds, measurable: MeasurableItem, layoutDirection: Any?, width: Int, height: Int, alignment: Any?) {}
}
