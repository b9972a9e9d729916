/*
 * Gives the sync screen its pieces as small objects that its composables build and call. Queries
 * read a book's sync settings, effects fill MutableValue states from the ledger, and click actions
 * launch coroutines on a given scope. Composable contents draw the sign-in form, the household,
 * images and books cards, and their dialogs. State moves through shared MutableValue holders: an
 * action writes busy, error or result values, and a content reads them on its next composition.
 * Many classes take a kind byte that selects one of several behaviours in invoke, while the
 * restart classes at the end only hold their arguments.
 */
package unnamed

import android.content.Context
import android.text.format.Formatter
import com.hermansenlabs.saldo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The parts of the sync screen (HouseholdScreens.showSyncScreen) that its compiled code names:
// queries, effects, actions, card contents, dialogs and restart blocks.

/** Function3, as the sync card's sign-in callback. */
interface TriFunction : Function3<Any?, Any?, Any?, Any?>

/** A book's session as the scans and the sign-in of SyncStatusContent's variant 0 have it: BookSession. */
interface BankImportState {
    fun database(): BookDatabase
    val receiptParser: Lazy<ReceiptSync>
    var selectedStore: SelectedStore?
}

/** The screen host the sync screen gets: the navigator. */
interface ScreenHost

/** BookManager's book list as a state: d reads it. */
class BookList(@JvmField val store: BookStore) {
    /**
     * Each call loads the books afresh from the store; nothing is kept between calls.
     */
    fun d(): List<BookInfo> = store.loadBooks()
}

/** A query of the book's sync state: 0 the account's email, 1 the last sync (millis), 2 signed in, 3 the rows waiting to be sent. */
class LedgerQuery(@JvmField val ledger: LedgerRepository, continuation: Any?, @JvmField val kind: Byte) : (Any?) -> Any? {
    /**
     * arg plays no part; kind alone picks the query, and every kind other than 0, 1 and 2 counts
     * pending rows.
     */
    override fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        0 -> ledger.database.syncSettings.readSettingValue("account_email")
        // A missing or non-numeric last_sync gives null: "12345" gives 12345L and "abc" gives
        // null.
        1 -> ledger.database.syncSettings.readSettingValue("last_sync")?.toLongOrNull()
        2 -> ledger.hasSession()
        else -> ledger.pendingCount()
    }
}

/** A query of the app (kind 2): whether the active book is bound to a server ledger. */
class AppQuery(@JvmField val app: AppComponent, continuation: Any?, @JvmField val kind: Byte) : (Any?) -> Any? {
    /**
     * Only a null server_ledger_id counts as unbound; any stored value counts as bound.
     */
    override fun invoke(arg: Any?): Any? = app.session.database.syncSettings.readSettingValue("server_ledger_id") != null
}

/** The effects that fill a section's state from the server: 1 the ledger's members, 2 the bytes of its images, 3 whether images are on. */
class AppStateEffect(@JvmField val app: AppComponent, @JvmField val state: MutableValue<Any?>, continuation: Any?, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ledger = app.ledgerRepository()
        // Kinds other than 1 and 2 read imagesEnabled from the current ledger, so with no current
        // ledger the state holds null rather than false.
        state.value = when (kind.toInt()) {
            1 -> ledger.members()
            2 -> ledger.usedBytes()
            else -> ledger.currentLedger()?.imagesEnabled
        }
    }
}

/** The images download's effect (kind 12): whether the household's images come down to this book (setting download_receipts). */
class AppEffect(@JvmField val app: AppComponent, @JvmField val active: MutableValue<Any?>, @JvmField val result: MutableValue<Any?>, continuation: Any?, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is false when download_receipts has never been written.
        active.value = app.session.database.settings.readFlag("download_receipts", false)
    }
}

/** The images section's last upload (kind 1): cleared when the screen refreshes. */
class StatePairEffect(@JvmField val pending: MutableValue<Any?>, @JvmField val count: MutableValue<Any?>, continuation: Any?, @JvmField val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only pending is reset, which hides the last upload's result line in
        // ImagesSectionContent.
        pending.value = null
    }
}

/** A dialog's or section's flag set by a click: 22, 25, 26 close; 23, 24 open; 27 clears the member shown. */
class StateAction(@JvmField val state: MutableValue<Any?>, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? {
        // Any kind outside 23, 24 and 27, such as 3, writes false, the same as a close.
        state.value = when (kind.toInt()) {
            23, 24 -> true
            27 -> null
            else -> false
        }
        return Unit
    }
}

