/*
 * Keeps the list of books, each with its own local database and receipt folder, plus one active
 * BookSession, and reconciles that list with the server's ledgers. The list is stored in BookStore
 * and is reloaded from it at each step rather than held in memory, so every change is written back
 * with saveBooks. activeBook is a state flow that is exposed read-only as bookState, and
 * switchBook, deleteBook, resetBooks and selectBook replace the session it holds. The sync entry
 * points run the active ledger sync, then syncBooks to create books for unseen server ledgers,
 * then syncBookNames to copy ledger names into the list.
 */
package unnamed

import com.hermansenlabs.saldo.SaldoApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

class BookManager(val app: SaldoApplication) {

    val bookStore = BookStore(app)
    /**
     * Null until a session is assigned; while it is null, syncBooks, countPendingReceipts,
     * refreshLedger and getAccountStats return zero results without doing any work.
     */
    val activeBook = MutableStateFlow<BookSession?>(null)
    val bookState: StateFlow<BookSession?> = activeBook.asStateFlow()
    @JvmField val books = BookList(bookStore)

    /**
     * Creates a local book for each server ledger that no local book is linked to and that is not
     * ignored, and returns the number added. Example: the server lists A, B and C, a local book is
     * linked to A, and B is ignored, so only C is created and the result is 1. It returns 0 when
     * there is no active session, the queue is disabled, there is no session, or the server list
     * is null or empty.
     */
    suspend fun syncBooks(): Int {
        val current = activeBook.value ?: return 0
        if (!current.ledger.queue.isEnabled()) return 0
        if (!current.ledger.hasSession()) return 0
        val remoteBooks = current.ledger.fetchLedgerAccount() ?: return 0
        if (remoteBooks.isEmpty()) return 0

        // Linked IDs are read from each book's own sync settings, so a session is opened per book;
        // mapNotNull drops books that have no server_ledger_id.
        val existingServerIds = bookStore.loadBooks().mapNotNull { book ->
            val session = sessionFor(book)
            session.database.syncSettings.readSettingValue("server_ledger_id")
        }.toSet()

        val ignored = bookStore.ignoredLedgers()
        var added = 0
        for (remote in remoteBooks) {
            if (remote.id in existingServerIds) continue
            if (remote.id in ignored) continue
            // createBook saves the book before the session is built, so the BookSession opens the
            // new uuid-named database.
            val book = createBook(remote.name, null)
            val fresh = BookSession(app, book)
            // The link, a zero cursor and the seeded and onboarding_done flags are all stored
            // before this session's first runLedgerSync call.
            fresh.database.syncSettings.writeSettingValue("server_ledger_id", remote.id)
            fresh.database.syncSettings.writeCursor(0L)
            fresh.database.syncSettings.writeSettingValue("seeded", "1")
            fresh.database.appSettings.writeFlag("onboarding_done", true)
            fresh.ledger.runLedgerSync()
            added++
        }
        // New books start with the remote name; syncBookNames may then replace it with the name in
        // the ledger metadata.
        if (added > 0) {
            syncBookNames()
        }
        return added
    }

    /**
     * Appends a book with a random UUID; the storage names embed it, so uuid abc gives
     * saldo-abc.db and receipts/abc. activeBook is not changed.
     */
    fun createBook(title: String, initialPlan: String?): BookInfo {
        val uuid = UUID.randomUUID().toString()
        val book = BookInfo(
            id = uuid,
            name = title,
            databaseName = "saldo-$uuid.db",
            receiptDir = "receipts/$uuid",
            plan = initialPlan,
        )
        bookStore.saveBooks(bookStore.loadBooks() + book)
        return book
    }

