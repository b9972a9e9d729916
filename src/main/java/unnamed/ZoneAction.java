/*
 * Composes the overview's own blocks, chosen by kind. Kind 0 builds a ContentCard titled from a
 * string resource. Its content is a fresh ZoneAction of kind 1 over the same Overview, so the
 * card's inside is this class again. Kind 1 draws overview.history as an item list. Kind 4 writes
 * a headline and a date-range line in the current theme's styles.
 */
package unnamed;

import com.hermansenlabs.saldo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The overview's items of the overview alone, one class with a kind: 4 the header with the
 * period, 0 the card of the last six months' income and expenses, 1 that card's chart.
 */
public final class ZoneAction implements Function3<Object, Object, Object, Object> {
    public final Overview overview;
    public final byte kind;

    public ZoneAction(Overview overview, byte kind) {
        this.overview = overview;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        Overview overview = this.overview;
        switch (this.kind) {
            case 4: {
                // The month's full name, then its first and last day.
                BankImportStrings styles = ThemeColors.current(c);
                String month = UiFormatter.formatMonthName(overview.month, c, 2);
                TextComposable.text(month, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, styles.headlineStyle, c, 0, 0, 131070);
                String range = UiFormatter.formatDisplayDate(overview.rangeFrom, c) + " – " + UiFormatter.formatDisplayDate(overview.rangeTo, c);
                // The range line uses the extended theme's muted colour and the secondary style,
                // under the headline-styled month.
                TextComposable.text(range, null, ThemeColors.currentExtended(c).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, styles.secondary, c, 0, 0, 131066);
                return Unit.INSTANCE;
            }
            case 0: {
                String title = StringResources.stringResource(R.string.overview_history, c);
                // The kind 1 instance is created anew on each run and keeps a reference to the
                // same Overview.
                SignedAmountLayout.ContentCard(title, null, null, ComposableLambdaFactory.create(-1398225125, new ZoneAction(overview, (byte) 1), c), c, 3072, 6);
                return Unit.INSTANCE;
            }
            case 1: {
                SignedAmountLayout.ItemList(overview.history, EmptyModifier.INSTANCE, c, 0);
                return Unit.INSTANCE;
            }
            default:
                // Any kind other than 0, 1 and 4 is rejected with an exception.
                throw new IllegalArgumentException("ZoneAction kind " + this.kind);
        }
    }
}
