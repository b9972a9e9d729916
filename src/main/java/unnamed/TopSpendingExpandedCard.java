/*
 * Builds the overview screen's cards from one Overview and its ScreenActions, picking the card by
 * kind. An outer kind (3, 4 or 0) reads a localized title and wraps a ContentCard around a new
 * TopSpendingExpandedCard of the inner kind (1, 2 or 6). That inner card gets the same actions and
 * overview and draws the body when the card invokes it. Kind 5 has no title and hands the budget's
 * leftover to a ScreenLambda of kind 6 instead. Nothing here keeps mutable state, and every call
 * reads the Overview's fields afresh.
 */
package unnamed;

import com.hermansenlabs.saldo.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The overview's cards, one class with a kind: 3 net worth, 4 the upcoming recurring items, 5 the
 * budget, 0 the recent transactions; 1, 2 and 6 are the bodies of 3, 4 and 0.
 */
public final class TopSpendingExpandedCard implements Function3<Object, Object, Object, Object> {
    public final ScreenActions actions;
    public final Overview overview;
    public final byte kind;

    public TopSpendingExpandedCard(ScreenActions actions, Overview overview, byte kind) {
        this.actions = actions;
        this.overview = overview;
        this.kind = kind;
    }

    /**
     * Same as the first constructor with the first two arguments swapped, so either argument order
     * builds the same card.
     */
    public TopSpendingExpandedCard(Overview overview, ScreenActions actions, byte kind) {
        this(actions, overview, kind);
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        Overview overview = this.overview;
        // Kinds 0 to 6 are the only values handled; any other byte falls to the default and
        // throws.
        switch (this.kind) {
            case 3: {
                String title = StringResources.stringResource(R.string.overview_net_worth, c);
                // Each card passes its own key to ComposableLambdaFactory.create: -1726540610
                // here, one higher for each following card. The 3072 and 6 are passed to
                // ContentCard in the same way by every titled card.
                SignedAmountLayout.ContentCard(title, null, null, ComposableLambdaFactory.create(-1726540610, new TopSpendingExpandedCard(actions, overview, (byte) 1), c), c, 3072, 6);
                return Unit.INSTANCE;
            }
            case 1: {
                // Net worth is overview.total in the main currency, passed with the theme's
                // positive colour.
                SignedAmountLayout.SignedAmountText(overview.total, overview.mainCurrency, null, ThemeColors.current(c).positive, false, false, c, 0, 0);
                return Unit.INSTANCE;
            }
            case 4: {
                String title = StringResources.stringResource(R.string.overview_upcoming, c);
                SignedAmountLayout.ContentCard(title, null, null, ComposableLambdaFactory.create(-1726540609, new TopSpendingExpandedCard(actions, overview, (byte) 2), c), c, 3072, 6);
                return Unit.INSTANCE;
            }
            case 2: {
                // One line an item: its name, the day it is due and its amount.
                for (NewTransaction item : (List<NewTransaction>) overview.upcoming) {
                    // The parts are joined by two spaces into one string that reads name, due
                    // date, amount. An empty list draws no lines, but the card and its title still
                    // show.
                    String line = item.name + "  " + UiFormatter.formatDisplayDate(item.nextDue, c) + "  " + UiFormatter.formatAmount(item.amount, item.currency, c);
                    TextComposable.text(line, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ThemeColors.current(c).textColor, c, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // What is left of the month's budget, or the month's expenses without one.
                Long leftover = overview.summarizeSpend().left;
                // The null title gives this card no header, unlike the three others, and its last
                // argument is 7 rather than 6.
                SignedAmountLayout.ContentCard(null, null, null, ComposableLambdaFactory.create(-1726540608, new ScreenLambda(leftover, overview, (byte) 6), c), c, 3072, 7);
                return Unit.INSTANCE;
            }
            case 0: {
                String title = StringResources.stringResource(R.string.overview_recent, c);
                SignedAmountLayout.ContentCard(title, null, null, ComposableLambdaFactory.create(-1726540607, new TopSpendingExpandedCard(actions, overview, (byte) 6), c), c, 3072, 6);
                return Unit.INSTANCE;
            }
            case 6: {
                // The newest transactions with their dates; a row opens its transaction.
                for (ReceiptEntry entry : (List<ReceiptEntry>) overview.recent) {
                    String id = entry.transaction.id;
                    // A movable group keyed by the transaction's id lets a row's composed state
                    // follow its transaction when the list order changes.
                    c.startMovableGroup(-1726540606, id);
                    // Passing true as the third argument shows each row's date; a click opens the
                    // row's transaction by passing its id to actions.openTransaction.
                    SignedAmountLayout.TransactionRow(entry, null, true, ComposeHelpersKt.action(() -> actions.openTransaction.invoke(id)), c, 0, 0);
                    c.endMovableGroup();
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("TopSpendingExpandedCard kind " + this.kind);
        }
    }
}
