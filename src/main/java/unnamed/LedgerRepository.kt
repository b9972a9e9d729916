/*
 * Every server call reads its address and ledger id from the book's settings at call time and goes
 * through authed, which supplies the access token and refreshes it once on an auth error. A
 * Failure becomes a SyncError through HouseholdScreens.toSyncError, and most calls return null on
 * success. Calls that need a ledger do nothing, or return null or zero, when server_ledger_id is
 * unset. runLedgerSync clears dirty flags only after a push succeeds, then saves the cursor after
 * each pulled page. SyncQueue and ReceiptTransfer read the same settings.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import org.json.JSONObject

/**
 * The sync client of one book, over ImageUploader's calls to the book's server (setting
 * server_url). The session (tokens, account, server ledger, cursor) is kept in the book's
 * sync_meta. A sync pushes the book's dirty rows, clears their flags once the server has taken
 * them, then pulls the ledger's records since the cursor into the book's tables.
 */
class LedgerRepository(val database: BookDatabase) {
    val queue = SyncQueue(database)
    /**
     * syncState and queue are the same SyncQueue, and remote is this repository itself, so all
     * three names reach the same objects.
     */
    @JvmField val syncState = queue
    val remote = this
    val api = ImageUploader()
    /**
     * Both getters run on every use, so a changed server_url applies to the next call without
     * rebuilding the repository.
     */
    private val settings get() = database.syncSettings
    /**
     * A missing server_url gives an empty string, and trailing slashes are trimmed, so "host/" and
     * "host" give the same base.
     */
    private val server get() = settings.readSettingValue("server_url").orEmpty().trimEnd('/')

    /**
     * Only whether a stored access token exists is checked; no server call is made.
     */
    fun hasSession(): Boolean = settings.readSettingValue("access_token") != null

    /** Whether rows changed here wait to be sent. */
    fun hasPendingChanges(): Boolean = pendingCount() > 0

    /** The rows changed here and not yet sent. */
    fun pendingCount(): Long = SYNCED_TABLES.sumOf { database.db.count("SELECT COUNT(*) FROM $it WHERE dirty = 1") }

    /** Registers or signs in, and binds the book to the account's ledger; the error, or null. */
    suspend fun signIn(email: String, password: String, register: Boolean): SyncError? {
        // The result is either a Failure or an ApiSession; any other success value would fail the
        // cast below.
        val result = if (register) api.register(email, password, server) else api.login(email, password, server)
        if (result is Failure) return HouseholdScreens.toSyncError(result.exception)
        saveSession(result as ApiSession)
        // The e-mail is stored as typed, and the Result returned is not looked at.
        updateAccountEmail(email, null)
        // An existing binding is kept, so signing in again never moves the book to another ledger.
        // Only a first binding resets the cursor to 0, so the next pull starts from the beginning.
        if (settings.readSettingValue("server_ledger_id") == null && result.ledgerId != null) {
            settings.writeSettingValue("server_ledger_id", result.ledgerId)
            settings.writeCursor(0L)
        }
        return null
    }

    /** Signs out here and at the server; the book keeps its rows and forgets its ledger. */
    suspend fun signOut() {
        // The server logout runs only when a token is stored, and its answer is not looked at, so
        // the local session is forgotten whatever the server replies.
        settings.readSettingValue("access_token")?.let { api.logout(it, server) }
        forgetSession()
    }

    /**
     * Calls the API directly, not through authed, so no token is needed; success gives null.
     */
    suspend fun forgotPassword(email: String): SyncError? =
        (api.forgotPassword(server, email) as? Failure)?.let { HouseholdScreens.toSyncError(it.exception) }

    /** Deletes the account at the server, with its password; then signs out here. */
    suspend fun deleteAccount(password: String): SyncError? {
        // Only a successful deletion clears the local session; on Failure the tokens and ledger
        // binding stay as they were.
        val result = authed { api.deleteAccount(it, server, password) }
        if (result is Failure) return HouseholdScreens.toSyncError(result.exception)
        forgetSession()
        return null
    }

    /**
     * Any result that is not a Failure is taken as the list; a Failure gives null, which
     * currentLedger passes on as null.
     */
    suspend fun fetchLedgerAccount(): List<LedgerSummary>? = authed { api.listLedgers(it, server) }.takeUnless { it is Failure }?.let {
        @Suppress("UNCHECKED_CAST") (it as List<LedgerSummary>)
    }

