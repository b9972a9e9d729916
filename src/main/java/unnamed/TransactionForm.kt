/*
 * Holds the pieces of the transaction form: loaders that fill a MutableValue from
 * FinanceRepository's database, composable bodies for the form's cards, handlers that change the
 * form's state, and the save that writes the row. The form's fields live in shared MutableValue
 * and MutableStateBox holders. The cards read them, the handlers write them, and FormSubmitAction
 * reads them all when the form is saved. TypeChangeFunction clears categoryId whenever the type
 * changes, so a category of the old type is not kept. RecordUpdate builds the txn row, and every
 * write marks it dirty and stamps updated_at.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.hermansenlabs.saldo.R
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** Writes a transaction's row: mode 0 inserts it, 1 updates the stored row by its id. */
class RecordUpdate(@JvmField val record: Transaction, @JvmField val mode: Byte) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // The argument must be a SupportDatabase; anything else throws ClassCastException.
        val db = arg as SupportDatabase
        val values = ContentValues().apply {
            put("id", record.id)
            put("account_id", record.accountId)
            put("category_id", record.categoryId)
            // Enum fields are stored by their names, so renaming a TransactionType or source
            // constant changes what is written.
            put("kind", record.type.name)
            put("occurred_on", record.date)
            put("booked_at", record.createdAt)
            put("amount", record.amount)
            put("currency", record.currency)
            put("payee", record.payee)
            put("note", record.note)
            put("source", record.source.name)
            // Booleans are stored as integer columns holding 1 or 0.
            put("needs_review", if (record.needsReview) 1 else 0)
            put("excluded_from_budget", if (record.excludeFromBudget) 1 else 0)
            put("fx_amount", record.originalAmount)
            put("fx_currency", record.originalCurrency)
            put("merchant_id", record.merchantId)
            put("receipt_id", record.receiptId)
            // updated_at is the wall-clock time of this write, not a value from record, and dirty
            // is set to 1 on every insert and update alike.
            put("updated_at", System.currentTimeMillis())
            put("dirty", 1)
        }
        // With CONFLICT_ABORT, an insert whose id already exists fails instead of replacing the
        // row. The update matches only the row whose id equals record.id and writes the same id
        // back. The result is whatever insert or update returns.
        return if (mode.toInt() == 0) db.insert("txn", SQLiteDatabase.CONFLICT_ABORT, values)
        else db.update("txn", SQLiteDatabase.CONFLICT_ABORT, values, "id = ?", arrayOf(record.id))
    }
}

/**
 * Loads the categories of the transaction form's type: kind 3 all of them, 4 the few its latest
 * transactions used, the latest first.
 */
class SelectTypeFunction(@JvmField val repo: FinanceRepository, @JvmField val type: MutableValue<Any?>, continuation: Continuation<*>?, @JvmField val kind: Byte) :
    ValueCallback, suspend (MutableValue<Any?>) -> Unit {
    override suspend fun invoke(state: MutableValue<Any?>) {
        // type must hold a TransactionType; its name is the kind value the queries match.
        val typeName = (type.value as TransactionType).name
        // Any kind other than 3 takes the recent branch.
        state.value = if (kind.toInt() == 3) {
            // Only categories that are neither deleted nor archived are loaded, in their
            // sort_order.
            repo.database.query("SELECT * FROM category WHERE deleted = 0 AND archived = 0 AND kind = ? ORDER BY sort_order", typeName) { CategoryEntity.fromRow(it) }
        } else {
            // The subquery takes each category's latest booked_at among non-deleted transactions
            // of this type. The join keeps only categories used at least once, newest use first,
            // capped at RECENT_CATEGORIES. For example, a category used today sorts above one used
            // last week, and a sixth category is dropped.
            repo.database.query(
                "SELECT c.* FROM category c JOIN (SELECT category_id, MAX(booked_at) AS used FROM txn WHERE deleted = 0 AND kind = ? GROUP BY category_id) t " +
                    "ON t.category_id = c.id WHERE c.deleted = 0 AND c.archived = 0 ORDER BY t.used DESC LIMIT ?",
                typeName, RECENT_CATEGORIES,
            ) { CategoryEntity.fromRow(it) }
        }
    }

    companion object {
        /**
         * Cap on the recent list's length, bound as the LIMIT parameter.
         */
        const val RECENT_CATEGORIES = 5
    }
}