    /**
     * An unknown id yields a fixed summary: zero counts, totals unknown, queue empty and
     * encryption version 1.
     */
    suspend fun getBookSummary(bookId: String): BookSummary {
        val book = bookStore.loadBooks().find { it.id == bookId }
            ?: return BookSummary(0, 0, 0, false, true, 1)
        val session = sessionFor(book)
        val txCount = Database.queryLong(
            session.database.transactions.db,
            "SELECT COUNT(*) FROM txn WHERE deleted = 0",
        ).toInt()
        // Counts receipts that are not deleted and still have an image path; each row is mapped
        // through Receipt.from only to take the list size.
        val recycleCount = Database.queryList(
            session.database.receipts.db,
            "SELECT * FROM receipt WHERE deleted = 0 AND image_path IS NOT NULL",
        ) { Receipt.from(it) }.size
        val totals = session.ledger.fetchTotals()
        // Each count is the larger of the local and server values. Example: 12 local transactions
        // and a server txnCount of 15 give totalCount 15. With null totals, the local counts are
        // used and uploadedCount is 0.
        return BookSummary(
            totalCount = maxOf(txCount, totals?.txnCount ?: 0),
            recycleCount = maxOf(recycleCount, totals?.receiptCount ?: 0),
            uploadedCount = totals?.syncedTxnCount ?: 0,
            totalsKnown = totals != null,
            queueEmpty = totals?.queueEmpty ?: true,
            encryptionVersion = totals?.encryptionVersion ?: 1,
        )
    }

    /**
     * Refuses when only one book exists. For a linked book, submitLedgerEntry must succeed first,
     * and its failure is returned with the book kept; the book is then handed to removeBook.
     */
    suspend fun updateBookName(bookId: String, plaintext: String): Result<Unit> {
        if (bookStore.loadBooks().size <= 1) return Result.failure(AppError.FailureError())
        val book = bookStore.loadBooks().find { it.id == bookId }
            ?: return Result.failure(IllegalStateException("ukjent bok"))
        val session = sessionFor(book)
        val serverId = session.database.syncSettings.readSettingValue("server_ledger_id")
        if (serverId != null) {
            val entry = session.ledger.submitLedgerEntry(plaintext)
            if (entry.isFailure) {
                return Result.failure(entry.exceptionOrNull() ?: IllegalStateException("ukjent"))
            }
        }
        removeBook(bookId)
        return Result.success(Unit)
    }

    /**
     * Stores the name under removed_notice for later display. Unlike removeBook, this does not add
     * the ledger to the ignored list, and it may remove the last book.
     */
    suspend fun deleteBook(bookId: String) {
        val book = bookStore.loadBooks().find { it.id == bookId } ?: return
        val removedName = book.name
        bookStore.prefs.edit()
            .putString("removed_notice", removedName).apply()
        // A failure in markLedgerSynced is swallowed so that the local deletion still happens.
        runCatching {
            val session = sessionFor(book)
            session.ledger.markLedgerSynced()
        }
        deleteBookData(book)
        // An empty list gets a fresh default book as the active one; otherwise, a deleted active
        // book hands over to the first remaining book.
        if (bookStore.loadBooks().isEmpty()) {
            val defaultBook = createDefaultBook()
            activeBook.value = BookSession(app, defaultBook)
        } else if (activeBook.value?.book?.id == bookId) {
            switchBook(bookStore.loadBooks().first().id)
        }
    }

    /**
     * Opens one session per book; the active book reuses its live session.
     */
    fun getSessions(): List<BookSession> {
        return bookStore.loadBooks().map { sessionFor(it) }
    }

    /**
     * Runs the active ledger sync, pulls in new server books and refreshes names, then returns how
     * many books syncBooks added.
     */
    suspend fun countPendingReceipts(): Int {
        val session = activeBook.value ?: return 0
        session.ledger.runLedgerSync()
        val added = syncBooks()
        syncBookNames()
        return added
    }

    suspend fun refreshLedger(bookId: String): Int {
        val session = activeBook.value ?: return 0
        // Joins the ledger identified by bookId on the active session before syncing.
        session.ledger.joinLedger(bookId)
        session.ledger.runLedgerSync()
        val added = syncBooks()
        syncBookNames()
        return added
    }

    /**
     * Replaces the whole list with a single unnamed book that uses fixed, non-uuid storage names,
     * and records it as active_book. activeBook is not set here; callers assign the session
     * themselves.
     */
    fun createDefaultBook(): BookInfo {
        val uuid = UUID.randomUUID().toString()
        val book = BookInfo(
            id = uuid,
            name = "",
            databaseName = "saldo.db",
            receiptDir = "receipts",
        )
        bookStore.saveBooks(listOf(book))
        bookStore.prefs.edit().putString("active_book", uuid).apply()
        return book
    }