    /** The book's own ledger among the account's. */
    suspend fun currentLedger(): LedgerSummary? = fetchLedgerAccount()?.firstOrNull { it.id == settings.readSettingValue("server_ledger_id") }

    suspend fun fetchTotals(): Totals? {
        // No bound ledger gives null, and so does a Failure or any answer that is not a
        // LedgerInfo.
        val ledgerId = settings.readSettingValue("server_ledger_id") ?: return null
        val info = authed { api.fetchLedger(it, server, ledgerId) } as? LedgerInfo ?: return null
        // synced is counted locally from transactions that are neither deleted nor dirty, while
        // entries and images come from the server.
        val synced = database.db.count("SELECT COUNT(*) FROM txn WHERE deleted = 0 AND dirty = 0").toInt()
        return Totals(info.entries, info.images, synced, !hasPendingChanges(), 1)
    }

    /** One sync of the book: push, then pull; LedgerSynced or LedgerSyncFailed. */
    suspend fun runLedgerSync(): Any {
        // A signed-in book without a ledger (one made here) gets a ledger of its own first.
        if (settings.readSettingValue("server_ledger_id") == null) bindNewLedger(database.ledgerMeta.latestLedger()?.name.orEmpty())?.let { return LedgerSyncFailed(it) }
        // The ledger id is set here: either it was there already, or bindNewLedger has just
        // written it, since it returns an error otherwise.
        val ledgerId = settings.readSettingValue("server_ledger_id")!!
        val rows = dirtyRows()
        var sent = 0
        if (rows.isNotEmpty()) {
            // Only the records are sent, in a new ArrayList; rows keeps the table names for the
            // flag update that follows.
            val pushed = authed { api.pushSync(it, server, ledgerId, ArrayList(rows.map { row -> row.second })) }
            if (pushed is Failure) return LedgerSyncFailed(HouseholdScreens.toSyncError(pushed.exception))
            val result = pushed as SyncResult
            // Rejected ids keep dirty = 1, so the next sync sends them again.
            val rejected = result.rejected.map { it.id }.toSet()
            // A row edited while the push ran keeps its flag: only the version sent is cleared.
            database.db.write {
                // Rejection is matched on the record id, which is "ledger" for the ledger row,
                // while the UPDATE uses the row's own id from data. A row sent with updated_at 100
                // and edited to 120 in the meantime matches nothing and stays dirty.
                rows.filter { it.second.id !in rejected }.forEach { (table, record) ->
                    execute("UPDATE $table SET dirty = 0 WHERE id = ? AND updated_at = ?", arrayOf(record.data.optString("id"), record.updatedAt))
                }
            }
            // sent is the count the server reports as applied, not rows.size.
            sent = result.applied
        }
        // A missing or unparsable cursor starts from 0, so the whole ledger is pulled.
        var cursor = settings.readSettingValue("cursor")?.toLongOrNull() ?: 0L
        var received = 0
        do {
            // Asks for pages of at most 500 records; the do-while runs at least once even when
            // nothing is new.
            val page = authed { api.pullSync(it, server, ledgerId, cursor, 500) }
            if (page is Failure) return LedgerSyncFailed(HouseholdScreens.toSyncError(page.exception))
            page as SyncPage
            // The column cache is rebuilt for each page, so each table's columns are read at most
            // once per page.
            val columns = HashMap<String, Set<String>>()
            // Each page is applied inside one database.db.write block, and received adds only the
            // records that changed a row.
            received += database.db.write { page.records.count { applyRecord(it, columns) } }
            cursor = page.cursor
            // The cursor is saved after the page's rows are written, so when a later page fails,
            // the next sync resumes after the pages already applied.
            settings.writeCursor(cursor)
        } while (page.more)
        // last_sync is written only when the push and every pull have succeeded, because every
        // failure returns before this point.
        settings.writeSettingValue("last_sync", System.currentTimeMillis().toString())
        return LedgerSynced(received, sent)
    }

    /** Deletes the book's ledger at the server, with the account's password. */
    suspend fun submitLedgerEntry(password: String): Result<Unit> {
        // With no bound ledger there is nothing to delete, and that counts as success; the local
        // binding is left unchanged either way.
        val ledgerId = settings.readSettingValue("server_ledger_id") ?: return Result.success(Unit)
        val result = authed { api.deleteLedger(it, server, ledgerId, password) }
        return if (result is Failure) Result.failure(result.exception) else Result.success(Unit)
    }

