/*
 * Holds small pieces shared by the forms: click handlers, chip and button labels, dialog buttons
 * and the account chip row. Each one implements a function interface, so a form can pass it as a
 * callback or as slot content. The dialog buttons all end up in Buttons.text with a
 * ButtonLabelContent label. The delete confirmations launch a coroutine in the given scope, write
 * to the database, then call navigator.back in that order. AccountNameGrouping and
 * AccountChipsContent both key accounts by their trimmed name.
 */
package unnamed

import com.hermansenlabs.saldo.R
import kotlinx.coroutines.launch

/** A chip's click (kind 8): it hands its value (a transaction type, an id, a currency) to onSelect. */
class TypeSelectAction(@JvmField val onSelect: ChangeHandler, @JvmField val value: Any?, @JvmField val kind: Byte) : ComposableFunction {
    /**
     * The result of onSelect is returned unchanged.
     */
    override fun invoke(): Any? = onSelect(value)
}

/** The category picker's pick: it hands the id to onSelect, then closes the picker. */
class SelectAndDismiss(@JvmField val onSelect: ChangeHandler, @JvmField val onDismiss: ComposableFunction) : ChangeHandler {
    override fun invoke(value: Any?): Any? {
        // The value is handed over before the picker closes, so onSelect still sees the picker
        // open.
        onSelect(value)
        return onDismiss()
    }
}

/** Groups accounts by their trimmed name (kind 20), for counting accounts that share a name. */
class AccountNameGrouping(@JvmField val items: List<*>, @JvmField val kind: Byte) : Grouping<Any?, Any?> {
    override fun sourceIterator(): Iterator<Any?> = items.iterator()
    /**
     * Trimming makes names such as "Cash" and "Cash " share a key, matching the trimmed names that
     * AccountChipsContent looks up in counts.
     */
    override fun keyOf(element: Any?): Any? = (element as BankAccount).name.trim()
}

/** A plain Text of text, in style or the default. */
internal fun plainText(text: String, composer: Composer, style: TextStyle? = null) =
    TextComposable.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131070)

/** A button's or chip's label (kind 0): its text. */
class ButtonLabelContent(@JvmField val label: String, @JvmField val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        plainText(label, composer as Composer)
        return Unit
    }
}

/** The form parts' fixed contents: the cancel button's label and the date chip's icon. */
object StaticContents {
    /**
     * The keys are fixed, so the composer treats each of these as the same lambda on every
     * recomposition.
     */
    @JvmField val cancelContent = ComposableLambda(-1463087125, false, composableOf { c -> plainText(Strings.get(android.R.string.cancel, c), c) })
    @JvmField val dateIcon = ComposableLambda(-1463087124, false, composableOf { c ->
        ImportButton.icon(IconVector.named("Filled.DateRange"), null, null, 0L, c, 0, 4)
    })
}

/** A dialog's dismiss button: kind 7 the category picker's, which runs onDismiss; the account form's delete dialog, which closes. */
open class DismissButtonContent(@JvmField val onDismiss: ComposableFunction, @JvmField val kind: Byte) : ContinuationBlock {
    constructor(scope: CoroutineScope, repo: FinanceRepository, account: BankAccount, navigator: Navigator, showDialog: MutableValue<Any?>) :
        this(action { showDialog.value = false }, 0)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // The label is resolved at each composition from the platform's cancel string.
        Buttons.text(action { onDismiss() }, null, true, null, null, null, ButtonLabelContent(Strings.get(android.R.string.cancel, c), 0), c, 0, 0)
        return Unit
    }
}

/** The dismiss button under the name the budget dialogs give it. */
class ClickAction(onDismiss: ComposableFunction, kind: Byte) : DismissButtonContent(onDismiss, kind)

/** The category picker's other button (kind 24), when it has an action: no category; it runs the action and closes. */
class IconSlotContent(@JvmField val action: ComposableFunction, @JvmField val onDismiss: ComposableFunction, @JvmField val kind: Byte) : ContinuationBlock {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val onClick = action {
            // The action runs first and the picker closes after it, the same order as
            // SelectAndDismiss.
            action()
            onDismiss()
        }
        Buttons.text(onClick, null, true, null, null, null, ButtonLabelContent(Strings.get(R.string.label_uncategorized, c), 0), c, 0, 0)
        return Unit
    }
}

/** A dialog's cancel button: kind 6 the date dialog's, 4 the transaction form's delete dialog; it closes the dialog. */
class CancelButtonContent(showDialog: MutableStateBox<Any?>, kind: Byte) : DismissButtonContent(action { showDialog.value = false }, kind)

