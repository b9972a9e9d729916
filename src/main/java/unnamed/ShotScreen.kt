/*
 * The screenshot import screen and the receipt camera action, both built on ImageScan. ImageScan
 * picks or photographs an image, decodes it and hands it to AccountAvatarLoader in a remembered
 * coroutine scope, while tracking loading and error states. Pasted text goes through
 * DispatchLambda instead. Either path leaves a SelectedStore in the session. A StatementResult is
 * reviewed here by ShotReview, which matches each row against the account, offers chips to choose
 * rows and to mark look-alikes as different, and files the chosen ones in one database write. A
 * ReceiptResult opens its transaction in the form.
 */
package unnamed

import com.hermansenlabs.saldo.R
import kotlinx.coroutines.launch

/** The screenshot import's error message: the text in the error colour. */
fun showErrorMessage(message: String, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1404624157)
    // Colour and text style are read from the theme's composition locals on each call, so the
    // message follows the current theme.
    val colors = composer.consume(ColorsLocal.LOCAL) as ColorPalette
    val style = (composer.consume(TypographyLocal.LOCAL) as TypeScale).bodyStyle
    TextComposable.text(message, null, colors.errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066)
    composer.endRestartGroup()
}

/** The screenshot import's notice: the text in the secondary colour. */
fun showNotice(message: String, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1173350466)
    val colors = composer.consume(ColorsLocal.LOCAL) as ColorPalette
    val style = (composer.consume(TypographyLocal.LOCAL) as TypeScale).bodyStyle
    TextComposable.text(message, null, colors.secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066)
    composer.endRestartGroup()
}

/**
 * The screenshot import (route 20): a screenshot of the bank app picked and read by OCR, or a
 * statement's text pasted in, gives its rows for review; the chosen ones are filed into the default
 * account. A receipt photo read here opens as its transaction.
 */
object ShotScreen {
    @JvmStatic fun content(state: BookSession, navigator: Navigator, composer: Composer) {
        composer.startRestartGroup(-1404624160)
        // Kind 0 makes this a picker; when the import finishes, the screen navigates back.
        val scan = ImageScan(state, navigator, 0, { navigator.back() }, composer)
        // Remembered so that the pasted text survives recomposition.
        val text = composer.remember { StateFactory.mutableOf("") }
        // Reviews are cached per SelectedStore, so the rows and the user's choices on them survive
        // recomposition. A new store from another import gets a fresh review.
        val reviews = composer.remember { HashMap<Any, List<TransactionState>>() }
        emitNode(composer, PaddingHelper.all(RowScopeHelper.verticalScroll(FillTag, RowScopeHelper.rememberScroll(composer)), 16.0f),
            ColumnLayout.measurePolicy(SpacedArrangement(12.0f, SpacingAlignment(0)), Alignments.COLUMN_HORIZONTAL, composer, 6)) {
            ImportScaffold.topBar(ComposableSingletons.text(R.string.shot_title), null, null, null, 0.0f, null, null, composer, 6, 254)
            (scan.error.value as String?)?.let { showErrorMessage(it, composer, 0) }
            // The picker accepts any image type and is disabled while a scan is loading.
            Buttons.filled(action { scan.launcher.launch(arrayOf("image/*")) }, null, scan.loading.value != true, null, null, null, ComposableSingletons.text(R.string.shot_choose), composer, 0, 0)
            TextFields.outlined(text.value, StateSetter(text as MutableValue<Any?>, 4), null, true, null, Strings.get(R.string.shot_text, composer),
                null, null, false, null, null, null, false, 0, 0, null, null, composer, 0, 0, 0)
            // Runs DispatchLambda kind 16 on the scan's scope with the current text; the button is
            // disabled while the text is blank.
            Buttons.filled(action { DispatchLambda(scan.scope, state, 16.toByte()).invoke(text.value) }, null, (text.value as String).isNotBlank(), null, null, null,
                ComposableSingletons.text(R.string.shot_read_text), composer, 0, 0)
            val selected = state.selectedStore
            val statement = selected?.store as? StatementResult
            // Only a statement result is reviewed here; a receipt result opens the form through
            // ImageScan's callbacks instead.
            if (selected != null && statement != null) {
                val rows = reviews.getOrPut(selected) { ShotReview.review(state.repository, selected.accountId, statement.batch) }
                if (rows.isEmpty()) showNotice(Strings.get(R.string.shot_no_rows, composer), composer, 0)
                rows.forEach { row -> ShotReview.row(row, composer) }
                // A row is filed when it is chosen and canFile allows it. With three chosen rows
                // of which one is blocked, the button files two.
                val chosen = rows.filter { it.selected.value == true && it.canFile() }
                Buttons.filled(action {
                    ShotReview.file(state.repository, selected.accountId, chosen)
                    // Clearing the store before going back keeps the same rows from showing again
                    // when the screen is next opened.
                    state.selectedStore = null
                    navigator.back()
                }, null, chosen.isNotEmpty(), null, null, null, composableOf { c ->
                    TextComposable.text(Strings.format(R.string.shot_file, arrayOf<Any?>(chosen.size), c), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)
                }, composer, 0, 0)
            }
        }
        composer.endRestartGroup()
    }
}

