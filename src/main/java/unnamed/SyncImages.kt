/*
 * Connects receipt image sync to the session, server client, database and file store. AuthSession
 * reads a book's tokens, device and server from its settings. LedgerClient and LedgerApi turn
 * server answers into kotlin.Result: an hr2 value becomes a failure carrying its exception, and
 * anything else is cast to the expected success type. The SupportDatabase, Database and ReceiptDao
 * extensions read and write receipt rows. The FileStore extensions map store paths to files,
 * delete them and write thumbnails.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

// Receipt images to and from the server: the names ReceiptUploader and ReceiptSyncer call.

/** Sets a receipt's image revision (WorkSpecUpdater's kind 0). */
typealias DeleteReceiptAction = WorkSpecUpdater

/** The receipt download's session: the uploader's. */
typealias Preferences = AuthSession

/** A book's server session, from its sync_meta: the tokens, the device and the server. */
class AuthSession(private val settings: Dao) {
    fun accessToken(): String? = settings.readSettingValue("access_token")
    fun token(): String? = accessToken()
    /**
     * A missing device_id gives an empty string, never null.
     */
    fun deviceId(): String = settings.readSettingValue("device_id").orEmpty()
    /**
     * Trailing slashes are cut so that URLs built as server plus /v1/... get exactly one slash; a
     * stored value ending in / or // loses them all.
     */
    fun server(): String = settings.readSettingValue("server_url").orEmpty().trimEnd('/')
}

/** The server's address as the receipt uploader and ReceiptUpload have it. */
class LedgerClient(@JvmField val baseUrl: String) {
    /**
     * Only a baseUrl with at least one non-blank character counts as signed in.
     */
    fun isSignedIn(): Boolean = baseUrl.isNotBlank()

    /** Uploads one receipt image (ReceiptUpload) on the IO dispatcher: the server's revision of it. */
    suspend fun uploadImage(token: String, deviceId: String, ledgerId: String, clientId: String, takenAt: Long, transactionId: String?, imageFile: File): Result<Long> {
        // ReceiptUpload is cast to a CoroutineScope block so withContext can run it on the IO
        // dispatcher; it yields either an hr2 or the Long revision.
        @Suppress("UNCHECKED_CAST")
        val block = ReceiptUpload(this, ledgerId, clientId, transactionId, takenAt, token, deviceId, imageFile, null) as suspend CoroutineScope.() -> Any?
        val value = withContext(Dispatchers.IO, block)
        // A value that is neither hr2 nor Long throws ClassCastException here instead of becoming
        // a failed Result.
        return if (value is hr2) Result.failure(value.exception) else Result.success(value as Long)
    }
}

/** The server client as the receipt download has it, its answers as kotlin.Result. */
class LedgerApi(val client: ImageUploader) {
    /**
     * Reads the client's isSignedIn afresh at every access.
     */
    val isConfigured: Boolean get() = client.isSignedIn

    /**
     * An hr2 answer becomes a failure with its exception; any other answer is cast to ReceiptPage.
     */
    suspend fun listReceipts(token: String, server: String, householdId: String, since: Long, limit: Int): Result<ReceiptPage> =
        client.listReceipts(token, server, householdId, since, limit).let { if (it is hr2) Result.failure(it.exception) else Result.success(it as ReceiptPage) }

    /** Downloads a receipt's image into the file. */
    suspend fun downloadAttachment(token: String, server: String, ledgerId: String, id: String, file: File): Result<File> = withContext(Dispatchers.IO) {
        // runCatching turns anything thrown inside, the ApiException below and I/O errors
        // included, into a failed Result, and finally disconnects the connection in every case.
        runCatching {
            val connection = URL("$server/v1/receipts/$id?ledger=$ledgerId").openConnection() as HttpURLConnection
            try {
                connection.setRequestProperty("Authorization", "Bearer $token")
                val status = connection.responseCode
                // Only 2xx statuses succeed. A 401 becomes AuthError. Any other status becomes
                // httpError with the error body parsed as JSON, or with null when that body is
                // missing or not JSON, so a 500 with plain text gives httpError(500, null).
                if (status !in 200..299) {
                    val json = runCatching { JSONObject(connection.errorStream.bufferedReader().readText()) }.getOrNull()
                    throw ApiException(if (status == 401) AuthError else httpError(status, json))
                }
                // The parent folders are made first; outputStream then truncates any file already
                // at that path.
                file.parentFile?.mkdirs()
                // use closes both streams even when the copy throws partway.
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                file
            } finally {
                connection.disconnect()
            }
        }
    }
}

/** A server error as ReceiptSyncer names it: one with a message. */
fun ApiError(message: String): ApiError = GenericApiError(message)

val ApiException.apiError: ApiError get() = error
val ReceiptRecord.blobRev: Long get() = rev
/** The server keeps no merchant with an image. */
val ReceiptRecord.vendor: String? get() = null

/** How the upload of a book's receipt images ended. */
sealed class UploadResult {
    object Skipped : UploadResult()
    data class Done(val uploaded: Int, val failed: Int) : UploadResult()
    data class Error(val error: ApiError) : UploadResult()
}