/** A click that does nothing (3: the sync dialog cannot be dismissed). */
class NoOpAction(@JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = Unit
}

/** What the sync dialog asks after a sign-in: this book has rows, and so has the account's ledger. */
data class SyncDialogRequest(@JvmField val ledgerId: String, @JvmField val ledgerName: String)

/** A dialog's text: 2 the sync dialog's question, 3 the member to remove. */
class DialogText(@JvmField val subject: Any?, @JvmField val kind: Byte) : ContinuationBlock {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // Kind 2 shows the ledger's name, or the unnamed-book string when that name is blank.
        // Every other kind casts subject to HouseholdMember, so a subject of another type throws
        // ClassCastException.
        val text = if (kind.toInt() == 2) Strings.format(R.string.sync_dialog_text, arrayOf((subject as SyncDialogRequest).ledgerName.ifBlank { Strings.get(R.string.books_unnamed, c) }), c)
        else Strings.format(R.string.household_remove_text, arrayOf((subject as HouseholdMember).email), c)
        TextComposable.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)
        return Unit
    }
}

/** The sync dialog's buttons: 1 merge this book into the account's ledger, 2 keep it apart. */
class DialogButton(@JvmField val onClick: Action, @JvmField val busy: Boolean, @JvmField val kind: Byte) : ContinuationBlock {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // Kind 1 gets the merge label and any other kind the separate label; the button is
        // disabled while busy.
        val label = Strings.get(if (kind.toInt() == 1) R.string.sync_dialog_merge else R.string.sync_dialog_separate, c)
        Buttons.text(onClick, null, !busy, null, null, null, ButtonLabelContent(label, 0), c, 0, 0)
        return Unit
    }
}

/** The member dialog's dismiss button (kind 7). */
class StateComposable(@JvmField val state: MutableValue<Any?>, @JvmField val kind: Byte) : ContinuationBlock {
    override fun invoke(composer: Any?, changed: Any?): Any? =
        DismissButtonContent(action { state.value = null }, kind).invoke(composer, changed)
}

/** The forgot-password link of the sign-in form (kind 16): the server mails a new password to the email. */
class ScopedAppCallback(@JvmField val scope: CoroutineScope, @JvmField val app: AppComponent, @JvmField val kind: Byte) : (Any?) -> Any? {
    /**
     * The email argument is cast to String, and the request runs in a new coroutine whose Job is
     * returned at once.
     */
    override fun invoke(arg: Any?): Any? = scope.launch { app.ledgerRepository().forgotPassword(arg as String) }
}

/**
 * The sign-in form's submit (email, password, whether to sign in rather than register): signs in,
 * then syncs; when this book and the account's ledger both hold rows, it asks first (the sync dialog).
 */
class SyncLoginSubmit(
    @JvmField val scope: CoroutineScope, @JvmField val busy: MutableValue<Any?>, @JvmField val error: MutableValue<Any?>, @JvmField val ledger: LedgerRepository,
    @JvmField val repository: FinanceRepository, @JvmField val bookManager: BookManager, @JvmField val dialogRequest: MutableValue<Any?>,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The Job is returned at once; the sign-in and sync run inside scope.
     */
    override fun invoke(email: Any?, password: Any?, loginMode: Any?): Any? = scope.launch {
        busy.value = true
        // signIn returns the error, or null on success. Its third argument is true unless
        // loginMode is exactly true, so false or null registers.
        error.value = ledger.signIn((email as String).trim(), password as String, loginMode != true)
        val remote = if (error.value == null) ledger.currentLedger() else null
        // The dialog is asked only after a successful sign-in, when the remote cursor is above 0
        // and this book has data. A remote cursor of 0 goes straight to a sync, whose error, if
        // any, is shown.
        if (remote != null && remote.cursor > 0 && ledger.database.hasData()) dialogRequest.value = SyncDialogRequest(remote.id, remote.name)
        else if (error.value == null) error.value = bookManager.countAllTransactions().error
        busy.value = false
    }
}

/** The sync dialog's merge (kind 9): this book's rows join the ledger's in one sync. */
class ScopedStateAction(@JvmField val scope: CoroutineScope, @JvmField val request: MutableValue<Any?>, @JvmField val busy: MutableValue<Any?>,
                        @JvmField val bookManager: BookManager, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = scope.launch {
        busy.value = true
        // The merge is a plain countAllTransactions run. Its report is not shown here, and
        // clearing the request closes the dialog.
        bookManager.countAllTransactions()
        request.value = null
        busy.value = false
    }
}