    /**
     * Removes the list entry, the database and the receipt folder. activeBook and the active_book
     * preference are left for the caller to handle.
     */
    fun deleteBookData(book: BookInfo) {
        val remaining = bookStore.loadBooks().filter { it.id != book.id }
        bookStore.saveBooks(remaining)
        val dbName = book.databaseName
        app.deleteDatabase(dbName)
        File(app.filesDir, book.receiptDir).deleteRecursively()
    }

    /**
     * The active book always gets its live session, so callers share its state. Any other book
     * gets a new BookSession on every call, and nothing is cached.
     */
    fun sessionFor(book: BookInfo): BookSession {
        return if (activeBook.value?.book?.id == book.id) {
            activeBook.value!!
        } else {
            BookSession(app, book)
        }
    }

    @JvmName("selectBook")
    suspend fun selectBook(server: String): Result<Unit> {
        val current = activeBook.value
        // A single book without data is reused instead of creating a new one
        if (current != null && bookStore.loadBooks().size == 1 && !current.database.hasData()) {
            val joined = current.ledger.pushLedgerUpdate(server)
            if (joined.isFailure) return joined
            current.ledger.runLedgerSync()
            updateBookTitle(current)
            return Result.success(Unit)
        }
        val books = bookStore.loadBooks()
        System.currentTimeMillis()
        if (books.size >= Int.MAX_VALUE) return Result.failure(AppError.TooManyBooksError())
        val book = createBook("", null)
        val newSession = BookSession(app, book)
        val joined = newSession.ledger.pushLedgerUpdate(server)
        if (joined.isFailure) {
            // Removes the just-created book and its files again, so that a failed join does not
            // leave an empty book behind.
            removeBook(book.id)
            return joined
        }
        newSession.ledger.runLedgerSync()
        updateBookTitle(newSession)
        // switchBook reads the book back from the store, so the new active session carries the
        // title that updateBookTitle just saved.
        switchBook(book.id)
        return Result.success(Unit)
    }

    /**
     * Copies account settings from this session into app-wide preferences once; it does nothing if
     * a device_id preference or stored credentials already exist. Each key is applied in its own
     * edit, and an absent setting writes null, which SharedPreferences treats as removing the key.
     */
    suspend fun saveCredentials(session: BookSession) {
        val prefs = bookStore.prefs
        if (prefs.getString("device_id", null) != null || bookStore.credentials() != null) return
        val binding = session.database.syncSettings
        prefs.edit().putString("device_id", binding.readSettingValue("device_id")).apply()
        prefs.edit().putString("access_token", binding.readSettingValue("access_token")).apply()
        prefs.edit().putString("refresh_token", binding.readSettingValue("refresh_token")).apply()
        prefs.edit().putString("account_email", binding.readSettingValue("account_email")).apply()
        prefs.edit().putString("entitlement", binding.readSettingValue("entitlement")).apply()
        // Without a linked ledger, the BookInfo keeps its current serverLedgerId.
        val ledgerRaw = binding.readSettingValue("server_ledger_id") ?: return
        val bookId = session.book.id
        val updated = bookStore.loadBooks().map { book ->
            if (book.id == bookId) book.copy(serverLedgerId = ledgerRaw) else book
        }
        bookStore.saveBooks(updated)
    }

    /**
     * Copies the ledger metadata name onto the book; missing metadata or a blank name leaves the
     * list untouched.
     */
    suspend fun updateBookTitle(session: BookSession) {
        val meta = session.database.ledgerMeta.load()
        val title = meta?.name ?: ""
        if (title.isBlank()) return
        val book = session.book
        val updated = bookStore.loadBooks().map { b ->
            if (b.id == book.id) b.copy(name = title) else b
        }
        bookStore.saveBooks(updated)
    }

