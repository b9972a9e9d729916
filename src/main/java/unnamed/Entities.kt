/*
 * Row models for the book's tables, and the Cursor helpers that read them by column name. Each
 * fromRow reads its columns through text, long, intOrNull, bool and flags. These throw
 * IllegalArgumentException for a column the cursor lacks, except flags' archived, which may be
 * absent. Enum columns hold constant names and are read back with valueOf, so an unknown stored
 * name throws. The file also builds the built-in category seed, the sort orders for budgets and
 * suggestions, and the account row writer.
 */
package unnamed

import android.database.Cursor

/** The sync columns every synced row carries. */
data class RecordFlags(
    @JvmField val deleted: Boolean = false,
    @JvmField val rev: Long = 0L,
    @JvmField val archived: Boolean = false,
)

/**
 * Stored by name in the budget's period column and read back with valueOf.
 */
enum class Period { MONTH, YEAR }

// YearMonthUtils.addPeriod switches on the ordinal, so this order stays.
enum class Frequency { WEEKLY, MONTHLY, QUARTERLY, YEARLY }
typealias RecurrenceInterval = Frequency

/**
 * Stored by name in the kind columns of txn, recurring and category, so each constant's name is
 * part of the stored data.
 */
enum class TransactionType { EXPENSE, INCOME, TRANSFER }

/**
 * Stored by name in account.kind; ImportResultItem.fromRow reads it back with valueOf.
 */
enum class AccountType { CHECKING, SAVINGS, CASH, CREDIT }

data class LedgerEntity(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val currency: String,
    @JvmField val monthStartDay: Int,
    @JvmField val createdAt: Long,
    @JvmField val flags: RecordFlags,
) {
    companion object {
        fun fromRow(row: Cursor) = LedgerEntity(
            row.text("id")!!, row.text("name")!!, row.text("main_currency")!!,
            row.getInt(row.getColumnIndexOrThrow("month_start_day")), row.long("created_at"), row.flags(),
        )
    }
}

data class BudgetEntity(
    @JvmField val id: String,
    @JvmField val categoryId: String?,
    @JvmField val period: Period,
    @JvmField val validFrom: String,
    @JvmField val validTo: String?,
    @JvmField val limitAmount: Long?,
    @JvmField val flags: RecordFlags,
) {
    companion object {
        fun fromRow(row: Cursor) = BudgetEntity(
            row.text("id")!!, row.text("category_id"), Period.valueOf(row.text("period")!!),
            row.text("valid_from")!!, row.text("valid_to"), row.long("amount"), row.flags(),
        )
    }
}

/** A row of the recurring table. FinanceRepository calls it RecurringEntity, RecurringEntryCreator RecurringMovement. */
data class NewTransaction(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val accountId: String,
    @JvmField val categoryId: String?,
    @JvmField val kind: TransactionType,
    @JvmField val amount: Long,
    @JvmField val currency: String,
    @JvmField val freq: Frequency,
    @JvmField val dayOfMonth: Int?,
    @JvmField val startOn: String,
    @JvmField val nextDue: String,
    @JvmField val autoPost: Boolean,
    @JvmField val intervalN: Int = 1,
    @JvmField val dayOfWeek: Int? = null,
    @JvmField val monthOfYear: Int? = null,
    @JvmField val endOn: String? = null,
    @JvmField val payee: String? = null,
    @JvmField val note: String? = null,
    @JvmField val archived: Boolean = false,
    @JvmField val flags: RecordFlags = RecordFlags(),
) {
    companion object {
        fun fromRow(row: Cursor) = NewTransaction(
            row.text("id")!!, row.text("name")!!, row.text("account_id")!!, row.text("category_id"),
            TransactionType.valueOf(row.text("kind")!!), row.long("amount"), row.text("currency")!!,
            Frequency.valueOf(row.text("freq")!!), row.intOrNull("day_of_month"), row.text("start_on")!!,
            row.text("next_due")!!, row.bool("auto_post"), row.getInt(row.getColumnIndexOrThrow("interval_n")),
            row.intOrNull("day_of_week"), row.intOrNull("month_of_year"), row.text("end_on"),
            row.text("payee"), row.text("note"), row.bool("archived"), row.flags(),
        )
    }
}

typealias RecurringEntity = NewTransaction
typealias RecurringMovement = NewTransaction