/** The sync dialog's other way (kind 5): this book gets a ledger of its own; the account's ledger comes as another book. */
class ScopedRequestAction(@JvmField val scope: CoroutineScope, @JvmField val request: MutableValue<Any?>, @JvmField val busy: MutableValue<Any?>,
                          @JvmField val bookManager: BookManager, @JvmField val pending: SyncDialogRequest, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = scope.launch {
        busy.value = true
        // With no active book, ?. skips the bind, but the sync still runs and the request is still
        // cleared; the new ledger is named after the active book.
        bookManager.activeBook.value?.ledger?.bindNewLedger(bookManager.activeBook.value!!.book.name)
        bookManager.countAllTransactions()
        request.value = null
        busy.value = false
    }
}

/** The account dialog's sign-out (kind 19): the book forgets the session, the app its credentials. */
class ScopedBookAction(@JvmField val scope: CoroutineScope, @JvmField val dialog: MutableValue<Any?>, @JvmField val bookManager: BookManager, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = scope.launch {
        // The ledger signs out before the store resets, and the dialog closes only after both.
        bookManager.activeBook.value?.ledger?.signOut()
        bookManager.bookStore.reset()
        dialog.value = false
    }
}

/** The sync card's Sync button (kind 6): syncs every signed-in book; the counts go to the summary, "sent|received|images|books|down|fresh". */
class SyncClickHandler(@JvmField val scope: CoroutineScope, @JvmField val isSyncing: MutableValue<Any?>, @JvmField val error: MutableValue<Any?>,
                       @JvmField val summary: MutableValue<Any?>, @JvmField val bookManager: BookManager, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? = scope.launch {
        isSyncing.value = true
        // The error is cleared before the sync so an earlier run's message does not show during
        // this one.
        error.value = null
        val report = bookManager.countAllTransactions()
        // Six counts joined with |: sent 3, received 5, uploaded 1, added 0, downloaded 2 and
        // failed 0 give "3|5|1|0|2|0".
        summary.value = listOf(report.sent, report.received, report.uploaded, report.added, report.downloaded, report.failedDownloads).joinToString("|")
        error.value = report.error
        isSyncing.value = false
    }
}

/** SyncStatusContent's sign-in (variant 0): signs in or registers, and syncs. */
class SyncRunner(
    @JvmField val loginMode: Boolean, @JvmField val importState: BankImportState?, @JvmField val email: String, @JvmField val password: String,
    @JvmField val error: MutableValue<Any?>, @JvmField val isSyncing: MutableValue<Any?>, @JvmField val bookManager: BookManager, @JvmField val repository: FinanceRepository,
    @JvmField val summary: MutableValue<Any?>, @JvmField val emailState: MutableValue<Any?>, continuation: Any?,
) : ContinuationBlock {
    /**
     * Launches run in the given scope and returns the Job.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? = (scope as CoroutineScope).launch { run() }

    suspend fun run() {
        val ledger = bookManager.activeBook.value!!.ledger
        // The third argument is !loginMode, so false registers and true signs in.
        error.value = ledger.signIn(email, password, !loginMode)
        // emailState changes only on success, so a failed sign-in keeps the email shown before.
        if (error.value == null) emailState.value = email
        isSyncing.value = false
    }
}

/** The sign-in form: email, password, the sign-in or register button, the switch between them, forgot password, the error. */
class SyncLoginContent(
    @JvmField val error: SyncError?, @JvmField val busy: Boolean, @JvmField val onForgot: (Any?) -> Any?, @JvmField val email: MutableValue<Any?>,
    @JvmField val password: MutableValue<Any?>, @JvmField val loginMode: MutableValue<Any?>, @JvmField val onSubmit: (Any?, Any?, Any?) -> Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // Only an exact true counts as sign-in mode; false or null shows the register wording.
        val login = loginMode.value == true
        TextFields.outlined(email.value as String, StateSetter(email, 0), null, !busy, null, ComposableSingletons.text(R.string.sync_email),
            null, null, false, null, null, null, true, 0, 0, null, null, c, 0, 0, 0)
        TextFields.outlined(password.value as String, StateSetter(password, 0), null, !busy, null, ComposableSingletons.text(R.string.sync_password),
            null, null, false, null, null, null, true, 0, 0, null, null, c, 0, 0, 0)
        // Keys 1 and 2 set the error and no-error cases apart as separate groups, and each start
        // must be matched by the end below.
        c.startReplaceGroup(if (error == null) 1 else 2)
        if (error != null) TextComposable.text(HouseholdScreens.syncErrorMessage(error, c as Composer), null, ThemeAccess.colors(c).errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131066)
        c.end(false)
        val submit = Strings.get(if (login) R.string.sync_sign_in else R.string.sync_register, c)
        // login is the value captured at this composition, while the two fields are read when the
        // click happens.
        Buttons.filled(action { onSubmit(email.value, password.value, login) }, null, !busy, null, null, null, ButtonLabelContent(submit, 0), c, 0, 0)
        val other = Strings.get(if (login) R.string.sync_to_register else R.string.sync_to_sign_in, c)
        // The new mode is !login from this composition, so two clicks before the next
        // recomposition both write the same value.
        Buttons.text(action { loginMode.value = !login }, null, !busy, null, null, null, ButtonLabelContent(other, 0), c, 0, 0)
        // onForgot gets the email field's current text, which can be blank.
        Buttons.text(action { onForgot.invoke(email.value) }, null, !busy, null, null, null, ButtonLabelContent(Strings.get(R.string.sync_forgot, c), 0), c, 0, 0)
        return Unit
    }
}

