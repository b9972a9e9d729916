/*
 * Lists the repository's recurring items in a scrolling column under a top bar. Each row is a
 * clickable line: the item's texts sit on the left and take the spare width, and its signed amount
 * sits at the right end.
 */
package unnamed

import com.hermansenlabs.saldo.R

/**
 * The recurring items (route 16): each active item with its name, how often and on which day it
 * repeats, when it is next due, and its amount. Add opens the recurring form empty, a row opens it
 * on that item.
 */
object RecurringScreen {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun content(app: AppComponent, navigator: Navigator, composer: Composer) {
        val repo = app.repository()
        // The value is cast unchecked to a list of NewTransaction; each element must be one for
        // the row code below.
        val items = StateHelper.collectWithInitial(repo, DefaultFormat, arrayOf(), ImportLoader(repo, null, 29), composer, 48).value as List<NewTransaction>
        val typography = composer.consume(TypographyLocal.LOCAL) as BankImportStrings
        emitNode(composer, SizeModifiers.FILL_ALL, ColumnLayout.measurePolicy(Arrangements.COLUMN_DEFAULT, Alignments.COLUMN_HORIZONTAL, composer, 0)) {
            ImportScaffold.topBar(ComposableSingletons.text(R.string.recurring_title), null, null,
                ComposableLambdaHelper.lambda(-120683642, AccountItemsSection(navigator, 2), composer), 0.0f, null, null, composer, 3078, 246)
            // The weight gives this column the height left under the top bar; it scrolls on its
            // own and has 16 of padding on each side.
            emitNode(composer, PaddingHelper.symmetric(RowScopeHelper.verticalScroll(WeightModifier(1.0f, true), RowScopeHelper.rememberScroll(composer)), 16.0f, 0.0f, 2),
                ColumnLayout.measurePolicy(Arrangements.COLUMN_DEFAULT, Alignments.COLUMN_HORIZONTAL, composer, 0)) {
                for (item in items) {
                    // Keyed by the item's id, so a row keeps its place in the composition when the
                    // list order changes.
                    composer.startMovableGroup(-1609371520, item.id)
                    val open = action { navigator.open(Navigator.RECURRING_FORM, item.id) }
                    // The whole width is clickable, with 12 of padding above and below the row.
                    emitNode(composer, PaddingHelper.symmetric(ClickableHelper.clickable(SizeModifiers.fillWidth(FillTag, 1.0f), false, null, open, 15), 0.0f, 12.0f, 1),
                        PageHelper.rowPolicy(Arrangements.ROW_DEFAULT, Alignments.ROW_VERTICAL, composer, 48)) {
                        // The text column takes the width left over after the amount.
                        emitNode(composer, WeightModifier(1.0f, true), ColumnLayout.measurePolicy(Arrangements.COLUMN_DEFAULT, Alignments.COLUMN_HORIZONTAL, composer, 0)) {
                            TextComposable.text(item.name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, typography.titleStyle, composer, 0, 0, 131070)
                            // How often, the day of the month (all but weekly items) and the next due date.
                            emitNode(composer, null, PageContent(SpacedArrangement(8.0f, SpacingAlignment(0)), Alignments.ROW_VERTICAL)) {
                                TextComposable.text(UiFormatter.recurringFrequencyLabel(item.freq, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    typography.captionStyle, composer, 0, 0, 131070)
                                // Different group keys for items with and without a day keep the
                                // two shapes apart in the composition.
                                composer.startReplaceGroup(if (item.dayOfMonth != null) -1609371519 else -1609371518)
                                item.dayOfMonth?.let { SyncIntervalLabel(it, 5).invoke(composer, 0) }
                                composer.end(false)
                                TextComposable.text(UiFormatter.formatDisplayDate(item.nextDue, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    typography.captionStyle, composer, 0, 0, 131070)
                            }
                        }
                        // The amount is drawn last, so it sits at the row's right end.
                        SignedAmountLayout.SignedAmountText(item.amount, item.currency, null, null, false, true, composer, 0, 28)
                    }
                    composer.endMovableGroup()
                }
            }
        }
    }
}
