package unnamed

/**
 * The sync client of one book. A book syncs only with a server address and a signed-in session;
 * until then every server call answers "not signed in" and nothing leaves the phone.
 */
class LedgerRepository(val database: BookDatabase) {
    val queue = SyncQueue(database)
    val remote = this

    fun hasSession(): Boolean = database.syncSettings.readSettingValue("access_token") != null

    /** Whether rows changed here wait to be sent. */
    fun hasPendingChanges(): Boolean =
        database.db.count("SELECT (SELECT COUNT(*) FROM txn WHERE dirty = 1) + (SELECT COUNT(*) FROM account WHERE dirty = 1)") > 0

    suspend fun fetchLedgerAccount(): List<RemoteLedger>? = null
    suspend fun fetchTotals(): Totals? = null
    suspend fun runLedgerSync(): Any = LedgerSyncFailed(ServerError(NOT_SIGNED_IN))
    suspend fun submitLedgerEntry(password: String): Result<Unit> = Result.failure(IllegalStateException(NOT_SIGNED_IN))
    suspend fun pushLedgerUpdate(code: String): Result<Unit> = Result.failure(IllegalStateException(NOT_SIGNED_IN))
    suspend fun joinLedger(ledgerId: String) {}
    suspend fun markLedgerSynced() {}
    suspend fun loadLedgerSnapshot() {}
    suspend fun usedBytes(): Long = 0L

    companion object {
        const val NOT_SIGNED_IN = "not_signed_in"
    }
}

/** Sync is on when a server address is set for the book. */
class SyncQueue(val database: BookDatabase) {
    fun isEnabled(): Boolean = !database.syncSettings.readSettingValue("server_url").isNullOrBlank()
}

/** Receipt image transfers of one book; they run only for a signed-in book. */
class ReceiptTransfer(val ledger: LedgerRepository) {
    suspend fun upload(): Any? = null
    suspend fun download(): Any? = null
}

data class RemoteLedger(val id: String, val name: String, val size: Long)
data class Totals(val txnCount: Int, val receiptCount: Int, val syncedTxnCount: Int, val queueEmpty: Boolean, val encryptionVersion: Int)
data class LedgerSynced(val received: Int, val sent: Int)
data class LedgerSyncFailed(val error: SyncError)
data class UploadDone(val count: Int)
data class DownloadDone(val count: Int, val failed: Int)
open class SyncError
class ServerError(val code: String) : SyncError()
