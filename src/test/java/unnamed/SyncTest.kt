/*
 * Tests sign-in, syncing, shared books, receipt images and help pages against a SyncServer that
 * each test starts fresh and stops afterwards. Most tests first build state through signedIn or
 * inviteCodeSignedInAsBo, then call the app component's repositories and BookSessions directly.
 * They check results as returned error values, sync outcome types and counts in each book's
 * database. A null error always means success. Failures are read through code(), which gives the
 * server's error code or null. Several tests use a second BookSession at the same server, standing
 * in for another copy of the data.
 */
package unnamed

import android.graphics.Bitmap
import com.hermansenlabs.saldo.SaldoApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Signing in and syncing books with the sync server's replacement, and the help documents it serves. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    /**
     * Started on construction, so each test instance gets its own server.
     */
    private val server = SyncServer.start()
    private val app get() = (RuntimeEnvironment.getApplication() as SaldoApplication).component()

    @After fun stop() = server.stop()

    /**
     * Gives null for errors that are not ServerError, so assertions on it also check the error's
     * type.
     */
    private fun code(error: SyncError?) = (error as? ServerError)?.code

    /** The app with one account and a transaction of 42, its book signed in. */
    private fun signedIn(): Screen = Screen.start(server).apply {
        listOf("click NOK", "type Name=Brukskonto", "type Opening balance=1000", "click Start",
            "click Transactions", "click add", "type Amount=42", "click Save").forEach { assertNull(it, step(it)) }
        // The transaction saved above is still waiting to be sent when sign-in happens.
        assertNull(runBlocking { app.ledgerRepository().signIn("ann@example.org", "longenough", true) })
    }

    /** A second book of the app, at the same server. */
    private fun secondBook(): BookSession = BookSession(app.context, app.bookManager.createBook("Second", null)).also {
        it.database.syncSettings.writeSettingValue("server_url", server.url)
    }

    @Test
    fun aUserRegistersSyncsSignsOutAndSignsInOnTheSyncScreen() {
        val screen = Screen.start(server)
        fun steps(vararg lines: String) = lines.forEach { assertNull(it, screen.step(it)) }
        steps("click NOK", "type Name=Brukskonto", "type Opening balance=1000", "click Start", "click More", "click Sync",
            "click New here? Register", "type Email=ann@example.org", "type Password=short", "click Register")
        assertTrue(screen.text(), screen.text().contains("The password needs at least 8 characters."))
        steps("type Password=longenough", "click Register")
        assertTrue(screen.text(), screen.text().contains("Signed in as ann@example.org"))
        steps("back", "click Transactions", "click add", "type Amount=42", "click Save", "click More", "click Sync")
        // The single transaction added after registering is the one pending change.
        assertTrue(screen.text(), screen.text().contains("Changes waiting to be sent: 1"))
        steps("click Sync")
        // The one pending row is sent, and nothing comes back because no other book has written
        // yet.
        assertTrue(screen.text(), screen.text().contains("Rows sent: 1, received: 0") && screen.text().contains("All changes are sent"))
        // Signing out leads to the sign-in form, where a wrong password is refused first.
        steps("click Sign out", "click Sign out", "type Email=ann@example.org", "type Password=wrong password", "click Sign in")
        assertTrue(screen.text(), screen.text().contains("Wrong email or password."))
        steps("type Password=longenough", "click Sign in", "click Put them together")
        assertTrue(screen.text(), screen.text().contains("Signed in as ann@example.org"))
    }

    @Test
    fun rowsOfOneBookArriveInASecondBookOfTheSameAccount() = runBlocking {
        signedIn()
        // The report's sent count is the rows pushed, here more than 2 (the account and the
        // transaction among them).
        val report = app.bookManager.countAllTransactions()
        assertNull(report.error)
        assertTrue(report.toString(), report.sent > 2)
        assertEquals(0L, app.ledgerRepository().pendingCount())
        val second = secondBook()
        assertNull(second.ledger.signIn("ann@example.org", "longenough", false))
        // The cast fails the test unless the sync succeeded.
        val synced = second.ledger.runLedgerSync() as LedgerSynced
        assertTrue(synced.toString(), synced.received >= 2)
        assertEquals(1L, second.database.db.count("SELECT COUNT(*) FROM account WHERE name = 'Brukskonto'"))
        // The 42 expense arrives stored as −4200.
        assertEquals(1L, second.database.db.count("SELECT COUNT(*) FROM txn WHERE amount = -4200"))
    }

    /** Ann's book synced and an invite code made to it; then this book signed in as Bo. */
    private suspend fun inviteCodeSignedInAsBo(): String {
        signedIn()
        val owner = app.ledgerRepository()
        assertNull(app.bookManager.countAllTransactions().error)
        assertNull(owner.createInvite())
        val code = owner.members()!!.invites.single()
        // The same app then signs in as a different new account, so the invite code is the only
        // link to the first book.
        owner.signOut()
        assertNull(app.ledgerRepository().signIn("bo@example.org", "longenough", true))
        return code
    }

    @Test
    fun anInviteCodeBringsTheOwnersBookToAnotherAccountWhichCanLeaveIt() = runBlocking {
        val code = inviteCodeSignedInAsBo()
        // An unknown code is refused as bad_invite.
        assertEquals("bad_invite", code(HouseholdScreens.toSyncError(app.bookManager.selectBook("NOPE").exceptionOrNull()!!)))
        assertTrue(app.bookManager.selectBook(code).isSuccess)
        val joined = app.session
        // Joining adds a book beside the one already there, rather than replacing it.
        assertEquals(2, app.bookManager.books.d().size)
        assertEquals(1L, joined.database.db.count("SELECT COUNT(*) FROM txn WHERE amount = -4200"))
        // Members are listed owner first, then the joining account.
        assertEquals(listOf(true, false), joined.ledger.members()!!.members.map { it.isOwner })
        assertNull(joined.ledger.removeMember(joined.ledger.members()!!.members.single { !it.isOwner }.account))
        // Once the non-owner member is removed, its sync has no ledger to reach.
        assertEquals("no_ledger", (joined.ledger.runLedgerSync() as LedgerSyncFailed).error.let { code(it) })
    }

    @Test
    fun aSyncedBookIsDeletedOnlyByItsOwnerWithThePasswordAndNotWhileShared() = runBlocking {
        val code = inviteCodeSignedInAsBo()
        assertTrue(app.bookManager.selectBook(code).isSuccess)
        val joined = app.session.book.id
        // The operation must fail (!! otherwise throws), and the refusal is reduced to its server
        // code.
        fun refusal(bookId: String, password: String) = code(HouseholdScreens.toSyncError(runBlocking { app.bookManager.updateBookName(bookId, password) }.exceptionOrNull()!!))
        assertEquals("wrong_password", refusal(joined, "wrong password"))
        assertEquals("not_owner", refusal(joined, "longenough"))
        val owners = secondBook()
        assertNull(owners.ledger.signIn("ann@example.org", "longenough", false))
        // Even the owner is refused while another account shares the book.
        assertEquals("shared", refusal(owners.book.id, "longenough"))
        // The first book, the joined one and the owner's second book all remain, so no refusal
        // removed a book.
        assertEquals(3, app.bookManager.books.d().size)
    }

    /** A receipt of the book with its image, stored as a capture stores it. */
    private suspend fun receiptImage(book: BookSession) = book.fileStore().saveImages(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888), "r1").also { d ->
        book.database.db.write { insert(Receipt("r1", null, d.imagePath, d.thumbnailPath, createdAt = 1L)) }
    }

    /**
     * count() returns the first column of the first row, so it also reads one numeric column.
     */
    private fun receiptColumn(column: String) = app.session.database.db.count("SELECT $column FROM receipt WHERE id = 'r1'")

    @Test
    fun aLedgerJoinedByItsCodeComesInAsABookOfItsOwn() = runBlocking {
        val code = inviteCodeSignedInAsBo()
        // The return value of 1 is checked together with the new session holding the owner's 42
        // expense.
        assertEquals(1, app.bookManager.refreshLedger(code))
        val joined = app.bookManager.getSessions().single { it.book.id != app.session.book.id }
        assertEquals(1L, joined.database.db.count("SELECT COUNT(*) FROM txn WHERE amount = -4200"))
    }

    @Test
    fun receiptImagesOnTheServerNeedAPaidAccount() = runBlocking {
        val screen = signedIn()
        val ledger = app.ledgerRepository()
        receiptImage(app.session)
        listOf("click More", "click Sync", "click Upload receipt images").forEach { assertNull(it, screen.step(it)) }
        assertTrue(screen.text(), screen.text().contains("This needs a subscription"))
        // The screen's refusal does not mark the receipt as failed.
        assertEquals(0L, receiptColumn("upload_failed"))
        assertEquals("no_subscription", code(ledger.setImagesEnabled(true)))
        server.markPaid("ann@example.org")
        // Once the account is marked paid, the same request succeeds.
        assertNull(ledger.setImagesEnabled(true))
        assertEquals(true, ledger.fetchLedgerAccount()!!.single().imagesEnabled)
        assertEquals(UploadDone(1), app.session.receiptUploader.upload())
        val second = secondBook()
        assertNull(second.ledger.signIn("ann@example.org", "longenough", false))
        second.database.settings.writeFlag("download_receipts", true)
        // The second book downloads the one uploaded receipt, giving DownloadDone(1, 0).
        assertEquals(DownloadDone(1, 0), second.receiptDownloader.download())
        // Both the image and its thumbnail land in the second book's receipt directory.
        assertEquals(listOf("r1-thumb.jpg", "r1.jpg"), File(app.context.filesDir, second.book.receiptDir).list()!!.sorted())
        // A repeat download finds nothing new.
        assertEquals(DownloadDone(0, 0), second.receiptDownloader.download())
    }

    @Test
    fun aRefusedUploadCountsAsFailedUpToThreeTimesAndThenWaitsNoMore() = runBlocking {
        signedIn()
        server.markPaid("ann@example.org")
        receiptImage(app.session)
        // The ledger keeps no images yet: each try is refused (403), until the third.
        assertEquals(UploadDone(0), app.session.receiptUploader.upload())
        // One upload call leaves the receipt's failure count at 3.
        assertEquals(3L, receiptColumn("upload_failed"))
        assertNull(app.ledgerRepository().setImagesEnabled(true))
        // At 3 failures the receipt is not tried again, even with images now enabled.
        assertEquals(UploadDone(0), app.session.receiptUploader.upload())
        app.session.database.db.execute("UPDATE receipt SET upload_failed = 2")
        // Lowering the count to 2 lets it be tried once more; success resets the count to 0.
        assertEquals(UploadDone(1), app.session.receiptUploader.upload())
        assertEquals(0L, receiptColumn("upload_failed"))
    }

    @Test
    fun anUploadedImageOlderThanTheServersIsRefreshed() = runBlocking {
        signedIn()
        server.markPaid("ann@example.org")
        assertNull(app.ledgerRepository().setImagesEnabled(true))
        val image = File(app.context.filesDir, receiptImage(app.session).imagePath)
        val bytes = image.readBytes()
        assertEquals(UploadDone(1), app.session.receiptUploader.upload())
        val rev = receiptColumn("blob_rev")
        assertTrue(rev > 0)
        // Setting the local revision to 0 makes the uploaded copy older than the server's, and
        // "stale" overwrites its bytes.
        app.session.database.db.execute("UPDATE receipt SET blob_rev = 0")
        image.writeText("stale")
        // The second count of 1 is the refreshed image: both the server's revision and its
        // original bytes come back.
        assertEquals(DownloadDone(0, 1), app.session.receiptDownloader.download())
        assertEquals(rev, receiptColumn("blob_rev"))
        assertTrue(bytes.contentEquals(image.readBytes()))
        // Past the 300 kept, a download clears the oldest image once, and the next clears none more.
        app.session.database.db.execute("WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 301) " +
            "INSERT INTO receipt (id, image_path, thumb_path, captured_at, downloaded) SELECT 'd' || i, 'd' || i || '.jpg', 'd' || i || '-thumb.jpg', i, 1 FROM n")
        app.session.database.settings.writeFlag("download_receipts", true)
        repeat(2) { app.session.receiptDownloader.download() }
        assertEquals(1L, app.session.database.db.count("SELECT COUNT(*) FROM receipt WHERE image_path IS NULL"))
    }

    @Test
    fun theBooksSyncOnTheirIntervalWithoutTheButton() {
        signedIn()
        assertTrue(app.ledgerRepository().hasPendingChanges())
        // Each round advances the looper clock 61 s while changes are pending, and sleeps briefly
        // so the background sync can finish; the loop stops at 100 rounds.
        repeat(100) {
            if (app.ledgerRepository().hasPendingChanges()) ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS).also { Thread.sleep(50) }
        }
        assertEquals(0L, app.ledgerRepository().pendingCount())
    }

    @Test
    fun aHelpDocumentIsShownFromTheServer() {
        val screen = signedIn()
        listOf("click More", "click Questions and answers").forEach { assertNull(it, screen.step(it)) }
        assertTrue(screen.text(), screen.text().contains("How do I sync between two phones?") && screen.text().contains("[ Are receipt images kept on the server? (expand_more) ]"))
    }

    @Test
    fun theServersRefusalsBecomeTheirErrors() = runBlocking {
        val api = ImageUploader()
        fun errorOf(result: Any?) = ((result as Failure).exception as ApiException).error
        api.register("bo@example.org", "longenough", server.url)
        // A second registration with the same email returns the email_taken code.
        assertEquals("email_taken", (errorOf(api.register("bo@example.org", "longenough", server.url)) as HttpError).code)
        assertEquals(AuthError, errorOf(api.listLedgers("no such token", server.url)))
        repeat(5) { api.login("bo@example.org", "wrong password", server.url) }
        // After five wrong passwords, even the right one is refused as rate-limited.
        assertEquals(RateLimitError, errorOf(api.login("bo@example.org", "longenough", server.url)))
        // Nothing listens on port 1 of the loopback address, so the call fails as a NetworkError.
        assertTrue(errorOf(api.login("bo@example.org", "longenough", "http://127.0.0.1:1")) is NetworkError)
    }

    @Test
    fun aRefusedTokenIsRefreshedOnce() = runBlocking {
        signedIn()
        val token = app.session.database.syncSettings.readSettingValue("access_token")
        server.expireTokens()
        // With expired tokens the sync still succeeds, and the stored access token is replaced.
        assertTrue(app.ledgerRepository().runLedgerSync() is LedgerSynced)
        assertTrue(token != app.session.database.syncSettings.readSettingValue("access_token"))
        server.expireTokens()
        app.session.database.syncSettings.writeSettingValue("refresh_token", "spent")
        // When the refresh token is refused as well, the sync gives up with AuthError rather than
        // retrying.
        assertEquals(AuthError, (app.ledgerRepository().runLedgerSync() as LedgerSyncFailed).error)
    }

    @Test
    fun dirtyFlagsAreClearedOnlyOnceThePushIsTaken() = runBlocking {
        signedIn()
        val pending = app.ledgerRepository().pendingCount()
        app.session.database.syncSettings.writeSettingValue("server_url", "http://127.0.0.1:1")
        // The push to the unreachable address fails, and every pending count must survive the
        // failure.
        assertTrue(app.ledgerRepository().runLedgerSync() is LedgerSyncFailed)
        assertEquals(pending, app.ledgerRepository().pendingCount())
        app.session.database.syncSettings.writeSettingValue("server_url", server.url)
        assertTrue(app.ledgerRepository().runLedgerSync() is LedgerSynced)
        assertEquals(0L, app.ledgerRepository().pendingCount())
        // Marking every transaction dirty again brings the book summary's uploaded count to 0.
        app.session.database.db.execute("UPDATE txn SET dirty = 1")
        assertEquals(0, app.bookManager.getBookSummary(app.session.book.id).uploadedCount)
    }
}