data class CategoryEntity(
    @JvmField val id: String,
    @JvmField val name: String?,
    @JvmField val builtinKey: String?,
    @JvmField val parentId: String?,
    @JvmField val icon: String?,
    @JvmField val color: Int?,
    @JvmField val sortOrder: Int,
    @JvmField val kind: TransactionType = TransactionType.EXPENSE,
) {
    companion object {
        fun fromRow(row: Cursor) = CategoryEntity(
            row.text("id")!!, row.text("name"), row.text("builtin_key"), row.text("parent_id"), row.text("icon"),
            row.intOrNull("color"), row.getInt(row.getColumnIndexOrThrow("sort_order")), TransactionType.valueOf(row.text("kind")!!),
        )
    }
}

/**
 * color holds the category's position in BuiltinCategories as set by mapIndexed, not a colour
 * value: groceries gets 0 and salary 36.
 */
class BuiltinCategory(val key: String, val icon: String, val color: Int, val kind: TransactionType = TransactionType.EXPENSE) {
    /** A built-in category shows the label of its key, so it has no name of its own. */
    val name: String? get() = null
}

/**
 * Keys in this set are seeded as INCOME and every other key as EXPENSE, so a new income key must
 * appear both here and in BuiltinCategories.
 */
private val INCOME_KEYS = setOf("benefits", "bonus", "dividend", "gift_income", "interest", "other_income", "pension", "refund", "rental_income", "sale", "salary")

/** The categories seeded into a new book: each key has its label, and an icon of IconCatalog. */
val BuiltinCategories = listOf(
    "groceries" to "cart", "dining" to "restaurant", "cafe" to "coffee", "alcohol" to "wine", "home" to "home",
    "rent" to "key", "electricity" to "bolt", "water" to "water", "internet" to "wifi", "phone" to "phone",
    "streaming" to "subscription", "insurance" to "shield", "loan" to "bank", "car" to "car", "fuel" to "fuel",
    "parking" to "parking", "transit" to "train", "travel" to "flight", "hotel" to "hotel", "health" to "heart",
    "pharmacy" to "pharmacy", "sports" to "fitness", "clothing" to "shirt", "electronics" to "devices", "books" to "book",
    "education" to "school", "kids" to "child", "pets" to "pets", "hobby" to "palette", "entertainment" to "movie",
    "gifts" to "gift", "charity" to "volunteer", "tobacco" to "smoking", "fees" to "receipt", "tax" to "gavel",
    "other_expense" to "tag", "salary" to "wallet", "bonus" to "star", "benefits" to "support", "pension" to "elder",
    "interest" to "percent", "dividend" to "chart", "rental_income" to "key", "sale" to "tag", "gift_income" to "gift",
    "refund" to "undo", "other_income" to "wallet",
).mapIndexed { i, (key, icon) ->
    BuiltinCategory(key, icon, i, if (key in INCOME_KEYS) TransactionType.INCOME else TransactionType.EXPENSE)
}

/**
 * A transaction joined with its category for sums. The four category columns carry the category's
 * builtin key, name, icon and colour under the labels the repository gives them.
 */
data class TransactionRow(
    val id: String,
    val date: String,
    val type: String,
    val amount: Long,
    val pending: Boolean,
    val category: String?,
    val categoryName: String?,
    val categoryKind: String?,
    val account: String?,
    val accountCurrency: Int?,
) {
    companion object {
        /**
         * Columns fill the fields by position rather than by name: category gets category_id,
         * categoryName builtin_key, categoryKind category_name, account icon and accountCurrency
         * color. pending is true when due_on is not NULL.
         */
        fun fromRow(row: Cursor) = TransactionRow(
            row.text("id")!!, row.text("occurred_on")!!, row.text("kind")!!, row.long("amount"),
            row.text("due_on") != null, row.text("category_id"), row.text("builtin_key"),
            row.text("category_name"), row.text("icon"), row.intOrNull("color"),
        )
    }
}

/** One month's income and expense. */
class CategoryTotal(month: String, income: Long, expense: Long) {
    @JvmField val month: String = month
    @JvmField val income: Long = income
    @JvmField val expense: Long = expense
    /**
     * label, primaryAmount and secondaryAmount repeat month, income and expense under a second set
     * of names.
     */
    @JvmField val label: String = month
    @JvmField val primaryAmount: Long = income
    @JvmField val secondaryAmount: Long = expense
}