    /** Joins a ledger by an invite code, and binds the book to it from cursor 0. */
    suspend fun pushLedgerUpdate(code: String): Result<Unit> {
        val result = authed { api.joinLedger(it, server, code) }
        if (result is Failure) return Result.failure(result.exception)
        // A successful answer is taken as the joined ledger's id String. The cursor goes back to 0
        // because nothing of that ledger has been pulled yet.
        settings.writeSettingValue("server_ledger_id", result as String)
        settings.writeCursor(0L)
        return Result.success(Unit)
    }

    /** Joins a ledger by an invite code without binding this book: it comes in as a book of its own (BookManager.syncBooks). */
    suspend fun joinLedger(code: String) {
        // Settings are not touched, so this book stays bound to its current ledger.
        authed { api.joinLedger(it, server, code) }
    }

    /** The ledger's members, invites and removals. */
    suspend fun members(): MembersList? {
        // A missing ledger, a Failure or any answer that is not a MembersList gives null.
        val ledgerId = settings.readSettingValue("server_ledger_id") ?: return null
        return authed { api.listMembers(it, server, ledgerId) } as? MembersList
    }

    /** Removes a member from the ledger; the error, or null. */
    suspend fun removeMember(account: String): SyncError? {
        // With no bound ledger this returns null, the same as success, and setImagesEnabled and
        // createInvite below do the same.
        val ledgerId = settings.readSettingValue("server_ledger_id") ?: return null
        return (authed { api.removeMember(it, server, ledgerId, account) } as? Failure)?.let { HouseholdScreens.toSyncError(it.exception) }
    }

    /** Turns the ledger's receipt images on the server on or off; the error, or null. */
    suspend fun setImagesEnabled(enabled: Boolean): SyncError? {
        val ledgerId = settings.readSettingValue("server_ledger_id") ?: return null
        return (authed { api.setImagesEnabled(it, server, ledgerId, enabled) } as? Failure)?.let { HouseholdScreens.toSyncError(it.exception) }
    }

    /** Makes an invite code to the ledger; the error, or null. */
    suspend fun createInvite(): SyncError? {
        val ledgerId = settings.readSettingValue("server_ledger_id") ?: return null
        return (authed { api.createInvite(it, server, ledgerId) } as? Failure)?.let { HouseholdScreens.toSyncError(it.exception) }
    }

    /**
     * Returns authed's raw result, a Failure or the server's answer, with no mapping to SyncError.
     */
    suspend fun revokeInvite(code: String) = authed { api.revokeInvite(it, server, code) }

    /** Binds the book to a new ledger of its own at the server, from cursor 0. */
    suspend fun bindNewLedger(name: String): SyncError? {
        // A success is taken as the new ledger's id String; the cursor restarts at 0.
        val created = authed { api.createLedger(it, server, name) }
        if (created is Failure) return HouseholdScreens.toSyncError(created.exception)
        settings.writeSettingValue("server_ledger_id", created as String)
        settings.writeCursor(0L)
        return null
    }

    /** Tells the server that this phone's copy of the ledger is wiped. */
    suspend fun markLedgerSynced() {
        // Does nothing without a bound ledger, and the server's answer is not looked at.
        val ledgerId = settings.readSettingValue("server_ledger_id") ?: return
        authed { api.reportWiped(it, server, ledgerId) }
    }

    /** The next sync reads the whole ledger again, from cursor 0. */
    suspend fun loadLedgerSnapshot() = settings.writeCursor(0L)

    /** The bytes of the ledger's receipt images at the server. */
    suspend fun usedBytes(): Long {
        val ledgerId = settings.readSettingValue("server_ledger_id") ?: return 0L
        // 0 is returned both without a bound ledger and when the fetch gives no LedgerInfo.
        return (authed { api.fetchLedger(it, server, ledgerId) } as? LedgerInfo)?.imageBytes ?: 0L
    }

    /** Runs a call with the access token; a refused token is refreshed once and the call tried again. */
    private suspend fun authed(call: suspend (String) -> Any?): Any? {
        // Without a token the call is never made, and the caller gets a Failure carrying
        // AuthError.
        val token = settings.readSettingValue("access_token") ?: return Failure(ApiException(AuthError))
        val first = call(token)
        // Any result except a Failure that holds an ApiException with AuthError is returned as it
        // is, so other errors are not retried.
        if ((first as? Failure)?.exception?.let { it as? ApiException }?.error != AuthError) return first
        // With no refresh token, or a refresh that does not give an ApiSession, the first Failure
        // is returned, not the refresh's.
        val renewed = api.refreshToken(settings.readSettingValue("refresh_token") ?: return first, server)
        if (renewed !is ApiSession) return first
        // The new tokens are saved before the retry. The retry's result is returned even if it
        // fails again, so each call refreshes at most once.
        saveSession(renewed)
        return call(renewed.accessToken)
    }

