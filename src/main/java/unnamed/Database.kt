/*
 * Wraps one SQLiteOpenHelper per book and routes its reads and writes. Reads go through query,
 * which adapts the row mapper to a Predicate and runs it in a StorageTaskContinuation. Writes go
 * through execute or write, and every one raises the changes counter so that loaders watching it
 * load again. write runs its block in a transaction and hands it a SupportDatabase for row inserts
 * and updates. Dao builds per-table reads and the settings store on top of query and write.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.flow.MutableStateFlow

/** One book's SQLite database, created from DatabaseSchema and upgraded through its migrations. */
class Database(context: Context, name: String) {
    /**
     * The schema version is MIGRATIONS.size + 1, so five groups make version 6. Appending a group
     * is what raises the version and makes onUpgrade run it on existing databases.
     */
    val helper = object : SQLiteOpenHelper(context, name, null, MIGRATIONS.size + 1) {
        override fun onCreate(db: SQLiteDatabase) {
            (DatabaseSchema.schemaStatements + MIGRATIONS.flatten()).forEach { db.execSQL(it) }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // Group i, counted from 0, is the step from version i+1 to i+2, so drop(oldVersion -
            // 1) skips the groups already applied. For example, oldVersion 3 drops two groups and
            // runs groups 2, 3 and 4. Inserting a group or reordering the list would make existing
            // databases skip a step or run one again.
            MIGRATIONS.drop(oldVersion - 1).flatten().forEach { db.execSQL(it) }
        }
    }

    @JvmField val a = this
    /**
     * Built on first access and then kept for the life of this Database.
     */
    @JvmField val X: Lazy<ConnectionProvider> = lazy { ConnectionProvider(helper) }

    @Suppress("UNCHECKED_CAST")
    fun <T> query(sql: String, vararg args: Any?, mapper: (Cursor) -> T): List<T> {
        val rowMapper = object : Predicate {
            override fun apply(arg: Any?): Any? = mapper(arg as Cursor)
        }
        // The varargs are copied into an Object array for the task, and the task's result is cast
        // to List<T> without a check.
        return StorageTaskContinuation(this, sql, arrayOf(*args), rowMapper, null).t(Unit) as List<T>
    }

    fun <T> queryList(sql: String, mapper: (Cursor) -> T): List<T> = query(sql, mapper = mapper)

    /**
     * Returns the first column of the first row, or 0 when the query returns no rows.
     */
    fun count(sql: String, vararg args: Any?): Long = query(sql, *args) { it.getLong(0) }.firstOrNull() ?: 0L

    /** Counts the writes, so that a screen's loader can load again after one. */
    val changes = MutableStateFlow(0)

    fun execute(sql: String, vararg args: Any?) {
        helper.writableDatabase.execSQL(sql, args)
        // The counter rises only after execSQL returns, so a statement that throws does not count
        // as a change.
        changes.value++
    }

    /** Runs a row writer (RecordUpdate, RecurringRowWriter) in one transaction. */
    fun execute(statement: (Any?) -> Any?): Any? = write { statement.invoke(it) }

    /** Runs block in one transaction; it gets the writer both as receiver and as `it`. */
    fun <R> write(block: SupportDatabase.(SupportDatabase) -> R): R {
        val db = helper.writableDatabase
        db.beginTransaction()
        try {
            val scope = SupportDatabase(db)
            // setTransactionSuccessful runs only after the block returns. If the block throws,
            // endTransaction in finally rolls back every write it made.
            return scope.block(scope).also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
            // This runs in finally, so the counter also rises for a block that threw and was
            // rolled back.
            changes.value++
        }
    }

    companion object {
        /** Migrations in version order; a fresh database runs them all after the schema. */
        val MIGRATIONS = listOf(
            DatabaseSchema.txnDueOnMigration,
            DatabaseSchema.accountDefaultMigration,
            DatabaseSchema.receiptUploadMigrations,
            DatabaseSchema.receiptBlobMigrations,
            DatabaseSchema.ledgerMonthStartMigration,
        )

        /**
         * Static forms of count, queryList and execute that take the database as their first
         * argument.
         */
        fun queryLong(db: Database, sql: String): Long = db.count(sql)
        fun <T> queryList(db: Database, sql: String, mapper: (Cursor) -> T): List<T> = db.queryList(sql, mapper)
        fun execute(db: Database, sql: String) = db.execute(sql)
    }
}