/**
 * A dialog's confirm button: kind 17 the date dialog's OK, which takes the picked date and closes
 * the dialog; kind 7 the account form's delete, which deletes the account and leaves the form;
 * kind 4 the transaction form's delete, the same for the transaction; kind 2 the recurring form's
 * delete, the same for the recurring item.
 */
class ConfirmButtonContent private constructor(private val onClick: Action, private val label: Int) : ContinuationBlock {
    constructor(state: DatePickerStateHolder, onValueChange: ChangeHandler, showDialog: MutableStateBox<Any?>, kind: Byte) : this(action {
        // When no date is picked, onValueChange is skipped but the dialog still closes; a picked
        // date is handed over as its toString.
        state.selectedDate?.let { onValueChange(it.toString()) }
        showDialog.value = false
    }, android.R.string.ok)

    constructor(scope: CoroutineScope, repo: FinanceRepository, account: BankAccount, navigator: Navigator, kind: Byte) : this(action {
        scope.launch {
            // Kind 0 of DbActionFunction does the account's write.
            repo.database.write { DbActionFunction(account.id, 0).invoke(it) }
            navigator.back()
        }
    }, R.string.account_delete)

    constructor(scope: kotlinx.coroutines.CoroutineScope, repo: FinanceRepository, transaction: Transaction, navigator: Navigator, kind: Byte) : this(action {
        scope.launch {
            // A receipt's transaction goes with its receipt row and image files.
            val receipt = transaction.receiptId?.let { repo.budgetLineDao.findById(it) }
            if (receipt != null) repo.receiptSync!!.value.deleteMarkedReceipts(transaction.id, receipt.id)
            // A transfer's other row goes with it.
            else repo.database.execute("UPDATE txn SET deleted = 1, updated_at = ?, dirty = 1 WHERE id = ? OR transfer_txn_id = ?", System.currentTimeMillis(), transaction.id, transaction.id)
            navigator.back()
        }
    }, R.string.txn_delete)

    constructor(scope: kotlinx.coroutines.CoroutineScope, repo: FinanceRepository, recurring: NewTransaction, navigator: Navigator, kind: Byte) : this(action {
        scope.launch {
            // Kind 21 is used here, while the form's archive button uses kind 22 for the same id.
            repo.database.write { DbActionFunction(recurring.id, 21).invoke(it) }
            navigator.back()
        }
    }, R.string.recurring_delete)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // The label id is resolved at each composition, so it follows the current locale.
        Buttons.text(onClick, null, true, null, null, null, ButtonLabelContent(Strings.get(label, c), 0), c, 0, 0)
        return Unit
    }
}

/** The date dialog's content (kind 8): the date picker of its state. */
class DatePickerContent(@JvmField val state: DatePickerStateHolder, @JvmField val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // The dialog and this picker share one state, which the confirm button reads as
        // selectedDate.
        DatePickers.datePicker(state, null, composer as Composer, 0)
        return Unit
    }
}

/**
 * The account chips: one for each account, selected when it is the selected one; a click hands
 * its id to onSelect. Accounts that share a name are numbered (seen counts them as they come), and
 * when the accounts have more than one currency each chip shows its currency.
 */
class AccountChipsContent(
    @JvmField val items: List<*>,
    @JvmField val counts: Map<*, *>,
    @JvmField val seen: MutableMap<Any?, Any?>,
    @JvmField val selected: String?,
    @JvmField val onSelect: ChangeHandler,
    @JvmField val multipleCurrencies: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The counts map is keyed by trimmed name; seen is a field, so its numbering carries across
     * every call on this instance.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        for (item in items) {
            val account = item as BankAccount
            val name = account.name.trim()
            var text = name
            // For two accounts named "Cash", counts gives 2, so the first chip reads "Cash 1" and
            // the second "Cash 2"; a unique name stays as it is.
            if ((counts[name] as Int? ?: 0) > 1) {
                val n = (seen[name] as Int? ?: 0) + 1
                seen[name] = n
                text = "$name $n"
            }
            // Across several currencies this turns "Cash 1" into "Cash 1 · EUR"; with one currency
            // the suffix is left off.
            if (multipleCurrencies) text = "$text · ${account.currency}"
            // A chip is selected when its account's id equals selected, and its click hands that
            // id to onSelect.
            TextHelper.selectableChip(account.id == selected, TypeSelectAction(onSelect, account.id, 8), ButtonLabelContent(text, 0),
                null, false, null, null, null, null, null, c, 384, 4088)
        }
        return Unit
    }
}