    private fun saveSession(session: ApiSession) {
        // Only the two tokens change; account_email and the ledger binding are left as they are.
        settings.writeSettingValue("access_token", session.accessToken)
        settings.writeSettingValue("refresh_token", session.refreshToken)
    }

    private fun forgetSession() {
        // Writing null to each key clears the session, the binding and the cursor together, so a
        // later signIn finds no ledger and binds the account's ledger from cursor 0.
        listOf("access_token", "refresh_token", "account_email", "server_ledger_id", "cursor", "last_sync").forEach { settings.writeSettingValue(it, null) }
    }

    /** The dirty rows of the synced tables, as records: (table, record). The ledger row is the record "ledger". */
    private fun dirtyRows(): List<kotlin.Pair<String, SyncRecord>> = SYNCED_TABLES.flatMap { table ->
        database.db.query("SELECT * FROM $table WHERE dirty = 1") { c ->
            val data = JSONObject()
            for (i in 0 until c.columnCount) {
                // The columns in LOCAL_COLUMNS stay out of data; rev is sent as the record's own
                // field instead.
                if (c.getColumnName(i) in LOCAL_COLUMNS) continue
                // Each value keeps its SQLite type: null as JSONObject.NULL, integers as Long,
                // reals as Double, and anything else read through getString.
                data.put(c.getColumnName(i), when (c.getType(i)) {
                    Cursor.FIELD_TYPE_NULL -> JSONObject.NULL
                    Cursor.FIELD_TYPE_INTEGER -> c.getLong(i)
                    Cursor.FIELD_TYPE_FLOAT -> c.getDouble(i)
                    else -> c.getString(i)
                })
            }
            // The ledger row goes out under the fixed id "ledger", and applyRecord maps it back to
            // the local ledger's id.
            val id = if (table == "ledger") "ledger" else data.getString("id")
            // Every synced table must have updated_at, deleted and rev columns, or
            // getColumnIndexOrThrow throws.
            table to SyncRecord(id, table, c.getLong(c.getColumnIndexOrThrow("updated_at")), c.getInt(c.getColumnIndexOrThrow("deleted")) == 1, data, c.getLong(c.getColumnIndexOrThrow("rev")))
        }
    }

    /**
     * Writes a pulled record into its table: a new row, or a newer version of a row. A row changed
     * here after the record keeps its change; one at the same version is taken as sent. Whether a
     * row changed.
     */
    private fun SupportDatabase.applyRecord(record: SyncRecord, columnsByTable: MutableMap<String, Set<String>>): Boolean {
        // Records of tables that do not sync are skipped and not counted as received.
        if (record.type !in SYNCED_TABLES) return false
        // A pulled ledger record updates the latest local ledger row, and is skipped when the book
        // has no ledger row.
        val id = if (record.type == "ledger") database.ledgerMeta.latestLedger()?.id ?: return false else record.id
        val local = db.rawQuery("SELECT updated_at, dirty FROM ${record.type} WHERE id = ?", arrayOf(id)).use { if (it.moveToFirst()) it.getLong(0) to it.getInt(1) else null }
        // An equal updated_at means this phone already holds that version, so the row's dirty flag
        // is cleared.
        if (local != null && local.first == record.updatedAt) db.execSQL("UPDATE ${record.type} SET dirty = 0 WHERE id = ?", arrayOf(id))
        // Skips a record of the same version, or one older than a local dirty row. Local 200 dirty
        // with record 150 keeps the local row; local 200 clean with record 150 takes the record;
        // local 100 dirty with record 150 takes the record.
        if (local != null && (local.first == record.updatedAt || local.second == 1 && local.first > record.updatedAt)) return false
        // LIMIT 0 returns no rows but still gives the column names. Keys the table lacks are
        // dropped, so extra server fields do not break the write.
        val columns = columnsByTable.getOrPut(record.type) { db.rawQuery("SELECT * FROM ${record.type} LIMIT 0", null).use { it.columnNames.toSet() } }
        val values = ContentValues()
        for (key in record.data.keys()) {
            if (key !in columns || key in LOCAL_COLUMNS) continue
            // Whole numbers are stored as Long and other numbers as Double, while strings,
            // booleans and nested values go in as their toString text.
            when (val value = record.data.get(key)) {
                JSONObject.NULL -> values.putNull(key)
                is Int, is Long -> values.put(key, (value as Number).toLong())
                is Number -> values.put(key, value.toDouble())
                else -> values.put(key, value.toString())
            }
        }
        // These are set after the loop, so they win over keys of the same name in data; dirty = 0
        // marks the row as matching the server.
        values.put("id", id)
        values.put("updated_at", record.updatedAt)
        values.put("deleted", if (record.deleted) 1 else 0)
        values.put("rev", record.rev)
        values.put("dirty", 0)
        if (local == null) insert(record.type, SQLiteDatabase.CONFLICT_REPLACE, values)
        else update(record.type, SQLiteDatabase.CONFLICT_REPLACE, values, "id = ?", arrayOf<Any?>(id))
        return true
    }