/** The account dialog: sign out, or delete the account with its password. */
object ConfirmDialog {
    @JvmStatic fun show(app: AppComponent, onDismiss: Action, onConfirm: Action, composer: Composer, changed: Int) {
        val c: Composer = composer
        // startRestartGroup here and endRestartGroup at the end must stay paired around all of the
        // dialog's content.
        c.startRestartGroup(-1047155710)
        // password and error are remembered, so typed text and a shown error outlive
        // recompositions.
        val password = c.remember { StateFactory.mutableOf<Any?>("") }
        val error = c.remember { StateFactory.mutableOf<Any?>(null) }
        val scope = DocFetcher.rememberScope(c)
        val text = composableOf { cc ->
            TextComposable.text(Strings.get(R.string.sync_account_text, cc), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, cc, 0, 0, 131070)
            TextFields.outlined(password.value as String, StateSetter(password, 0), null, true, null, ComposableSingletons.text(R.string.sync_password),
                null, null, false, null, null, null, true, 0, 0, null, null, cc, 0, 0, 0)
            (error.value as SyncError?)?.let { TextComposable.text(HouseholdScreens.syncErrorMessage(it, cc as Composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, cc, 0, 0, 131070) }
            Buttons.text(action {
                scope.launch {
                    // deleteAccount returns the error, or null on success; only a successful
                    // deletion runs onConfirm, the same action as the sign-out button.
                    error.value = app.ledgerRepository().deleteAccount(password.value as String)
                    if (error.value == null) onConfirm()
                }
            }, null, true, null, null, null, ButtonLabelContent(Strings.get(R.string.sync_delete_account, cc), 0), cc, 0, 0)
        }
        // Sign-out fills the confirm slot and the dismiss button fills the dismiss slot, while the
        // delete button sits in the text body.
        Dialogs.alert(onDismiss, composableOf { cc -> Buttons.text(onConfirm, null, true, null, null, null, ButtonLabelContent(Strings.get(R.string.sync_sign_out, cc), 0), cc, 0, 0) },
            null, composableOf { cc -> DismissButtonContent(onDismiss, 0).invoke(cc, 0) }, ComposableSingletons.text(R.string.sync_account), text,
            null, 0L, 0L, 0L, 0L, null, c, 0, 0)
        c.endRestartGroup()
    }
}

/** The ledger's members, as the household section lists them. */
data class HouseholdMember(@JvmField val account: String, @JvmField val email: String, @JvmField val owner: Boolean)

/**
 * The household section's card: the book's members, the owner marked (a click on another member,
 * for the owner, or on oneself, asks to remove or leave); the open invite codes, each revocable,
 * and a new one; joining another household's book by its code.
 */
class HouseholdSectionContent(
    @JvmField val bookName: String, @JvmField val busy: Boolean, @JvmField val onBusyChange: (Any?) -> Any?, @JvmField val scope: CoroutineScope, @JvmField val app: AppComponent,
    @JvmField val bookManager: BookManager, @JvmField val shared: MutableValue<Any?>, @JvmField val members: MutableValue<Any?>, @JvmField val selected: MutableValue<Any?>,
    @JvmField val error: MutableValue<Any?>, @JvmField val result: MutableValue<Any?>, @JvmField val refresh: MutableValue<Any?>, @JvmField val text: MutableValue<Any?>,
    @JvmField val flag: MutableValue<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        val ledger = app.ledgerRepository()
        // Each action from run launches block through launchBusy, then bumps refresh; this.scope
        // is the class's CoroutineScope, not invoke's first parameter.
        fun run(block: suspend () -> Unit) = action { this.scope.launchBusy(onBusyChange, refresh, block) }
        TextComposable.text(bookName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)
        val list = members.value as MembersList?
        val me = ledger.database.syncSettings.readSettingValue("account_email")
        // owner is true only when some member flagged as owner has the signed-in account's email.
        val owner = list?.members?.any { it.isOwner && it.email == me } == true
        list?.members?.forEach { m ->
            val onAction = if (m.email == me != owner) object : Action { override fun invoke(): Any? { selected.value = HouseholdMember(m.account, m.email, m.isOwner); return Unit } } else null
            HouseholdScreens.showMemberRow(m.email, m.isOwner, onAction, c, 0)
        }
        list?.invites?.forEach { code ->
            Buttons.text(run { ledger.revokeInvite(code) }, null, !busy, null, null, null, ButtonLabelContent(Strings.format(R.string.household_revoke, arrayOf(code), c), 0), c, 0, 0)
        }
        // Only the owner sees the create button, and createInvite's result goes into error.
        if (owner) Buttons.text(run { error.value = ledger.createInvite() }, null, !busy, null, null, null, ButtonLabelContent(Strings.get(R.string.household_invite, c), 0), c, 0, 0)
        TextFields.outlined(text.value as String, StateSetter(text, 0), null, !busy, null, ComposableSingletons.text(R.string.household_code),
            null, null, false, null, null, null, true, 0, 0, null, null, c, 0, 0, 0)
        Buttons.text(run {
            // A failed selectBook becomes a SyncError through toSyncError, and success writes
            // null, which clears a shown error.
            error.value = bookManager.selectBook((text.value as String).trim()).exceptionOrNull()?.let { HouseholdScreens.toSyncError(it) }
        }, null, !busy && (text.value as String).isNotBlank(), null, null, null, ButtonLabelContent(Strings.get(R.string.household_join, c), 0), c, 0, 0)
        (error.value as SyncError?)?.let { TextComposable.text(HouseholdScreens.syncErrorMessage(it, c), null, ThemeAccess.colors(c).errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131066) }
        return Unit
    }
}

