/*
 * Shows the book's categories as a read-only list. The category list is collected from the
 * repository as composition state, so the screen draws again whenever the loader emits a new list.
 * The layout is a full-size column holding a top bar and, below it, a scrolling column of headings
 * and rows. Movable groups keyed by kind and by category id keep each heading's and row's
 * composition state with its data when the list changes order.
 */
package unnamed

import com.hermansenlabs.saldo.R

/**
 * The book's categories (route 17): the expense categories, then the income ones, each with its
 * icon and label as the category picker names it. Nothing edits a category, so the list only shows them.
 */
object CategoriesScreen {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun content(app: AppComponent, composer: Composer) {
        val repo = app.repository()
        val categories = StateHelper.collectWithInitial(repo, DefaultFormat, arrayOf(), ImportLoader(repo, null, 30), composer, 48).value as List<CategoryEntity>
        val typography = composer.consume(TypographyLocal.LOCAL) as BankImportStrings
        emitNode(composer, SizeModifiers.FILL_ALL, ColumnLayout.measurePolicy(Arrangements.COLUMN_DEFAULT, Alignments.COLUMN_HORIZONTAL, composer, 0)) {
            ImportScaffold.topBar(ComposableSingletons.text(R.string.categories_title), null, null, null, 0.0f, null, null, composer, 6, 254)
            // The weight of 1 gives this column the height left under the top bar, so only the
            // list scrolls and the bar stays in place.
            emitNode(composer, PaddingHelper.symmetric(RowScopeHelper.verticalScroll(WeightModifier(1.0f, true), RowScopeHelper.rememberScroll(composer)), 16.0f, 0.0f, 2),
                ColumnLayout.measurePolicy(SpacedArrangement(8.0f, SpacingAlignment(0)), Alignments.COLUMN_HORIZONTAL, composer, 6)) {
                // groupBy keeps the order in which each kind first appears in the list, so the
                // order of the headings follows the repository's ordering; a kind with no
                // categories gets no heading.
                for ((kind, group) in categories.groupBy { it.kind }) {
                    composer.startMovableGroup(-1609371517, kind)
                    // Only INCOME gets the income heading; any other kind, TRANSFER included, is
                    // headed with the expense label.
                    TextComposable.text(Strings.get(if (kind == TransactionType.INCOME) R.string.label_income else R.string.label_expense, composer), null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, typography.titleStyle, composer, 0, 0, 131070)
                    for (category in group) {
                        composer.startMovableGroup(-1609371516, category.id)
                        emitNode(composer, SizeModifiers.fillWidth(FillTag, 1.0f), PageHelper.rowPolicy(SpacedArrangement(12.0f, SpacingAlignment(0)), Alignments.ROW_VERTICAL, composer, 54)) {
                            SignedAmountLayout.IconLabel(category.icon, category.color, 0, null, composer, 0, 4)
                            TextComposable.text(UiFormatter.transactionCategoryLabel(category, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                        }
                        composer.endMovableGroup()
                    }
                    composer.endMovableGroup()
                }
            }
        }
    }
}
