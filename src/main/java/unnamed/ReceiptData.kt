/*
 * Reads and writes the app's receipt, transaction, merchant and account rows in SQLite, and
 * declares the results a scan import hands on. Reads go through Database.query with a row mapper
 * and take the first row where one is wanted. Writes go through SupportDatabase.execute with
 * positional arguments and stamp updated_at with the current time in milliseconds. A transaction
 * is never removed here: deleted = 1 hides it from the transaction reads shown, and
 * searchTransactions binds receiptsOnly as 1 or 0, where 0 makes the source test pass for every
 * row. merchantKey keeps letters and digits of any script, turning 'Corner Shop 12' into
 * 'CORNERSHOP12', while merchantDisplayName turns '  Corner   Shop ' into 'Corner Shop'.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import java.io.File
import java.util.Locale
import java.util.UUID

/**
 * Throws when the cursor has no such column; a SQL NULL gives null rather than 0.
 */
internal fun Cursor.longOrNull(column: String): Long? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }

/** The receipt table's DAO (kind 5). */
class ReceiptDao(database: Database) : Dao(database, 5) {
    /**
     * Null when no receipt has this id; deleted receipts are not filtered out.
     */
    fun findById(id: String): Receipt? = database.query("SELECT * FROM receipt WHERE id = ?", id) { Receipt.from(it) }.firstOrNull()
}

/** The transaction table's DAO (kind 10). */
class TransactionDao(database: Database) : Dao(database, 10) {
    /** The account key's transactions on the days that start with prefix (a year or a month); TransactionLoadContinuation is its frame. */
    suspend fun load(prefix: String, key: String): List<Transaction> =
        database.query("SELECT * FROM txn WHERE account_id = ? AND occurred_on LIKE ? || '%' AND deleted = 0", key, prefix) { Transaction.fromRow(it) }
}

/** A transaction by id; none when it is deleted. */
fun Dao.findById(id: String): Transaction? = database.query("SELECT * FROM txn WHERE id = ? AND deleted = 0", id) { Transaction.fromRow(it) }.firstOrNull()

/** A transaction of the account with this amount on this day, as a receipt scan would duplicate. */
fun Dao.findDuplicate(accountId: String, amount: Long, date: String): Transaction? = database.query(
    "SELECT * FROM txn WHERE account_id = ? AND amount = ? AND occurred_on = ? AND deleted = 0", accountId, amount, date,
) { Transaction.fromRow(it) }.firstOrNull()

/** The newest transactions, receipt ones only when receiptsOnly, each with its merchant's name. */
fun Dao.searchTransactions(range: Any?, etiketIds: Any?, receiptsOnly: Boolean, limit: Int): List<ReceiptEntry> = database.query(
    "SELECT t.*, m.display_name FROM txn t LEFT JOIN merchant m ON m.id = t.merchant_id WHERE t.deleted = 0 AND (? = 0 OR t.source = 'RECEIPT') " +
        "ORDER BY t.occurred_on DESC LIMIT ?", if (receiptsOnly) 1 else 0, limit,
) { ReceiptEntry(null, null, Transaction.fromRow(it).copy(merchantName = it.text("display_name")), null, null, it.text("display_name"), false) }

fun Dao.getBoolean(key: String, default: Boolean): Boolean = readFlag(key, default)
fun Dao.getString(key: String): String? = readSettingValue(key)

/** A statement that changes rows and returns none. */
fun Database.query(sql: String) = execute(sql)

/** The row of a query mapped by kind: 2 an account, 11 a receipt. */
class RowMapper(@JvmField val kind: Int) : (Cursor) -> Any? {
    // Only kind 11 is tested; every other kind maps the row as an account.
    override fun invoke(row: Cursor): Any? = if (kind == 11) row.toReceiptEntity() else ImportResultItem.fromRow(row)
}

/**
 * Null when the query gives no row; args fill the query's positional parameters in order.
 */
