/*
 * Keeps the book list as a JSON array string in a private preferences file, beside sign-in values
 * and ignored ledgers, and opens one session per book over that book's own database file. Each
 * session builds its DAOs, repositories and receipt stores on one Database, and gives the
 * repository the receipt scanner as a lazy value that is built on first use. A session for a book
 * other than the active one, when it lacks a server address, copies the active book's server and
 * sign-in settings.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import com.hermansenlabs.saldo.SaldoApplication
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** A book: its own database file and receipts folder. */
data class BookInfo(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val databaseName: String,
    @JvmField val receiptDir: String,
    @JvmField val plan: String? = null,
    @JvmField val serverLedgerId: String? = null,
)

/** The book list and the app-wide preferences, kept in SharedPreferences. */
class BookStore(context: Context) {
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences("books", Context.MODE_PRIVATE)

    fun loadBooks(): List<BookInfo> {
        // A missing list reads as "[]" and gives an empty list. An entry lacking id, name,
        // databaseName or receiptDir makes getString throw, which fails the whole load.
        val array = JSONArray(prefs.getString("books", "[]"))
        return (0 until array.length()).map { i ->
            val o = array.getJSONObject(i)
            // optString yields "" for an absent key, and ifEmpty maps that to null. Because put
            // with a null value drops the key in saveBooks, a null plan or serverLedgerId
            // round-trips, and a stored empty string also comes back as null.
            BookInfo(o.getString("id"), o.getString("name"), o.getString("databaseName"), o.getString("receiptDir"),
                o.optString("plan").ifEmpty { null }, o.optString("serverLedgerId").ifEmpty { null })
        }
    }

    fun saveBooks(books: List<BookInfo>) {
        val array = JSONArray()
        books.forEach { b ->
            array.put(JSONObject().put("id", b.id).put("name", b.name).put("databaseName", b.databaseName)
                .put("receiptDir", b.receiptDir).put("plan", b.plan).put("serverLedgerId", b.serverLedgerId))
        }
        // The whole list is rewritten each time. apply updates the in-memory preferences at once
        // and writes to disk in the background.
        prefs.edit().putString("books", array.toString()).apply()
    }

    /**
     * Parses the stored JSON again on every call, because nothing is cached.
     */
    fun books(): List<BookInfo> = loadBooks()

    /**
     * The set is stored as one comma-separated string: "a,,b,a" splits into a, "", b and a, the
     * blank is dropped, and the set keeps a and b. Entries are not trimmed.
     */
    fun ignoredLedgers(): Set<String> = prefs.getString("ignored_ledgers", "").orEmpty().split(',').filter { it.isNotBlank() }.toSet()

    /** The signed-in account's access token, or null when signed out. */
    fun credentials(): String? = prefs.getString("access_token", null)

    /** Forgets the signed-in account and the ignored ledgers. */
    fun reset() {
        // The book list itself stays; only these sign-in keys and the ignored ledgers go.
        prefs.edit().remove("device_id").remove("access_token").remove("refresh_token").remove("account_email")
            .remove("entitlement").remove("ignored_ledgers").apply()
    }
}

/** The DAOs of one book's database, under the names the book code uses. */
class BookDatabase(val db: Database) {
    val accounts = Dao(db, 0)
    val ledgerMeta = Dao(db, 3)
    val receipts = Dao(db, 5)
    val appSettings = Dao(db, 8)
    val settings get() = appSettings
    val transactions = Dao(db, 10)
    val syncSettings = Dao(db, 11)

    /** Whether the book holds any account or transaction. */
    fun hasData(): Boolean = db.count("SELECT (SELECT COUNT(*) FROM account WHERE deleted = 0) + (SELECT COUNT(*) FROM txn WHERE deleted = 0)") > 0
}

