/*
 * UI state for one imported transaction, seeded from its pending data. Each field is a state
 * holder, and canFile combines the match kind with those holders to decide whether the entry may
 * be filed.
 */
package unnamed;

import java.util.Locale;

public final class TransactionState {
   public final ImportResult transaction;
   public final ColorState canFileFlag;
   public final ColorState selected;
   public final ColorState differenceState;
   public final ColorState merchant;
   public final ColorState memo;
   public final ColorState type;
   public final ColorState amountText;
   public final ColorState extra;
   public final ColorState submitted;

   public TransactionState(ImportResult transaction, String currencySymbol) {
      super();
      PendingTxn pending = transaction.pending;
      this.transaction = transaction;
      // Starts true only for a NEW match whose pending statuses lack PENDING.
      this.canFileFlag = StateFactory.createState(transaction.kind == MatchKind.NEW && !pending.filingStatuses.contains(TxnStatus.PENDING));
      Boolean initial = Boolean.FALSE;
      this.selected = StateFactory.createState(initial);
      this.differenceState = StateFactory.createState(null);
      String merchant = pending.merchant;
      long amount = pending.amount;
      this.merchant = StateFactory.createState(merchant);
      this.memo = StateFactory.createState(pending.memo);
      // Negative amounts are expenses, while zero and positive amounts are income; the amount text
      // shows the absolute value with the given symbol in the default locale.
      this.type = StateFactory.createState(amount < 0L ? TransactionType.EXPENSE : TransactionType.INCOME);
      long absAmount = Math.abs(amount);
      Locale locale = Locale.getDefault();
      this.amountText = StateFactory.createState(CurrencyFormatter.formatCurrency(absAmount, currencySymbol, locale, false));
      this.extra = StateFactory.createState(transaction.extra);
      this.submitted = StateFactory.createState(initial);
   }

   public final boolean canFile() {
      if (this.transaction.kind == MatchKind.ALREADY_FILED) {
         return false;
      } else if (!(Boolean) this.canFileFlag.getValue()) {
         return false;
      } else if (this.transaction.kind != MatchKind.UNSURE && this.transaction.kind != MatchKind.TWICE_IN_SHOT) {
         return true;
      } else {
         // UNSURE and TWICE_IN_SHOT entries also need the difference marked DIFFERENT; it starts
         // as null, so they cannot be filed until it is set.
         return (DifferenceState) this.differenceState.getValue() == DifferenceState.DIFFERENT;
      }
   }
}
