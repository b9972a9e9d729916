/*
 * Bottom-bar tab items, list-item keys and a shared end spacer for the overview and the lists. The
 * tab objects are compared with the navigator's current tab to light one bottom-bar item, and a
 * click hands that same object back to the navigator. KeySelector gives list rows stable keys, and
 * one spacer lambda pads the end of both the overview and the grouped lists.
 */
package unnamed

/** The main screen's tabs, as the navigator's tab holds them; no tab is the overview. */
object OverviewSelection
object TransactionsSelection
object BudgetSelection
object MoreSelection

/** A tab of the main screen's bottom bar. */
object NavBarItem {
    /**
     * Selected when the navigator's tab is selection (no tab is the overview); a click selects
     * it. Shows the icon, then badge when it is above 0 (defaults & 16 leaves none), then label.
     */
    @JvmStatic fun item(scope: LayoutScope, callbacks: ImportCallbacks, selection: Any, icon: ImageVector, label: Int, badge: Long,
                        composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(-1353823410)
        // callbacks must be the Navigator itself; any other ImportCallbacks fails this cast.
        val navigator = callbacks as Navigator
        val selected = navigator.tab.value == selection
        // Bit 16 of defaults means no badge was passed: badge 3 with defaults 0 shows 3, and with
        // defaults 16 shows nothing.
        val count = if (defaults and 16 != 0) 0L else badge
        // A click calls select even on the tab that is already selected.
        emitNode(composer, Modifier.then(ToggleElement(selected, true) { navigator.select(selection) }), null) {
            ImportButton.icon(icon, null, null, 0L, composer, 0, 0)
            // The badge sits in its own group, so showing or hiding it leaves the label's place in
            // the composition unchanged.
            composer.startReplaceGroup(-1353823409)
            if (count > 0) plainText(count.toString(), composer)
            composer.end(false)
            plainText(Strings.get(label, composer), composer)
        }
        composer.endRestartGroup()
    }
}

/** What the overview and the transaction list open: a transaction, by its id. */
class ScreenActions(@JvmField val openTransaction: (String) -> Any?)

/**
 * The key of a list item; kind 2 is a transaction row's, its transaction's id, or a budget row's,
 * its category; kind 3 a category's id.
 */
class KeySelector(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        // A BudgetRow is tested first; any other argument must be a ReceiptEntry, or the cast
        // throws.
        2 -> if (arg is BudgetRow) arg.categoryId else (arg as ReceiptEntry).transaction.id
        3 -> (arg as CategoryEntity).id
        else -> throw IllegalArgumentException("KeySelector kind $kind")
    }
}

/** The lists' last item: space below the last row. */
object OverviewSpacers {
    @JvmField val bottomSpacer = ComposableLambda(-1285470521, false, object : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            emitNode(composer as Composer, SizeModifiers.height(Modifier, 88f), SpacerNode.instance) {}
            return Unit
        }
    })
}

object GroupedListSpacers {
    /**
     * This is the same lambda object as the overview's, so both lists end with the same gap of
     * height 88.
     */
    @JvmField val bottomSpacer = OverviewSpacers.bottomSpacer
}