/** The writer inside Database.write: plain row operations and the statements the repositories run. */
class SupportDatabase(@JvmField val db: SQLiteDatabase) : DatabaseHandle {
    /**
     * Every where-argument is bound as text: null stays null and any other value goes through
     * toString, so a Long 5 is bound as "5".
     */
    override fun update(table: String, conflict: Int, values: ContentValues, where: String, args: Array<Any?>): Int =
        db.updateWithOnConflict(table, values, where, args.map { it?.toString() }.toTypedArray(), conflict)

    fun insert(table: String, conflict: Int, values: ContentValues): Long = db.insertWithOnConflict(table, null, values, conflict)

    override fun execute(sql: String, args: Array<Any?>) = db.execSQL(sql, args)

    /** A statement to step through (SchemaUtils reads the PRAGMA tables with it). */
    fun prepare(sql: String): SqlCursor = SqlCursor(db.rawQuery(sql, null))

    fun updateLedgerMonthStartDay(ledgerId: String, day: Int) {
        // Stamps updated_at with the current time and sets dirty = 1 in the same statement as the
        // change, as the recurring link below also does.
        execute("UPDATE ledger SET month_start_day = ?, updated_at = ?, dirty = 1 WHERE id = ?", arrayOf(day, System.currentTimeMillis(), ledgerId))
    }

    fun updateLedgerCurrency(ledgerId: String, currency: String) = RowUpdate(ledgerId, currency, 1).apply(this)

    fun renameLedger(ledgerId: String, name: String) = RowUpdate(ledgerId, name, 2).apply(this)

    fun insertLedger(ledger: LedgerEntity) = insert("ledger", 3, ContentValues().apply {
        put("id", ledger.id)
        put("name", ledger.name)
        put("main_currency", ledger.currency)
        put("month_start_day", ledger.monthStartDay)
        put("created_at", ledger.createdAt)
    })

    /**
     * Each category is its own insert. Inside write they share that transaction and roll back
     * together; outside it, each one commits alone.
     */
    fun insertCategories(categories: List<CategoryEntity>) = categories.forEach { category ->
        insert("category", 3, ContentValues().apply {
            put("id", category.id)
            put("name", category.name)
            put("builtin_key", category.builtinKey)
            put("parent_id", category.parentId)
            put("icon", category.icon)
            put("color", category.color)
            put("sort_order", category.sortOrder)
            // kind is stored by enum name, and CategoryEntity.fromRow reads it back with valueOf,
            // so renaming a TransactionType constant would make stored rows unreadable.
            put("kind", category.kind.name)
        })
    }

    /** Inserts the recurring row and links the transaction it was made from; returns its id. */
    fun insertRecurring(recurring: NewTransaction, transactionId: String?): Any? {
        val id = RecurringRowWriter(recurring, 1).invoke(this)
        // The transaction is linked only when an id is given. Inside write, the insert and the
        // link commit or roll back together.
        if (transactionId != null) {
            execute("UPDATE txn SET recurring_id = ?, dirty = 1, updated_at = ? WHERE id = ?", arrayOf(id, System.currentTimeMillis(), transactionId))
        }
        return id
    }
}

/**
 * Reads and writes of one kind of row. kind: 0 account, 1 budget, 2 category, 3 ledger,
 * 4 recurring, 5 receipt, 6 balance, 7 rule, 8 settings, 9 the sync markers (as 11), 10 txn, 11 sync settings.
 */
open class Dao(val database: Database, val kind: Int) {
    val db get() = database
    private val settingsTable get() = if (kind == 11 || kind == 9) "sync_meta" else "setting"

    /**
     * Picks the newest ledger that is not deleted; id DESC decides between ledgers created at the
     * same millisecond. Returns null when there is none.
     */
    fun latestLedger(): LedgerEntity? =
        database.query("SELECT * FROM ledger WHERE deleted = 0 ORDER BY created_at DESC, id DESC LIMIT 1") { LedgerEntity.fromRow(it) }.firstOrNull()

    fun load(): LedgerEntity? = latestLedger()

    /**
     * A NULL value and a missing key both give null.
     */
    fun readSettingValue(key: String): String? =
        database.query("SELECT value FROM $settingsTable WHERE key = ?", key) { if (it.isNull(0)) null else it.getString(0) }.firstOrNull()