/** Runs block with the section busy, then counts counter (the section's reload) up. */
internal fun CoroutineScope.launchBusy(onBusyChange: (Any?) -> Any?, counter: MutableValue<Any?>?, block: suspend () -> Unit) = launch {
    // The order is busy on, block, counter plus one, busy off, so a counter of 4 becomes 5; a null
    // counter skips the bump, and a non-Int value throws at the cast.
    onBusyChange.invoke(true)
    block()
    counter?.let { it.value = (it.value as Int) + 1 }
    onBusyChange.invoke(false)
}

/** The member dialog's confirm: removes the member from the ledger. */
class MemberDialogConfirm(
    @JvmField val app: AppComponent, @JvmField val scope: CoroutineScope, @JvmField val onBusyChange: (Any?) -> Any?, @JvmField val selected: MutableValue<Any?>,
    @JvmField val error: MutableValue<Any?>, @JvmField val refresh: MutableValue<Any?>, @JvmField val member: HouseholdMember,
) : ContinuationBlock {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        Buttons.text(action {
            scope.launchBusy(onBusyChange, refresh) {
                val ledger = app.ledgerRepository()
                // removeMember returns the error, or null on success, and launchBusy then bumps
                // refresh so the member list reloads.
                error.value = ledger.removeMember(member.account)
                // selected is cleared whether the removal worked or not, which closes the member
                // dialog.
                selected.value = null
                // Leaving a book takes it off this phone.
                if (error.value == null && member.email == ledger.database.syncSettings.readSettingValue("account_email")) app.bookManager.deleteBook(app.book.id)
            }
        }, null, true, null, null, null, ButtonLabelContent(Strings.get(R.string.household_remove, c), 0), c, 0, 0)
        return Unit
    }
}

/**
 * The receipt images card: how much the ledger's images take on the server, the switch that
 * keeps them there, and the upload of the book's images and what it gave; a refusal (the account
 * has no subscription) opens the images dialog.
 */