    /**
     * Returns (0, 0) unless an active session has an enabled queue and a session. The book count
     * covers all books after syncBooks, and the account count covers active-book accounts that are
     * neither deleted nor archived.
     */
    suspend fun getAccountStats(): AccountStats {
        val session = activeBook.value ?: return AccountStats(0, 0)
        if (!session.ledger.queue.isEnabled()) return AccountStats(0, 0)
        if (!session.ledger.hasSession()) return AccountStats(0, 0)
        val serverId = session.database.syncSettings.readSettingValue("server_ledger_id")
        val remote = session.ledger.fetchLedgerAccount()?.firstOrNull { it.id == serverId }
        // A snapshot is loaded only when the remote ledger linked to this book reports a size
        // above zero.
        if (remote != null && remote.size > 0L) {
            session.ledger.loadLedgerSnapshot()
        }
        session.ledger.runLedgerSync()
        syncBooks()
        syncBookNames()
        val accountDao = activeBook.value?.database?.accounts
        val accountCount = if (accountDao != null) {
            Database.queryLong(
                accountDao.db,
                "SELECT COUNT(*) FROM account WHERE deleted = 0 AND archived = 0",
            )
        } else {
            0L
        }
        return AccountStats(
            bookCount = bookStore.loadBooks().size,
            accountCount = accountCount.toInt(),
        )
    }

    /**
     * Opens a session for each book and adopts any non-blank metadata name that differs from the
     * stored name; the list is saved only when at least one name changed.
     */
    suspend fun syncBookNames() {
        var changed = false
        val books = bookStore.loadBooks().map { book ->
            val session = sessionFor(book)
            val meta = session.database.ledgerMeta.load()
            val name = meta?.name ?: ""
            if (name.isNotBlank() && name != book.name) {
                changed = true
                book.copy(name = name)
            } else {
                book
            }
        }
        if (changed) bookStore.saveBooks(books)
    }

    /**
     * Returns false for an unknown id or when only one book remains. The list is saved before
     * switchBook runs, so the first remaining book becomes active; the files are deleted last.
     */
    suspend fun removeBook(bookId: String): Boolean {
        val books = bookStore.loadBooks()
        if (books.size <= 1) return false
        val book = books.find { it.id == bookId } ?: return false
        val session = sessionFor(book)
        val serverId = session.database.syncSettings.readSettingValue("server_ledger_id")
        if (serverId != null) {
            // Remember the server ledger so it is not pulled in again
            val ignored = bookStore.ignoredLedgers()
            // Stored as comma-joined text, so ignored L1 plus L2 is saved as "L1,L2"; syncBooks
            // then skips both.
            bookStore.prefs.edit()
                .putString("ignored_ledgers", (ignored + serverId).joinToString(","))
                .apply()
        }
        val remaining = books.filter { it.id != bookId }
        bookStore.saveBooks(remaining)
        if (bookStore.prefs.getString("active_book", null) == bookId) {
            switchBook(bookStore.loadBooks().first().id)
        }
        app.deleteDatabase(book.databaseName)
        File(app.filesDir, book.receiptDir).deleteRecursively()
        return true
    }

    /**
     * Renames the book locally first; if ledger metadata exists, the same text is also written as
     * the ledger name inside a database write.
     */
    suspend fun setBookTitle(bookId: String, plaintext: String) {
        val updated = bookStore.loadBooks().map { b ->
            if (b.id == bookId) b.copy(name = plaintext) else b
        }
        bookStore.saveBooks(updated)
        val book = bookStore.loadBooks().find { it.id == bookId } ?: return
        val session = sessionFor(book)
        val meta = session.database.ledgerMeta.load() ?: return
        val metaId = meta.id
        session.database.ledgerMeta.db.write { it.renameLedger(metaId, plaintext) }
    }

    /**
     * Linked books are chosen before anything is deleted. With local set, every book also loses
     * its receipt rows and receipt folder; linked books are then removed entirely before
     * bookStore.reset.
     */
    suspend fun resetBooks(local: Boolean) {
        val linkedBooks = bookStore.loadBooks().filter { book ->
            val session = sessionFor(book)
            session.database.syncSettings.readSettingValue("server_ledger_id") != null
        }
        if (local) {
            for (book in bookStore.loadBooks()) {
                val session = sessionFor(book)
                Database.execute(session.database.receipts.db, "DELETE FROM receipt")
                File(app.filesDir, book.receiptDir).deleteRecursively()
            }
        }
        for (book in linkedBooks) {
            deleteBookData(book)
        }
        bookStore.reset()
        if (bookStore.loadBooks().isEmpty()) {
            val defaultBook = createDefaultBook()
            activeBook.value = BookSession(app, defaultBook)
            return
        }
        // The active session is kept if its book survived; otherwise the first remaining book
        // becomes active.
        if (bookStore.loadBooks().any { it.id == activeBook.value?.book?.id }) return
        switchBook(bookStore.loadBooks().first().id)
    }