    /** A null value removes the key. */
    fun writeSettingValue(key: String, value: String?) {
        database.write {
            // Both branches run inside write, so the changes counter rises even when the delete
            // finds no row.
            if (value == null) execute("DELETE FROM $settingsTable WHERE key = ?", arrayOf(key))
            else RowUpdate(key, value, if (settingsTable == "sync_meta") 11 else 6).apply(this)
        }
    }

    /**
     * A missing key or text that is not an integer after trimming gives default: "12 " gives 12,
     * "1.5" gives default.
     */
    fun readIntSetting(key: String, default: Int): Int = readSettingValue(key)?.let { LongParser.parseInt(it) } ?: default

    /**
     * Only "1" and "true" read as true. Any other stored text, "TRUE" or "yes" included, reads as
     * false, and only a missing key gives default.
     */
    fun readFlag(key: String, default: Boolean): Boolean = readSettingValue(key)?.let { it == "1" || it == "true" } ?: default

    fun writeFlag(key: String, value: Boolean) = writeSettingValue(key, if (value) "1" else "0")

    /**
     * The cursor is stored as decimal text under the key "cursor" in this Dao's settings table.
     */
    fun writeCursor(cursor: Long) = writeSettingValue("cursor", cursor.toString())

    fun insert(transaction: Transaction) = database.execute(RecordUpdate(transaction, 0))

    /**
     * Both bounds are inclusive and compared with occurred_on by SQLite. Deleted rows and rows
     * excluded from the budget are left out, and the LEFT JOIN keeps uncategorised rows with null
     * category columns. Rows come oldest first, with booked_at deciding within a day.
     */
    fun listTransactionsBetween(start: String, end: String): List<TransactionRow> = database.query(
        "SELECT t.*, c.builtin_key, c.name AS category_name, c.icon, c.color FROM txn t LEFT JOIN category c ON c.id = t.category_id " +
            "WHERE t.deleted = 0 AND t.excluded_from_budget = 0 AND t.occurred_on BETWEEN ? AND ? ORDER BY t.occurred_on, t.booked_at",
        start, end,
    ) { TransactionRow.fromRow(it) }

    /** The newest transactions as their list rows show them: category, merchant and receipt. */
    fun searchTransactions(limit: Int): List<ReceiptEntry> = database.query(
        "SELECT t.*, c.builtin_key, c.name AS category_name, c.icon, c.color, m.display_name, " +
            "EXISTS (SELECT 1 FROM receipt r WHERE r.txn_id = t.id AND r.deleted = 0 AND r.image_path IS NOT NULL) AS has_image " +
            "FROM txn t LEFT JOIN category c ON c.id = t.category_id LEFT JOIN merchant m ON m.id = t.merchant_id " +
            "WHERE t.deleted = 0 ORDER BY t.occurred_on DESC, t.booked_at DESC LIMIT ?",
        limit,
    ) { ReceiptEntry(it.text("category_name"), it.text("builtin_key"), Transaction.fromRow(it), it.text("icon"), it.intOrNull("color"), it.text("display_name"), it.bool("has_image")) }

    /**
     * balance is opening_balance plus the sum of the account's transactions that are not deleted,
     * and COALESCE gives 0 when there are none. For example, an opening balance of 1000 with
     * transactions of -300 and 200 gives 900. The bound value is 1 or 0, so "? = 1" lets archived
     * accounts through only when includeArchived is true.
     */
    fun listAccountsWithBalance(includeArchived: Boolean): List<AccountItem> = database.query(
        "SELECT a.*, a.opening_balance + COALESCE((SELECT SUM(amount) FROM txn WHERE account_id = a.id AND deleted = 0), 0) AS balance " +
            "FROM account a WHERE a.deleted = 0 AND (? = 1 OR a.archived = 0) ORDER BY a.sort_order, a.name",
        if (includeArchived) 1 else 0,
    ) { AccountItem(ImportResultItem.fromRow(it), it.long("balance")) }

    /** Net worth: the balances of the unarchived accounts in this currency that count in the total. */
    fun sumIncludedBalances(currency: String): Long = listAccountsWithBalance(includeArchived = false)
        .filter { it.account.includeInTotal && it.account.currency == currency }
        .sumOf { it.balance }

    /** The recurring amounts still due in the month. */
    fun sumDueRecurringAmount(period: String): Long = database.count(
        "SELECT COALESCE(SUM(amount), 0) FROM recurring WHERE deleted = 0 AND archived = 0 AND substr(next_due, 1, 7) = ? " +
            "AND (end_on IS NULL OR next_due <= end_on)",
        period,
    )
}