class ImagesSectionContent(
    @JvmField val busy: Boolean, @JvmField val onBusyChange: (Any?) -> Any?, @JvmField val scope: CoroutineScope, @JvmField val app: AppComponent,
    @JvmField val images: MutableValue<Any?>, @JvmField val selected: MutableValue<Any?>, @JvmField val reload: MutableValue<Any?>, @JvmField val showDialog: MutableValue<Any?>,
    @JvmField val totalSize: MutableValue<Any?>, @JvmField val pending: MutableValue<Any?>, @JvmField val downloadCount: MutableValue<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // totalSize must hold a Long. It is shown through the platform's short file size
        // formatter, with the Context taken from the composition.
        TextComposable.text(Strings.format(R.string.images_used, arrayOf(Formatter.formatShortFileSize(c.consume(ContextLocal.CONTEXT) as Context, totalSize.value as Long)), c), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)
        emitNode(c, null, PageContent(Arrangements.ROW_DEFAULT, Alignments.ROW_VERTICAL)) {
            TextComposable.text(Strings.get(R.string.images_keep, c), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)
            Switches.toggle(images.value == true, StateSetterAction { on ->
                this.scope.launchBusy(onBusyChange, reload) {
                    // Only a ServerError with code no_subscription opens the images dialog; any
                    // other result leaves it closed.
                    val error = app.ledgerRepository().setImagesEnabled(on as Boolean)
                    if ((error as? ServerError)?.code == "no_subscription") showDialog.value = true
                }
            }, null, !busy, null, c, 0)
        }
        Buttons.text(action {
            this.scope.launchBusy(onBusyChange, reload) {
                // pending holds whatever upload returns. An UploadDone shows its count below, and
                // a ServerError with code no_subscription opens the dialog.
                pending.value = app.session.receiptUploader.upload()
                if ((pending.value as? ServerError)?.code == "no_subscription") showDialog.value = true
            }
        }, null, !busy, null, null, null, ButtonLabelContent(Strings.get(R.string.images_upload, c), 0), c, 0, 0)
        (pending.value as? UploadDone)?.let { TextComposable.text(Strings.format(R.string.sync_result_images, arrayOf(it.count), c), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070) }
        return Unit
    }
}

/** The images download card: the switch that brings the household's images to this book, a download now, and what it gave. */
class ImagesDownloadContent(
    @JvmField val active: MutableValue<Any?>, @JvmField val busy: Boolean, @JvmField val scope: CoroutineScope, @JvmField val app: AppComponent,
    @JvmField val onBusyChange: (Any?) -> Any?, @JvmField val reload: rb2, @JvmField val error: MutableValue<Any?>, @JvmField val result: MutableValue<Any?>,
    @JvmField val progress: MutableValue<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        emitNode(c, null, PageContent(Arrangements.ROW_DEFAULT, Alignments.ROW_VERTICAL)) {
            TextComposable.text(Strings.get(R.string.images_download, c), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)
            Switches.toggle(active.value == true, StateSetterAction { on ->
                app.session.database.settings.writeFlag("download_receipts", on as Boolean)
                active.value = on
            }, null, !busy, null, c, 0)
        }
        Buttons.text(action {
            // The null counter means no reload follows a download.
            this.scope.launchBusy(onBusyChange, null) {
                val done = app.session.receiptDownloader.download()
                // Each state keeps the result only when it has that type, so after any download at
                // least one of them is null; a DownloadDone, for example, clears the error.
                result.value = done as? DownloadDone
                error.value = done as? SyncError
            }
        }, null, !busy, null, null, null, ButtonLabelContent(Strings.get(R.string.images_download_now, c), 0), c, 0, 0)
        (result.value as DownloadDone?)?.let {
            TextComposable.text(Strings.format(R.string.sync_result_images_down, arrayOf(it.count), c), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)
            TextComposable.text(Strings.format(R.string.sync_result_images_fresh, arrayOf(it.failed), c), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)
        }
        (error.value as SyncError?)?.let { TextComposable.text(HouseholdScreens.syncErrorMessage(it, c as Composer), null, ThemeAccess.colors(c).errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131066) }
        return Unit
    }
}

