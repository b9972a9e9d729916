/*
 * Holds shared row data and small composable function objects for the lists and forms.
 * ReceiptEntry carries what a transaction row shows. AmountColors hands out a ColorTriple through
 * a composition local, which callers read with current. ClickHandler and RecentContent use a kind
 * field to pick which body runs, so one class serves many call sites. RecentContent reads first,
 * second and third by position and casts them per kind, so a caller must pass the types its kind
 * expects or invoke fails with a ClassCastException.
 */
package unnamed

/**
 * A transaction as its list row shows it: the category's name and builtin key (kind), the
 * category's icon and colour, the receipt's title and whether the receipt has an image.
 */
data class ReceiptEntry(
    @JvmField val category: String?,
    @JvmField val kind: String?,
    @JvmField val transaction: Transaction,
    @JvmField val iconName: String?,
    @JvmField val colorIndex: Int?,
    @JvmField val customTitle: String?,
    @JvmField val hasAttachment: Boolean,
)

/** The colours of signed amounts. */
class ColorTriple(@JvmField val positive: Long, @JvmField val negative: Long, @JvmField val neutral: Long)

object AmountColors {
    @JvmField val LOCAL = CompositionLocal {
        ColorTriple(ColorValues.argb(0xFF2E7D32L), ColorValues.argb(0xFFC62828L), ColorValues.argb(0xFF1F1F1FL))
    }

    /**
     * The cast means whatever is provided for LOCAL must be a ColorTriple.
     */
    @JvmStatic fun current(composer: Composer): ColorTriple = composer.consume(LOCAL) as ColorTriple
}

/** The click lambda a row remembers: it calls the row's onClick. Kind 1 is TransactionRow's, 2 ItemCard's. */
class ClickHandler(@JvmField val onClick: ComposableFunction, @JvmField val kind: Byte) : ComposableFunction {
    override fun invoke(): Any? = onClick()
}

/**
 * Composable content lambdas, one class with a kind. Kind 0 is a document screen's content: the
 * error, when the download failed (third), then the document (first) once there is a copy, else a
 * progress mark while it loads (second: whether it is empty). Kind 2 is ContentCard's inner
 * column: the title, the card's content, then its body (first, second, third). Kind 3 is the
 * import's recent-rows card: the parse, the accounts and the selected one (importRecentRows).
 * Kinds 4, 5 and 17 are the form parts' chips, selected when theirs is the selected value
 * (second); a click hands the value to onSelect (third): 4 the recent categories (first, a list),
 * 5 the currencies (first the label that leads them, if any), 17 one category (first).
 */
class RecentContent(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Byte) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        when (kind.toInt()) {
            // Pads the column by 16. The optional title sits in its own replace group, so its
            // appearing or vanishing leaves the groups of the content and body slots that follow
            // in place.
            2 -> emitNode(c, PaddingHelper.all(Modifier, 16f), ColumnMeasurePolicy(Arrangements.COLUMN_DEFAULT, Alignments.COLUMN_HORIZONTAL)) {
                val title = first as String?
                c.startReplaceGroup(-1863791644)
                if (title != null) {
                    val style = (c.consume(TextStylesLocal.local) as TextStyles).titleText
                    TextComposable.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, c, 0, 0, 131070)
                }
                c.end(false)
                composeSlot(c, -1863791643, second)
                // Only the body slot is given the column scope; the content slot above is composed
                // without it.
                composeSlot(c, -1863791642, third, ColumnScopeInstance)
            }
            0 -> {
                // All three kind 0 fields are MutableValue holders, unwrapped on each invoke.
                val error = (third as MutableValue<*>).value as String?
                c.startReplaceGroup(-1385301447)
                if (error != null) TextComposable.text(error, PaddingHelper.all(FillTag, 16.0f), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)
                c.end(false)
                // The group key follows the flag, so switching between the spacer branch and the
                // document branch swaps groups rather than reusing one.
                c.startReplaceGroup(if ((second as MutableValue<*>).value as Boolean) -1385301446 else -1385301445)
                // Example: error "x" with the flag true shows only the error, because the spacer
                // is skipped. The same error with the flag false shows both the error and the
                // markdown held in first.
                if (second.value as Boolean) {
                    if (error == null) SpacerHelper.spacer(null, 0L, 0.0f, 0L, 0, 0.0f, c, 0, 0)
                } else {
                    MarkdownRenderer.ShowMarkdown((first as MutableValue<*>).value as String, c, 0)
                }
                c.end(false)
            }
            3 -> importRecentRows(first as ParseResult, (second as MutableValue<*>).value as List<*>, (third as MutableValue<*>).value as String?, c)
            // Every entry must be a CategoryEntity, and all the chips share one selected id and
            // one handler.
            4 -> (first as List<*>).forEach { categoryChip(it as CategoryEntity, second as String?, third as ChangeHandler, c) }
            5 -> {
                val selected = second as String?
                (first as String?)?.let { TextComposable.text(it, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070) }
                // Example: selected "CHF" gives the six listed codes and then CHF. Selected "EUR",
                // or null or empty, gives just the six.
                val currencies = if (selected.isNullOrEmpty() || selected in CURRENCIES) CURRENCIES else CURRENCIES + selected
                for (code in currencies) {
                    TextHelper.selectableChip(code == selected, TypeSelectAction(third as ChangeHandler, code, 8), TextLambda(code, 8),
                        null, false, null, null, null, null, null, c, 384, 4088)
                }
            }
            17 -> categoryChip(first as CategoryEntity, second as String?, third as ChangeHandler, c)
            else -> throw IllegalArgumentException("RecentContent kind $kind")
        }
        return Unit
    }

    private fun categoryChip(category: CategoryEntity, selected: String?, onSelect: ChangeHandler, c: Composer) {
        // A chip is selected when the category's id equals the selected id, and its click passes
        // that id to onSelect.
        TextHelper.selectableChip(category.id == selected, TypeSelectAction(onSelect, category.id, 8), TextLambda(UiFormatter.transactionCategoryLabel(category, c), 8),
            null, false, null, null, null, null, null, c, 384, 4088)
    }

    companion object {
        /** The currencies offered; a selected one that is not among them comes last. */
        @JvmField val CURRENCIES = listOf("NOK", "SEK", "DKK", "EUR", "USD", "GBP")
    }
}