fun Database.queryOne(sql: String, args: Array<Any?>, mapper: RowMapper): Any? = query(sql, *args, mapper = mapper).firstOrNull()

/**
 * listAccounts orders accounts with equal sort_order by name.
 */
object AppDao {
    /** The accounts that are not archived or deleted, by sort order. */
    @JvmStatic fun listAccounts(dao: Dao): List<ImportResultItem> =
        dao.database.query("SELECT * FROM account WHERE deleted = 0 AND archived = 0 ORDER BY sort_order, name") { ImportResultItem.fromRow(it) }
}

/** An account's currency, as the scan of a receipt into it reads it. */
val ImportResultItem.institution: String get() = currency

/** A merchant row: id, display name and its category. */
class MerchantRow(@JvmField val id: String, @JvmField val name: String, @JvmField val categoryId: String?)

/** A merchant's key: its name upper-cased, letters and digits only. */
fun merchantKey(name: String): String = name.uppercase(Locale.ROOT).filter { it.isLetterOrDigit() }

/** A merchant's name as shown: trimmed, spaces collapsed. */
fun merchantDisplayName(name: String): String = name.trim().replace(Regex("\\s+"), " ")

fun SupportDatabase.update(transaction: Transaction) = RecordUpdate(transaction, 1).invoke(this)

/**
 * An unknown id changes no row and raises no error; categoryId may be null to clear the category.
 */
fun SupportDatabase.setCategory(txnId: String, categoryId: String?) =
    execute("UPDATE txn SET category_id = ?, updated_at = ?, dirty = 1 WHERE id = ?", arrayOf(categoryId, System.currentTimeMillis(), txnId))

/** The merchant's confirmed category, which later receipts of it take. */
fun SupportDatabase.setCategoryForMerchant(merchant: String, categoryId: String?) = execute(
    "UPDATE merchant SET default_category_id = ?, confirmed = 1, updated_at = ?, dirty = 1 WHERE display_name = ?", arrayOf(categoryId, System.currentTimeMillis(), merchant))

/**
 * Unlike setCategoryForMerchant, this matches one row by id and leaves confirmed as it was.
 */
fun SupportDatabase.setMerchantCategory(categoryId: String, merchantId: String) =
    execute("UPDATE merchant SET default_category_id = ?, updated_at = ?, dirty = 1 WHERE id = ?", arrayOf(categoryId, System.currentTimeMillis(), merchantId))

/** The merchant of this key, created when new; each sighting counts. */
fun SupportDatabase.upsert(key: String, displayName: String, org: String?): MerchantRow {
    // One timestamp serves both statements, so a new row and its count change share updated_at.
    val now = System.currentTimeMillis()
    // A merchant whose key already exists is left alone, and the fresh UUID is dropped; SQLite
    // needs a unique index on norm_name for this conflict clause.
    execute("INSERT INTO merchant (id, norm_name, display_name, org_number, updated_at) VALUES (?, ?, ?, ?, ?) ON CONFLICT(norm_name) DO NOTHING",
        arrayOf(UUID.randomUUID().toString(), key, displayName, org, now))
    // Runs after the insert, so it also counts a merchant just created: a new merchant ends at its
    // column default plus one.
    execute("UPDATE merchant SET times_seen = times_seen + 1, updated_at = ?, dirty = 1 WHERE norm_name = ?", arrayOf(now, key))
    // Read back by key, so the id returned is the stored one, not necessarily the UUID made above.
    return db.rawQuery("SELECT id, display_name, default_category_id FROM merchant WHERE norm_name = ?", arrayOf(key)).use {
        it.moveToFirst()
        MerchantRow(it.getString(0), it.getString(1), it.text("default_category_id"))
    }
}

/** Deletes a transaction (kept as deleted for sync). */
fun SupportDatabase.delete(txnId: String) =
    execute("UPDATE txn SET deleted = 1, updated_at = ?, dirty = 1 WHERE id = ?", arrayOf(System.currentTimeMillis(), txnId))