/** Loads the recurring item the transaction was made recurring into, if any; a new transaction has none. */
class FindCategoryFunction(@JvmField val transaction: Transaction?, @JvmField val repo: FinanceRepository, continuation: Continuation<*>?) :
    ValueCallback, suspend (MutableValue<Any?>) -> Unit {
    override suspend fun invoke(state: MutableValue<Any?>) {
        // A null transaction returns without writing, so state keeps whatever it held.
        val id = transaction?.id ?: return
        // The join goes through the transaction's recurring_id. firstOrNull gives null when there
        // is no link or the recurring item is deleted, and that null is written to state.
        state.value = repo.database.query("SELECT r.* FROM recurring r JOIN txn t ON t.recurring_id = r.id WHERE t.id = ? AND r.deleted = 0", id) {
            NewTransaction.fromRow(it)
        }.firstOrNull()
    }
}

/** The transaction form's type chips' pick (kind 2): the new type; a category of the old type no longer fits, so it is cleared. */
class TypeChangeFunction(@JvmField val type: MutableValue<Any?>, @JvmField val categoryId: MutableValue<Any?>, @JvmField val kind: Byte) : ChangeHandler {
    override fun invoke(value: Any?): Any? {
        // Only a different value clears the category; picking the same type again keeps it. This
        // line has to run before type is written, because the comparison reads the old type.
        if (type.value != value) categoryId.value = null
        type.value = value
        return Unit
    }
}

/** The transaction form's category card (kind 1): the category, or none, on a button that opens the picker. */
class SelectCategoryAction(@JvmField val kind: Byte, @JvmField val category: CategoryEntity?, @JvmField val picker: MutableValue<Any?>) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // A null category shows the uncategorized label instead.
        val label = if (category != null) UiFormatter.transactionCategoryLabel(category, c) else Strings.get(R.string.label_uncategorized, c)
        Buttons.outlined(FlagSetter(picker, 5), SizeModifiers.fillWidth(Modifier, 1.0f), true, null, null, null, ButtonLabelContent(label, 0), c, 0, 0)
        return Unit
    }
}

/** The transaction form's card of the recurring item the transaction belongs to (kind 5): its frequency and next date. */
class WalletContent(@JvmField val recurring: NewTransaction, @JvmField val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // The localized format gets two arguments in this order: the frequency label and the
        // formatted next due date.
        val text = Strings.format(R.string.txn_recurring_linked,
            arrayOf(UiFormatter.recurringFrequencyLabel(recurring.freq, c), UiFormatter.formatDisplayDate(recurring.nextDue, c)), c)
        TextComposable.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)
        return Unit
    }
}

/**
 * The transaction form's recurrence card: a switch that makes the transaction recurring; when on,
 * its frequency, the day of the month for all but weekly (the date's own day, null, or the last
 * day, -1), and, while neither payee nor note is given, that one of them names the recurring item.
 */