/** One book's session: its database, repository, receipts and sync client. */
class BookSession(val app: SaldoApplication, val book: BookInfo) : BankImportState {
    val database = BookDatabase(Database(app, book.databaseName))
    val repository = FinanceRepository(database.db)
    val receiptStore = ReceiptStore(File(app.filesDir, book.receiptDir))
    /** The receipt and screenshot scanner: OCR by tesseract, images in the book's receipts folder. */
    override val receiptParser = lazy { ReceiptSync(repository, TesseractReader(), fileStore()) }.also { repository.receiptSync = it }
    /** What the last scan or pasted statement gave, which the screenshot screen shows. */
    val selected = MutableStateBox<Any?>(null)
    /**
     * This is a typed view of selected. Setting it replaces whatever selected held, and reading it
     * throws ClassCastException if selected holds some other non-null value.
     */
    override var selectedStore: SelectedStore?
        get() = selected.value as SelectedStore?
        set(value) { selected.value = value }

    override fun database() = database

    /** The book's receipt images, by path relative to the app's files. */
    fun fileStore() = FileStore(app.filesDir, book.receiptDir, app)
    val ledger = LedgerRepository(database)
    val receiptUploader = ReceiptTransfer(ledger, repository, fileStore())
    val receiptDownloader = receiptUploader

    /**
     * Runs after the properties above, so database is already open when the settings are read.
     */
    init {
        // A book without a server address takes the active book's, and its signed-in session.
        val active = (app.dependencies?.container?.value as AppComponent?)?.bookManager?.activeBook?.value
        // Each step of the lookup may be null, and then nothing is copied. Keys the active book
        // lacks are skipped rather than written as null, so one holding only server_url and
        // access_token passes just those two.
        if (active != null && active.book.id != book.id && database.syncSettings.readSettingValue("server_url") == null) {
            listOf("server_url", "access_token", "refresh_token", "account_email", "device_id").forEach { key ->
                active.database.syncSettings.readSettingValue(key)?.let { database.syncSettings.writeSettingValue(key, it) }
            }
        }
    }

    /** The app-wide book store; its prefs also keep the help documents' copies. */
    fun bookStore(): BookStore = app.component().bookManager.bookStore
}

/** A receipt row. */
data class Receipt(
    val id: String, val transactionId: String?, val imagePath: String?, val thumbnailPath: String?, val rawText: String? = null, val parsedJson: String? = null,
    val docKind: DocKind = DocKind.RECEIPT, val confidence: Double = 0.0, val createdAt: Long = 0L,
) {
    companion object {
        /**
         * Reads only four columns; the other fields take their defaults (no text or JSON, RECEIPT,
         * 0.0, 0). A null id fails at the !! with NullPointerException.
         */
        fun from(row: Cursor) = Receipt(row.text("id")!!, row.text("txn_id"), row.text("image_path"), row.text("thumb_path"))

        /** An amount token of a receipt in currency, in minor units; null when it does not parse. */
        @JvmStatic fun matches(text: String, currency: String): Long? = CurrencyFormatter.parseCurrency(text, currency)
    }
}

/** The folder of a book's receipt images. */
class ReceiptStore(val dir: File) {
    fun totalBytes(): Long = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
}

/** Removes receipt rows marked deleted, and their image files. */
object ReceiptCleanup {
    fun run(database: BookDatabase, store: ReceiptStore) {
        // Rows are read before they are removed, since the image paths exist only in these rows.
        val deleted = database.db.query("SELECT * FROM receipt WHERE deleted = 1") { Receipt.from(it) }
        // Only each path's file name is kept and looked up inside store.dir. A failed delete
        // returns false and is not reported.
        deleted.forEach { r -> listOfNotNull(r.imagePath, r.thumbnailPath).forEach { File(store.dir, File(it).name).delete() } }
        database.db.execute("DELETE FROM receipt WHERE deleted = 1")
    }
}

data class BookSummary(val totalCount: Int, val recycleCount: Int, val uploadedCount: Int, val totalsKnown: Boolean, val queueEmpty: Boolean, val encryptionVersion: Int)
data class AccountStats(val bookCount: Int, val accountCount: Int)
data class ListTotals(val linkedNames: List<String>, val localCount: Int, val linkedBytes: Long, val totalBytes: Long)
data class SyncReport(val received: Int, val sent: Int, val uploaded: Int, val downloaded: Int, val failedDownloads: Int, val added: Int, val error: SyncError?)

sealed class AppError : Exception() {
    class FailureError : AppError()
    class TooManyBooksError : AppError()
}