/**
 * Sets only the deleted flag; updated_at and dirty stay as they were.
 */
fun SupportDatabase.markDeleted(receiptId: String) = execute("UPDATE receipt SET deleted = 1 WHERE id = ?", arrayOf(receiptId))

/**
 * With CONFLICT_ABORT, a row that breaks a constraint, such as an id already present, is not
 * written.
 */
fun SupportDatabase.insert(receipt: Receipt) = insert("receipt", SQLiteDatabase.CONFLICT_ABORT, receipt.values())

/**
 * Writes every column that values() holds onto the row whose id matches.
 */
fun SupportDatabase.update(receipt: Receipt) = update("receipt", SQLiteDatabase.CONFLICT_ABORT, receipt.values(), "id = ?", arrayOf(receipt.id))

private fun Receipt.values() = ContentValues().apply {
    put("id", id)
    put("txn_id", transactionId)
    put("image_path", imagePath)
    put("thumb_path", thumbnailPath)
    put("ocr_text", rawText)
    put("parse_json", parsedJson)
    // The table knows a refund as a receipt.
    put("doc_kind", if (docKind == DocKind.REFUND) DocKind.RECEIPT.name else docKind.name)
    put("confidence", confidence)
    put("captured_at", createdAt)
}

/** A known chain and the builtin category its receipts go to. */
class Brand(@JvmField val name: String, @JvmField val category: String)

/** The built-in list of chains: a merchant name that holds one of them gets its category. */
object BrandMatcher {
    /**
     * Checked in this order, so when a name holds two chains, the one listed first decides the
     * category.
     */
    private val brands = listOf(
        "REMA 1000" to "groceries", "KIWI" to "groceries", "MENY" to "groceries", "SPAR" to "groceries", "JOKER" to "groceries",
        "BUNNPRIS" to "groceries", "COOP" to "groceries", "ICA" to "groceries", "LIDL" to "groceries", "NETTO" to "groceries",
        "CIRCLE K" to "fuel", "ESSO" to "fuel", "SHELL" to "fuel", "VINMONOPOLET" to "alcohol", "APOTEK 1" to "pharmacy",
    ).map { Brand(it.first, it.second) }

    /**
     * A plain case-sensitive substring test, so upperName must already be upper case; returns null
     * when no chain's text occurs in it.
     */
    @JvmStatic fun findBrand(upperName: String): Brand? = brands.firstOrNull { upperName.contains(it.name) }
}

/** What a scan gave that the import goes on with: store is what the screen shows next. */
open class Success {
    /**
     * By default the result is the object itself; the subclasses here do not override it.
     */
    open val store: Any? get() = this
}

/** A scan that read a bank statement: its rows go to review. */
class StatementResult(@JvmField val batch: TxnBatch) : Success()

/** A scan filed as a receipt: the receipt and transaction ids, the parse, the merchant and category, and whether it needs review or had no total. */
class ReceiptResult(
    @JvmField val receiptId: String,
    @JvmField val transactionId: String,
    @JvmField val parsed: ParsedReceipt,
    @JvmField val merchantId: String?,
    @JvmField val merchantName: String?,
    @JvmField val categoryId: String?,
    @JvmField val needsReview: Boolean,
    @JvmField val uncertain: Set<*>,
    @JvmField val totalMissing: Boolean,
) : Success()

/** Where an import landed: the account and what the scan gave. */
class SelectedStore(@JvmField val accountId: String, @JvmField val store: Any?)

/** The scan finished: the screen shows its result. */
object ImportDone

/** The scan failed: the message to show. */
class ImportFailed(@JvmField val message: String?, @JvmField val code: Int)

typealias MutableStateHolder = MutableStateBox<Any?>

object StateUpdates {
    /**
     * Writes the Boolean boxed into a state that holds Any?, so readers must cast it back.
     */
    @JvmStatic fun setBoolean(state: MutableStateHolder, value: Boolean) {
        state.value = value
    }
}