class MetaRowContent(
    @JvmField val frequency: MutableValue<Any?>,
    @JvmField val dayOfMonth: MutableValue<Any?>,
    @JvmField val recurring: MutableValue<Any?>,
    @JvmField val date: MutableValue<Any?>,
    @JvmField val payee: MutableValue<Any?>,
    @JvmField val note: MutableValue<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // recurring must hold a Boolean, since the cast here fails on anything else.
        val on = recurring.value as Boolean
        emitNode(c, SizeModifiers.fillWidth(Modifier, 1.0f), PageContent(Arrangements.ROW_DEFAULT, Alignments.ROW_VERTICAL)) {
            TextComposable.text(Strings.get(R.string.txn_recurring, c), WeightModifier(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                (c.consume(TypographyLocal.LOCAL) as BankImportStrings).bodyStyle, c, 0, 0, 131068)
            Switches.toggle(on, ImportTableRowAction(recurring, 0), null, false, null, c, 0)
        }
        // The on and off states use different replace-group keys. Every startReplaceGroup here is
        // closed by a c.end(false) below, so the nesting must stay balanced when lines are moved.
        c.startReplaceGroup(if (on) -497028163 else -497028162)
        if (on) {
            ComposableLambdaHelper.lambda(-497028161, ScreenLambda(frequency.value, ImportTableRowAction(frequency, 3), 7), c).invoke(ColumnScopeInstance, c, 0)
            // Every frequency other than WEEKLY, null included, counts as monthly and gets the day
            // chips.
            val monthly = frequency.value != Frequency.WEEKLY
            c.startReplaceGroup(if (monthly) -497028160 else -497028159)
            if (monthly) {
                // date must hold a String; its day becomes the label of the chip whose stored
                // value is null.
                val day = YearMonthUtils.getDayOfMonth(date.value as String)
                emitNode(c, null, PageContent(SpacedArrangement(8.0f, SpacingAlignment(0)), Alignments.ROW_VERTICAL)) {
                    // There are two chips: value null labelled with the date's day, and value -1
                    // labelled -1. A chip is selected when dayOfMonth equals its value, so a form
                    // whose dayOfMonth is null selects the date's own day.
                    for ((value, label) in listOf(null to day, -1 to -1)) {
                        TextHelper.selectableChip(dayOfMonth.value == value, TypeSelectAction(ImportTableRowAction(dayOfMonth, 3), value, 8), SyncIntervalLabel(label, 5),
                            null, false, null, null, null, null, null, c, 384, 4088)
                    }
                }
            }
            c.end(false)
            // The hint shows only while payee and note are both blank; either may be null when
            // passed to TextHelper.isBlank.
            val unnamed = TextHelper.isBlank(payee.value as String?) && TextHelper.isBlank(note.value as String?)
            c.startReplaceGroup(if (unnamed) -497028158 else -497028157)
            if (unnamed) {
                TextComposable.text(Strings.get(R.string.txn_recurring_needs_name, c), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (c.consume(TypographyLocal.LOCAL) as BankImportStrings).captionStyle, c, 0, 0, 131070)
            }
            c.end(false)
        }
        c.end(false)
        return Unit
    }
}

/**
 * The transaction form's save: the amount parsed in the account's currency, then the form's fields
 * saved through transactionSubmitCoroutine, which goes back when it is done. A recurring one
 * repeats on the chosen day of the month, else on the date's own day.
 */
@Suppress("UNCHECKED_CAST")
class FormSubmitAction(
    @JvmField val account: ImportResultItem,
    @JvmField val scope: kotlinx.coroutines.CoroutineScope,
    @JvmField val amount: MutableStateBox<Any?>,
    @JvmField val dayOfMonth: MutableStateBox<Any?>,
    @JvmField val date: MutableStateBox<Any?>,
    @JvmField val transaction: Transaction?,
    @JvmField val repo: FinanceRepository,
    @JvmField val navigator: Navigator,
    @JvmField val type: MutableStateBox<Any?>,
    @JvmField val categoryId: MutableStateBox<Any?>,
    @JvmField val payee: MutableStateBox<Any?>,
    @JvmField val note: MutableStateBox<Any?>,
    @JvmField val exclude: MutableStateBox<Any?>,
    @JvmField val recurring: MutableStateBox<Any?>,
    @JvmField val frequency: MutableStateBox<Any?>,
) : Action {
    override fun invoke(): Any? {
        // An amount that does not parse gives null, and the action returns without launching, so
        // nothing is saved.
        val value = CurrencyFormatter.parseCurrency(amount.value as String, account.currency) ?: return Unit
        // A null dayOfMonth falls back to the day of the form's date, so a date on the 17th gives
        // 17; a chosen -1 stays -1.
        val day = dayOfMonth.value as Int? ?: YearMonthUtils.getDayOfMonth(date.value as String)
        // value and day are fixed when the save is tapped, but the boxes themselves are passed on,
        // so their contents are read when the coroutine reads them.
        return scope.launch {
            // These casts are unchecked, so a box holding a value of another type fails only where
            // it is read.
            transactionSubmitCoroutine(value, transaction, account, repo, day, navigator, type as MutableStateBox<TransactionType>,
                categoryId as MutableStateBox<String?>, date as MutableStateBox<String>, payee as MutableStateBox<String?>, note as MutableStateBox<String?>,
                exclude as MutableStateBox<Boolean>, recurring as MutableStateBox<Boolean>, frequency as MutableStateBox<Frequency>)
        }
    }
}