    companion object {
        /** The book's tables that sync, parents first. */
        val SYNCED_TABLES = listOf("ledger", "account", "category", "merchant", "txn", "txn_line", "budget", "recurring", "rule")
        /**
         * These columns stay on this phone: dirtyRows never sends them and applyRecord never
         * copies them from data.
         */
        val LOCAL_COLUMNS = setOf("dirty", "rev")
    }

    // authed and saveSession under the names the first commit's frames re-enter (ResultContinuation,
    // SuspendingLookupContinuation, SuspendCallContinuation); the call's name and the flag are unused here.
    suspend fun b(name: String?, call: suspend (String) -> Any?): Any? = authed(call)
    suspend fun requestWithAuth(name: String?, call: suspend (String) -> Any?): Any? = b(name, call)
    suspend fun saveTokens(session: ApiSession, started: Boolean) = saveSession(session)

    /** Keeps the e-mail the account signed in with, which the sync screen shows; SuspendRunner is its frame, the second argument is unused here. */
    @JvmName("updateAccountEmail")
    suspend fun updateAccountEmail(email: String, unused: String?): Result<Unit> = Result.success(settings.writeSettingValue("account_email", email))
}

/** Sync is on when a server address is set for the book. */
class SyncQueue(val database: BookDatabase) {
    /**
     * A blank or missing server_url turns sync off, whether or not a session exists.
     */
    fun isEnabled(): Boolean = !database.syncSettings.readSettingValue("server_url").isNullOrBlank()
    fun n(): Boolean = isEnabled()
}

/** Receipt image transfers of one book (they run only for a signed-in book): UploadDone or DownloadDone, else the error, or null when skipped. */
class ReceiptTransfer(val ledger: LedgerRepository, val repository: FinanceRepository, val files: FileStore) {
    /**
     * A new AuthSession over the sync settings is built on every access, so each transfer sees the
     * current tokens.
     */
    private val session get() = AuthSession(ledger.database.syncSettings)
    /**
     * The uploader and its LedgerClient are built anew on each call, with the server address taken
     * from the session.
     */
    fun uploader() = ReceiptUploader(repository, files, session, LedgerClient(session.server()))

    /**
     * The progress callback does nothing; any result other than Done or Error maps to null.
     */
    suspend fun upload(): Any? = when (val result = uploader().uploadBatches {}) {
        is UploadResult.Done -> UploadDone(result.uploaded)
        is UploadResult.Error -> result.error
        else -> null
    }

    /**
     * The download builds its own ImageUploader for the session's server, not the repository's
     * api.
     */
    suspend fun download(): Any? = when (val step = ReceiptSyncer(repository, files, session, LedgerApi(ImageUploader(session.server()))).syncAll()) {
        is DoneResult -> DownloadDone(step.received, step.refreshed)
        is SyncStep.ErrorResult -> step.error
        else -> null
    }
}

/**
 * fetchTotals sets encryptionVersion to 1 and sets queueEmpty from hasPendingChanges.
 */
data class Totals(val txnCount: Int, val receiptCount: Int, val syncedTxnCount: Int, val queueEmpty: Boolean, val encryptionVersion: Int)
data class LedgerSynced(val received: Int, val sent: Int)
data class LedgerSyncFailed(val error: SyncError)
data class UploadDone(val count: Int)
/**
 * download fills count with the syncer's received and failed with its refreshed.
 */
data class DownloadDone(val count: Int, val failed: Int)