/** The images dialog: receipt images on the server need a subscription. */
object ImagesDialog {
    @JvmStatic fun show(app: AppComponent, onDismiss: Action, composer: Composer, changed: Int) {
        // The body reuses syncErrorMessage with status 402 and code no_subscription, so its
        // wording follows that function.
        Dialogs.alert(onDismiss, composableOf { cc -> DismissButtonContent(onDismiss, 0).invoke(cc, 0) }, null, null, ComposableSingletons.text(R.string.images_title),
            composableOf { cc -> TextComposable.text(HouseholdScreens.syncErrorMessage(HttpError(402, "no_subscription", ""), cc as Composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, cc, 0, 0, 131070) },
            null, 0L, 0L, 0L, 0L, null, composer, 0, 0)
    }
}

/**
 * The books (route 15, and the sync screen's Books dialog): each book with its transactions, the
 * active one marked; a click switches to it and hands onResult true. A new book by name, the
 * active book renamed, another book deleted (with the account's password when it is synced).
 * When signed in, the server's ledgers come in as books first.
 */
object BookManagerDialog {
    @JvmStatic fun show(bookManager: BookManager, onDismiss: Action, onResult: (Any?) -> Any?, composer: Composer, changed: Int) {
        val c: Composer = composer
        // The restart group is paired with endRestartGroup at the end; everything the dialog draws
        // sits between them.
        c.startRestartGroup(-1047155709)
        val name = c.remember { StateFactory.mutableOf<Any?>("") }
        val password = c.remember { StateFactory.mutableOf<Any?>("") }
        val error = c.remember { StateFactory.mutableOf<Any?>(null) }
        val summaries = c.remember { StateFactory.mutableOf<Any?>(null) }
        val version = c.remember { StateFactory.mutableOf<Any?>(0) }
        val scope = DocFetcher.rememberScope(c)
        val books = bookManager.books.d()
        val activeId = bookManager.activeBook.value?.book?.id
        // syncBooks runs first, and a throw counts as 0. Any count above 0 bumps version, which
        // relaunches this effect. summaries is then filled with each book's summary by its id.
        val load: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
            if (runCatching { bookManager.syncBooks() }.getOrDefault(0) > 0) version.value = version.value as Int + 1
            summaries.value = bookManager.books.d().associate { it.id to bookManager.getBookSummary(it.id) }
        }
        // version and the book count are the keys, so the effect reruns after every action built
        // by run and whenever a book is added or removed.
        DocFetcher.launchEffect(load, c, version.value, books.size)
        // Each action runs block, then bumps version, which relaunches load and refreshes the
        // summaries.
        fun run(block: suspend () -> Unit) = action { scope.launch { block(); version.value = version.value as Int + 1 } }
        val list = composableOf { cc ->
            @Suppress("UNCHECKED_CAST") val known = summaries.value as Map<String, BookSummary>?
            if (known == null) SpacerHelper.spacer(null, 0L, 0f, 0L, 0, 0f, cc, 0, 0)
            for (book in books) {
                val title = book.name.ifBlank { Strings.get(R.string.books_unnamed, cc) }
                // onResult gets true only after the switch completes.
                Buttons.text(run { bookManager.switchBook(book.id); onResult.invoke(true) }, null, true, null, null, null,
                    ButtonLabelContent(if (book.id == activeId) Strings.format(R.string.books_active, arrayOf(title), cc) else title, 0), cc, 0, 0)
                known?.get(book.id)?.let { TextComposable.text(Strings.format(R.string.books_summary, arrayOf(it.totalCount), cc), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, cc, 0, 0, 131070) }
                // The active book never gets a delete button.
                if (book.id != activeId) Buttons.text(run {
                    val deleted = bookManager.updateBookName(book.id, password.value as String)
                    // An AppError shows the books_delete_only text as a GenericApiError, other
                    // failures go through toSyncError, and success clears the error.
                    error.value = deleted.exceptionOrNull()?.let { if (it is AppError) GenericApiError(Strings.get(R.string.books_delete_only, cc)) else HouseholdScreens.toSyncError(it) }
                }, null, true, null, null, null, ButtonLabelContent(Strings.format(R.string.books_delete, arrayOf(title), cc), 0), cc, 0, 0)
            }
            TextFields.outlined(name.value as String, StateSetter(name, 0), null, true, null, ComposableSingletons.text(R.string.books_name),
                null, null, false, null, null, null, true, 0, 0, null, null, cc, 0, 0, 0)
            Buttons.text(run { bookManager.createBook((name.value as String).trim(), null); name.value = "" }, null, (name.value as String).isNotBlank(), null, null, null,
                ButtonLabelContent(Strings.get(R.string.books_create, cc), 0), cc, 0, 0)
            // activeId!! throws when no book is active.
            Buttons.text(run { bookManager.setBookTitle(activeId!!, (name.value as String).trim()); name.value = "" }, null, (name.value as String).isNotBlank(), null, null, null,
                ButtonLabelContent(Strings.get(R.string.books_rename, cc), 0), cc, 0, 0)
            TextFields.outlined(password.value as String, StateSetter(password, 0), null, true, null, ComposableSingletons.text(R.string.sync_password),
                null, null, false, null, null, null, true, 0, 0, null, null, cc, 0, 0, 0)
            (error.value as SyncError?)?.let {
                // A GenericApiError shows its own message, and any other SyncError goes through
                // syncErrorMessage.
                val text = (it as? GenericApiError)?.message ?: HouseholdScreens.syncErrorMessage(it, cc as Composer)
                TextComposable.text(text, null, ThemeAccess.colors(cc).errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, cc, 0, 0, 131066)
            }
        }
        Dialogs.alert(onDismiss, composableOf { cc -> DismissButtonContent(onDismiss, 0).invoke(cc, 0) }, null, null, ComposableSingletons.text(R.string.books_title),
            list, null, 0L, 0L, 0L, 0L, null, c, 0, 0)
        c.endRestartGroup()
    }
}