/** What became of one receipt of the server's list in ReceiptSyncer: downloaded, refreshed, nothing, failed. */
enum class DownloadOutcome { HENTET, OPPDATERT, INGENTING, FEILET }

/** How a pass of the receipt download ended; DoneResult (ScopeState) holds the counts. */
interface SyncStep {
    object SkipResult : SyncStep
    class ErrorResult(@JvmField val error: ApiError) : SyncStep
    companion object {
        /**
         * The qualified name reaches the top-level DoneResult rather than this function of the
         * same name.
         */
        fun DoneResult(received: Int, refreshed: Int) = unnamed.DoneResult(received, refreshed)
    }
}

interface ScopeState : SyncStep

/** The types of the locals BookManager.selectBook keeps over a suspension. */
interface SelectionItem
interface SelectionRecord

/** A receipt row as the upload and download of its image see it; downloadedAt set for one that came from the server. */
data class ReceiptEntity(
    val id: String, val vendor: String? = null, val imagePath: String?, val thumbPath: String?, val capturedAt: Long,
    val downloadedAt: Long? = null, val blobRev: Long = 0L, val transactionId: String? = null,
)

/**
 * Columns are read by name. A null id throws at !!, and vendor and downloadedAt always come back
 * null from this mapper.
 */
fun Cursor.toReceiptEntity() = ReceiptEntity(text("id")!!, null, text("image_path"), text("thumb_path"), long("captured_at"), null, long("blob_rev"), text("txn_id"))

/** A downloaded image is on the server already, so it counts as uploaded. */
fun SupportDatabase.insertReceipt(receipt: ReceiptEntity) = insert("receipt", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
    put("id", receipt.id)
    put("txn_id", receipt.transactionId)
    put("image_path", receipt.imagePath)
    put("thumb_path", receipt.thumbPath)
    put("captured_at", receipt.capturedAt)
    put("blob_rev", receipt.blobRev)
    /**
     * uploaded_at takes downloadedAt, so a downloaded receipt is stamped uploaded at its download
     * time and a local one gets null.
     */
    put("uploaded_at", receipt.downloadedAt)
    /**
     * downloaded is 1 exactly when downloadedAt is set, and 0 otherwise.
     */
    put("downloaded", if (receipt.downloadedAt != null) 1 else 0)
})

/**
 * Only the two paths and the revision change; captured_at and txn_id keep their stored values, and
 * an unknown id updates no row.
 */
fun SupportDatabase.updateReceipt(receipt: ReceiptEntity) =
    execute("UPDATE receipt SET image_path = ?, thumb_path = ?, blob_rev = ? WHERE id = ?", arrayOf(receipt.imagePath, receipt.thumbPath, receipt.blobRev, receipt.id))

fun SupportDatabase.setBlobRev(id: String, blobRev: Long) = DeleteReceiptAction(blobRev, id, 0).invoke(this)

/**
 * The id is bound as a parameter; any count of one or more means the row exists.
 */
fun ReceiptDao.exists(id: String): Boolean = database.count("SELECT COUNT(*) FROM receipt WHERE id = ?", id) > 0

val FinanceRepository.receipts get() = budgetLineDao
val FinanceRepository.markers get() = exchangeRateDao
val FinanceRepository.settings get() = settingsDao
fun Dao.get(key: String): String? = readSettingValue(key)
fun Dao.put(key: String, value: String) = writeSettingValue(key, value)

/**
 * The cast to List<ReceiptEntity> is unchecked, so a mapper yielding another type fails only when
 * an element is read as ReceiptEntity.
 */
fun Database.query(sql: String, args: Array<Any?>, mapper: RowMapper): List<ReceiptEntity> =
    @Suppress("UNCHECKED_CAST") (query(sql, *args, mapper = mapper) as List<ReceiptEntity>)
/**
 * Null when the query gives no rows; with several rows, the first in the query's order.
 */
fun <T> Database.queryOne(sql: String, vararg args: Any?, mapper: (Cursor) -> T): T? = query(sql, *args, mapper = mapper).firstOrNull()
fun <T> Database.queryList(sql: String, vararg args: Any?, mapper: (Cursor) -> T): List<T> = query(sql, *args, mapper = mapper)

/** The store's path of a file in the book's receipts folder. */
fun FileStore.resolve(name: String): String = "$dirName/$name".also { directory() }
fun FileStore.file(path: String): File = fileFor(path)
fun FileStore.resolveFile(path: String): File = fileFor(path)
/**
 * The varargs, nulls included, are copied into a new array for deleteFiles.
 */
suspend fun FileStore.delete(vararg paths: String?) = deleteFiles(arrayOf(*paths))

/** Writes the thumbnail of an image, 320 px as a capture's; false when the image does not decode. */
fun FileStore.createThumbnail(full: String, thumb: String): Boolean {
    // A file that does not decode returns false before anything is opened, so no thumbnail file is
    // made.
    val bitmap = BitmapFactory.decodeFile(fileFor(full).path) ?: return false
    // The scaled bitmap is written as JPEG at quality 82, and use closes the file even when
    // compress throws.
    fileFor(thumb).outputStream().use { FileStore.scaleBitmap(bitmap, 320).compress(Bitmap.CompressFormat.JPEG, 82, it) }
    return true
}