/** The review of a statement's rows: how each matches the account, its row on the screen, and the filing of the chosen ones. */
object ShotReview {
    /** Each row with its match: ALREADY_FILED when the account has its id, TWICE_IN_SHOT when an earlier row has, UNSURE when a transaction of its date and amount stands (extra), else NEW. */
    fun review(repo: FinanceRepository, accountId: String, batch: TxnBatch): List<TransactionState> {
        // Reads the account's currency to format the rows; first() throws when no account has this
        // id.
        val currency = repo.database.query("SELECT currency FROM account WHERE id = ?", accountId) { it.getString(0) }.first()
        // Holds the ids already seen in this batch, so a later row with the same id becomes
        // TWICE_IN_SHOT.
        val seen = HashSet<String>()
        return batch.rows.map { row ->
            val filed = repo.database.count("SELECT COUNT(*) FROM txn WHERE account_id = ? AND external_id = ? AND deleted = 0", accountId, row.id) > 0
            val like = repo.txnDao.findDuplicate(accountId, row.amount, row.date)
            // The order matters. A filed id wins over a repeat, and add is only reached for rows
            // not filed, so a filed row's id never enters seen. Two rows with a filed id are both
            // ALREADY_FILED; two new rows with the same id give NEW or UNSURE and then
            // TWICE_IN_SHOT.
            val kind = when {
                filed -> MatchKind.ALREADY_FILED
                !seen.add(row.id) -> MatchKind.TWICE_IN_SHOT
                like != null -> MatchKind.UNSURE
                else -> MatchKind.NEW
            }
            // The look-alike transaction, if any, rides along as extra.
            TransactionState(ImportResult(row, kind, like), currency)
        }
    }

    /** A row: its chip (date, merchant, amount) that chooses it, and for a row like a filed one the choice that it is a different one. */
    fun row(row: TransactionState, composer: Composer) {
        val pending = row.transaction.pending
        // Expenses show a leading minus before the edited amount text; other types show none.
        val sign = if (row.type.value == TransactionType.EXPENSE) "-" else ""
        val label = pending.date + "  " + row.merchant.value + "  " + sign + row.amountText.value
        // A tap flips the choice. A null value counts as not chosen, so the first tap chooses the
        // row.
        TextHelper.selectableChip(row.selected.value == true, action { row.selected.value = row.selected.value != true }, composableOf { c ->
            TextComposable.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070)
        }, null, true, null, null, null, null, null, composer, 384, 4088)
        if (row.transaction.kind == MatchKind.ALREADY_FILED) showNotice(Strings.get(R.string.shot_already_filed, composer), composer, 0)
        if (row.transaction.kind == MatchKind.UNSURE || row.transaction.kind == MatchKind.TWICE_IN_SHOT) {
            val different = row.differenceState.value == DifferenceState.DIFFERENT
            TextHelper.selectableChip(different, action {
                row.differenceState.value = if (different) DifferenceState.SAME else DifferenceState.DIFFERENT
                // different is the state before the tap. Switching to DIFFERENT allows filing
                // unless the row carries the PENDING flag, and switching back to SAME blocks it.
                row.canFileFlag.value = !different && !pending.filingStatuses.contains(TxnStatus.PENDING)
            }, ComposableSingletons.text(R.string.shot_different), null, true, null, null, null, null, null, composer, 384, 4088)
        }
    }

    /** Files the rows into the account as BANK transactions: the edited merchant, type and amount; a row's id is its external id, so it is filed once. */
    fun file(repo: FinanceRepository, accountId: String, rows: List<TransactionState>): Int {
        val currency = repo.database.query("SELECT currency FROM account WHERE id = ?", accountId) { it.getString(0) }.first()
        val approved = rows.mapIndexed { i, row ->
            val magnitude = CurrencyFormatter.parseCurrency(row.amountText.value as String, currency) ?: kotlin.math.abs(row.transaction.pending.amount)
            val amount = if (row.type.value == TransactionType.EXPENSE) -magnitude else magnitude
            val force = row.differenceState.value == DifferenceState.DIFFERENT
            // A row marked different gets its index added to the external id, so id abc at index 2
            // becomes abc:2 and is not matched as the filed one; force is passed along as well.
            Approved(row.transaction.pending.date, amount, row.merchant.value as String, null, row.transaction.pending.id + if (force) ":$i" else "", false, force)
        }
        // Every row filed in this call gets the same timestamp.
        val now = System.currentTimeMillis()
        // All inserts run in one write, and the result counts only the inserts that returned true,
        // not the rows passed in.
        return repo.database.write {
            approved.count { a -> insertImported(accountId, currency, a.date, a.amountMinor, a.text, a.categoryId, TxnSource.BANK, a.externalId, now) }
        }
    }
}