/** The books dialog's result (DispatchAction kind 3's job): syncs the books, then renews the sections' refresh key. */
class LedgerSyncJob(@JvmField val ledger: LedgerRepository, @JvmField val bookManager: BookManager, @JvmField val loading: Boolean,
                    @JvmField val loadingState: MutableValue<Any?>, @JvmField val onError: MutableValue<Any?>, continuation: Any?) :
    ContinuationBlock {
    override fun invoke(scope: Any?, continuation: Any?): Any? = (scope as CoroutineScope).launch {
        // onError takes the sync's error, or null. loadingState then gets the current millis as a
        // string, a new value each run, even after a failed sync.
        onError.value = bookManager.countAllTransactions().error
        loadingState.value = System.currentTimeMillis().toString()
    }
}

/** The sync screen's fixed parts. */
object HouseholdSingletons {
    @JvmField val topBarTitle = ComposableSingletons.text(R.string.sync_title)
    @JvmField val syncUnavailableCard = ComposableSingletons.text(R.string.sync_off)
    @JvmField val syncIntroCard = ComposableSingletons.text(R.string.sync_intro)
    @JvmField val bookManagerButtonLabel = ComposableSingletons.text(R.string.books_title)
    @JvmField val dangerButtonLabel = ComposableSingletons.text(R.string.sync_account)
    @JvmField val memberDialogTitle = ComposableSingletons.text(R.string.household_remove)
    @JvmField val syncDialogTitle = ComposableSingletons.text(R.string.sync_dialog_title)
    @JvmField val memberActionIcon = ComposableSingletons.text(R.string.household_remove)
}

/** The sync card's button label. */
object ButtonContents {
    @JvmField val SYNC = ComposableSingletons.text(R.string.sync_now)
}

// The restart blocks of the screen's composables: the tree recomposes from its root, so they are kept only.

class HouseholdScreenUpdate(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?, @JvmField val changed: Int) {
    /**
     * Both secondary constructors upcast their first argument, so the call resolves to the primary
     * constructor instead of calling themselves.
     */
    constructor(app: AppComponent, bookManager: BookManager, busy: Boolean, onBusy: (Any?) -> Any?, changed: Int) : this(app as Any?, bookManager, busy, onBusy, changed)
    constructor(request: SyncDialogRequest, busy: Boolean, onConfirm: Action, onAlternative: Action, changed: Int) : this(request as Any?, busy, onConfirm, onAlternative, changed)
}
class MemberItemUpdate(@JvmField val name: String, @JvmField val owner: Boolean, @JvmField val onAction: Action?, @JvmField val changed: Int)
class ImagesUpdate(@JvmField val app: AppComponent, @JvmField val busy: Boolean, @JvmField val refreshKey: String?, @JvmField val onBusy: (Any?) -> Any?, @JvmField val changed: Int, @JvmField val kind: Byte)
class SyncLoginUpdate(@JvmField val busy: Boolean, @JvmField val error: SyncError?, @JvmField val onForgot: (Any?) -> Any?, @JvmField val onSubmit: (Any?, Any?, Any?) -> Any?, @JvmField val loginMode: Boolean,
                      @JvmField val changed: Int, @JvmField val defaults: Int)
class SyncScreenUpdate(@JvmField val app: AppComponent, @JvmField val bookManager: BookManager, @JvmField val host: ScreenHost, @JvmField val changed: Int, @JvmField val kind: Byte)