/**
 * A category's spending in a period and its budget. Overview reads the budget as actual and the
 * spent amount as planned, so their sum is what is left.
 */
class BudgetRow(
    category: String?,
    transactionType: String?,
    categoryKind: String?,
    accountName: String?,
    accountCurrency: Int?,
    spent: Long,
    plan: Long?,
) {
    /**
     * Each field repeats one constructor argument under another name. builtinKey and kind both
     * hold transactionType, name and category hold categoryKind, planned equals amount, which is
     * spent, and actual equals budget, which is plan.
     */
    @JvmField val categoryId: String? = category
    @JvmField val builtinKey: String? = transactionType
    @JvmField val name: String? = categoryKind
    @JvmField val iconName: String? = accountName
    @JvmField val colorIndex: Int? = accountCurrency
    @JvmField val amount: Long = spent
    @JvmField val budget: Long? = plan
    @JvmField val planned: Long = spent
    @JvmField val actual: Long? = plan
    @JvmField val kind: String? = transactionType
    @JvmField val category: String? = categoryKind
}

object Comparators {
    /** Budgets by category, the total budget (no category) first. */
    @JvmField val BUDGET_ORDER: Comparator<BudgetEntity> = compareBy(nullsFirst()) { it.categoryId }
    /** Rows with a budget first, then the largest spending. */
    @JvmField val ROW_ORDER: Comparator<BudgetRow> = compareBy<BudgetRow>({ it.budget == null }, { it.amount }, { it.categoryId })
    /** The largest suggestion first. */
    @JvmField val SPEND_ORDER: Comparator<BudgetSuggestion> = compareByDescending<BudgetSuggestion> { it.amount }.thenBy(nullsFirst()) { it.categoryId }
}

/** An account as the account screens read it. */
open class BankAccount(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val type: AccountType,
    @JvmField val currency: String,
    @JvmField val archived: Boolean,
    @JvmField val includeInTotal: Boolean,
    @JvmField val openingBalance: Long,
)
typealias Account = BankAccount

/** An account row, as onboarding and the account form write it: `balance` is the opening balance, `hidden` the include-in-total switch. */
class ImportResultItem(
    id: String,
    name: String,
    type: AccountType,
    currency: String,
    balance: Long,
    hidden: Boolean = true,
    @JvmField val creditLimit: Long? = null,
    @JvmField val creditStartDate: String? = null,
    @JvmField val sortOrder: Int = 0,
    archived: Boolean = false,
    @JvmField val pinned: Boolean = false,
    @JvmField val labelIdsCsv: String? = null,
) : BankAccount(id, name, type, currency, archived, hidden, balance) {
    /**
     * balance and hidden repeat the opening balance and include-in-total values given to
     * BankAccount, under the names the account writers use.
     */
    @JvmField val balance: Long = balance
    @JvmField val hidden: Boolean = hidden

    companion object {
        /**
         * include_in_total is read into hidden and is_default into pinned. creditLimit,
         * creditStartDate and labelIdsCsv are not read from the row and keep their defaults.
         */
        fun fromRow(row: Cursor) = ImportResultItem(
            row.text("id")!!, row.text("name")!!, AccountType.valueOf(row.text("kind")!!), row.text("currency")!!,
            row.long("opening_balance"), row.bool("include_in_total"), sortOrder = row.getInt(row.getColumnIndexOrThrow("sort_order")),
            archived = row.bool("archived"), pinned = row.bool("is_default"),
        )
    }
}

/** An account with its balance: the opening balance plus its transactions. */
data class AccountItem(@JvmField val account: BankAccount, @JvmField val balance: Long)

/** Writes an account: op 0 inserts it, 1 replaces the stored row. */
class AccountAction(@JvmField val account: ImportResultItem, @JvmField val op: Int) {
    fun apply(db: SupportDatabase) {
        val values = android.content.ContentValues().apply {
            put("id", account.id)
            put("name", account.name)
            put("kind", account.type.name)
            put("currency", account.currency)
            put("opening_balance", account.balance)
            // hidden is written to include_in_total, so true means the account counts in the
            // total.
            put("include_in_total", if (account.hidden) 1 else 0)
            put("sort_order", account.sortOrder)
            put("archived", if (account.archived) 1 else 0)
            put("is_default", if (account.pinned) 1 else 0)
            // Every write, insert or update, stamps updated_at with the current time and sets
            // dirty = 1.
            put("updated_at", System.currentTimeMillis())
            put("dirty", 1)
        }
        // Any op other than 0 takes the update path. An update that matches no id changes nothing
        // and inserts no row.
        if (op == 0) db.insert("account", 3, values)
        else db.update("account", 2, values, "id = ?", arrayOf(account.id))
    }
}