    /**
     * Sums receipt bytes for every book on the IO dispatcher. Linked books add their name and the
     * server's used bytes, and unlinked books are counted. Example: three books with one linked
     * give one name and localCount 2.
     */
    suspend fun computeBookTotals(): ListTotals {
        val linkedNames = ArrayList<String>()
        var localCount = 0
        var linkedBytes = 0L
        var totalBytes = 0L
        for (book in bookStore.loadBooks()) {
            val session = sessionFor(book)
            val receiptStore = session.receiptStore
            totalBytes += withContext(Dispatchers.IO) { receiptStore.totalBytes() }
            val serverId = session.database.syncSettings.readSettingValue("server_ledger_id")
            if (serverId != null) {
                linkedNames.add(book.name)
                linkedBytes += session.ledger.remote.usedBytes()
            } else {
                localCount++
            }
        }
        return ListTotals(linkedNames, localCount, linkedBytes, totalBytes)
    }

    /**
     * An unknown id, or the already-active book, does nothing, so the live session is never
     * rebuilt needlessly.
     */
    fun switchBook(bookId: String) {
        val book = bookStore.loadBooks().find { it.id == bookId } ?: return
        if (activeBook.value?.book?.id == book.id) return
        bookStore.prefs.edit().putString("active_book", book.id).apply()
        activeBook.value = BookSession(app, book)
    }

    /**
     * Runs a full sync over all books, treating a failure in syncBooks as 0 added. The first pass
     * syncs each eligible ledger, sums received and sent, collects books whose server reports
     * no_ledger, and keeps only the first other error. The second pass cleans up, uploads and
     * downloads receipts, ignoring any exception that is thrown.
     */
    suspend fun countAllTransactions(): SyncReport {
        val added = runCatching { syncBooks() }.getOrDefault(0)
        val lostLedgers = ArrayList<String>()
        var received = 0
        var sent = 0
        var firstError: SyncError? = null
        for (session in getSessions()) {
            if (!session.ledger.queue.isEnabled()) continue
            if (!session.ledger.hasSession()) continue
            val result = session.ledger.runLedgerSync()
            if (result is LedgerSynced) {
                received += result.received
                sent += result.sent
            } else if (result is LedgerSyncFailed) {
                val error = result.error
                // Books whose server ledger no longer exists are removed locally
                if (error is ServerError && error.code == "no_ledger") {
                    lostLedgers.add(session.book.id)
                } else if (firstError == null) {
                    firstError = error
                }
            }
        }
        // Deleting after the loop means the second pass calls getSessions again and no longer sees
        // the removed books.
        for (bookId in lostLedgers) {
            deleteBook(bookId)
        }
        var uploaded = 0
        var downloaded = 0
        var failedDownloads = 0
        for (session in getSessions()) {
            if (!session.ledger.queue.isEnabled()) continue
            if (!session.ledger.hasSession()) continue
            runCatching { ReceiptCleanup.run(session.database, session.receiptStore) }
            val upload = runCatching { session.receiptUploader.upload() }.getOrNull()
            if (upload is UploadDone) {
                uploaded += upload.count
            }
            val download = runCatching { session.receiptDownloader.download() }.getOrNull()
            if (download is DownloadDone) {
                downloaded += download.count
                failedDownloads += download.failed
            }
        }
        syncBookNames()
        return SyncReport(received, sent, uploaded, downloaded, failedDownloads, added, firstError)
    }

    /**
     * Runs the full sync only when some book has pending changes, and returns that sync's first
     * error; with nothing pending, it returns null.
     */
    suspend fun getBookTotal(): SyncError? {
        val hasPending = getSessions().any { it.ledger.hasPendingChanges() }
        if (!hasPending) return null
        return countAllTransactions().error
    }
}