/**
 * Receipt capture: the camera action beside the transactions tab's add, while capture is on and the
 * phone has a camera. The photo goes through AccountAvatarLoader into a receipt transaction, which
 * opens in the form.
 */
object ReceiptCapture {
    @JvmStatic fun action(app: AppComponent, navigator: Navigator, composer: Composer) {
        val repo = app.repository()
        // Both states start false, so the camera button stays hidden until both loads report true.
        val enabled = StateHelper.collectWithInitial(repo, false, arrayOf(), ImportLoader(repo, null, 22), composer, 48)
        val hasCamera = StateHelper.collectWithInitial(app, false, arrayOf(), AppLoader(app, null, 0), composer, 48)
        // Kind 1 takes a photo; finishing does nothing here, because the receipt opens through the
        // callbacks.
        val camera = ImageScan(app.session, navigator, 1, {}, composer)
        (camera.error.value as String?)?.let { showErrorMessage(it, composer, 0) }
        if (enabled.value == true && hasCamera.value == true) {
            // The photo launcher takes no input, so it is launched with null.
            ImportButton.iconButton(action { camera.launcher.launch(null) }, null, camera.loading.value != true, null,
                composableOf { c -> ImportButton.icon(IconVector.named("Filled.PhotoCamera"), Strings.get(R.string.nav_capture, c), null, 0L, c, 0, 4) }, composer, 0, 4)
        }
    }
}

/**
 * An image picked (request kind 0) or photographed (kind 1) and read through AccountAvatarLoader for
 * the book: its scope, error, progress and launcher. A failure shows as the error; a receipt opens
 * as its transaction.
 */
private class ImageScan(state: BookSession, navigator: Navigator, kind: Byte, finished: () -> Unit, composer: Composer) {
    /**
     * All three are remembered, so the scope and the states outlive recomposition;
     * AccountAvatarLoader is given error and loading and writes to them itself.
     */
    val scope = composer.remember { DocFetcher.rememberScope(composer) } as CoroutineScope
    val error = composer.remember { MutableStateBox<Any?>(null) }
    val loading = composer.remember { MutableStateBox<Any?>(false) }
    private val context = composer.consume(ContextLocal.CONTEXT) as android.content.Context
    private val callbacks = object : ImportCallbacks {
        override fun onFinished() = finished()
        override fun send(event: Any?) {
            // A failure sets the error text: code 1 gives the no-text message and any other code
            // the generic one. Any other event opens the form only when the session holds a
            // receipt result, so a statement result stays for review.
            when (event) {
                is ImportFailed -> error.value = context.getString(if (event.code == 1) R.string.shot_no_text else R.string.error_generic)
                else -> (state.selectedStore?.store as? ReceiptResult)?.let { navigator.open(Navigator.TRANSACTION_FORM, it.transactionId) }
            }
        }
    }
    /**
     * The launcher is registered during composition; its callback receives the chosen image's Uri,
     * or null when the user cancels.
     */
    val launcher = ImportStarter.start(ImportRequest(kind), object : (Any?) -> Any? {
        override fun invoke(uri: Any?): Any? {
            // Cancelling leaves the error and loading states as they were.
            if (uri == null) return Unit
            // The old error clears and loading turns on before decoding, so the buttons are
            // disabled at once.
            error.value = null
            loading.value = true
            // Decoding runs on the calling thread before the coroutine starts; !! throws when the
            // resolver returns no stream.
            val bitmap = context.contentResolver.openInputStream(uri as android.net.Uri)!!.use { android.graphics.BitmapFactory.decodeStream(it) }
            scope.launch { AccountAvatarLoader(state, context, bitmap, 0, callbacks, error, loading).invokeSuspend() }
            return Unit
        }
    }, composer, 0)
}

/** A text field value as the input method's extracted text: all of it, its selection, single-line unless it holds a line break. */
fun toExtractedText(value: TextStyleSpan): android.view.inputmethod.ExtractedText = android.view.inputmethod.ExtractedText().apply {
    text = value.text.text
    // Offsets of -1 mark the text as the whole content, not a changed part of it.
    partialStartOffset = -1
    partialEndOffset = -1
    selectionStart = TextRange.startOf(value.selection)
    selectionEnd = TextRange.endOf(value.selection)
    // Any line break sets the flags to 0, which leaves the text multi-line.
    flags = if ('\n' in value.text.text) 0 else android.view.inputmethod.ExtractedText.FLAG_SINGLE_LINE
}