object Logger {
    /**
     * All three methods log at warning level under one tag, error included.
     */
    @JvmStatic fun error(message: String) = warn(message)
    @JvmStatic fun warn(message: String) { android.util.Log.w("Saldo", message) }
    @JvmStatic fun b(message: String) = warn(message)
}

object LongParser {
    /**
     * Trims before parsing: " 42 " gives 42, while "4.2" or a value beyond the Int range gives
     * null.
     */
    @JvmStatic fun parseInt(text: String): Int? = text.trim().toIntOrNull()
}

/**
 * Each helper looks the column up by name and throws IllegalArgumentException when the cursor has
 * no such column.
 */
internal fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
internal fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))
internal fun Cursor.intOrNull(column: String): Int? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getInt(it) }
/**
 * Any nonzero integer reads as true.
 */
internal fun Cursor.bool(column: String): Boolean = getInt(getColumnIndexOrThrow(column)) != 0
/**
 * deleted and rev must be present, but archived is optional: a cursor without that column gives
 * false.
 */
internal fun Cursor.flags() = RecordFlags(bool("deleted"), long("rev"), getColumnIndex("archived").let { it >= 0 && getInt(it) != 0 })

/** A transaction row. */
data class Transaction(
    @JvmField val id: String,
    @JvmField val accountId: String,
    @JvmField val categoryId: String?,
    @JvmField val type: TransactionType,
    @JvmField val date: String,
    @JvmField val amount: Long,
    @JvmField val currency: String,
    @JvmField val payee: String? = null,
    @JvmField val note: String? = null,
    /** booked_at: when it was entered. */
    @JvmField val createdAt: Long = 0L,
    @JvmField val source: TxnSource = TxnSource.MANUAL,
    @JvmField val needsReview: Boolean = false,
    @JvmField val excludeFromBudget: Boolean = false,
    @JvmField val valueDate: String? = null,
    @JvmField val originalAmount: Long? = null,
    @JvmField val originalCurrency: String? = null,
    @JvmField val merchantId: String? = null,
    @JvmField val merchantName: String? = null,
    @JvmField val receiptId: String? = null,
    /** due_on set: a pending (not yet booked) transaction. */
    @JvmField val isPending: Boolean = false,
) {
    // name and currencyCode repeat payee and currency for code that reads those names.
    @JvmField val name: String? = payee
    @JvmField val currencyCode: String = currency

    companion object {
        fun fromRow(row: Cursor) = Transaction(
            row.text("id")!!, row.text("account_id")!!, row.text("category_id"), TransactionType.valueOf(row.text("kind")!!),
            row.text("occurred_on")!!, row.long("amount"), row.text("currency")!!, row.text("payee"), row.text("note"),
            row.long("booked_at"), TxnSource.valueOf(row.text("source")!!), row.bool("needs_review"), row.bool("excluded_from_budget"),
            null, row.longOrNull("fx_amount"), row.text("fx_currency"), row.text("merchant_id"), null, row.text("receipt_id"), row.text("due_on") != null,
        )
    }
}
typealias TransactionRecord = Transaction

/** Where a transaction came from: the txn table's source column. */
enum class TxnSource { MANUAL, RECEIPT, CSV, BANK, RECURRING }

/** What the account screens and onboarding report back when they are done: the navigator. */
fun interface ImportCallbacks {
    /**
     * onFinished is the only abstract method, so a lambda can implement the interface, and send,
     * finish and onComplete all lead to it unless a class overrides them.
     */
    fun onFinished()
    /** An import's event (ImportDone, ImportFailed); by default it ends the screen. */
    fun send(event: Any?) = onFinished()
    fun finish() = onFinished()
    /** onFinished under the name the submit coroutine calls. */
    fun onComplete() = onFinished()
}
typealias CompletionListener = ImportCallbacks

/** The budget card's sums: the budgets, the spending against them, and what is left. */
class SpendSummary(@JvmField val categoryId: Long?, @JvmField val spent: Long, @JvmField val left: Long?)
