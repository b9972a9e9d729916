/*
 * Shows the new-transfer form and writes the transfer it describes. content keeps the picked
 * account ids, amount text, date and note in remembered state. On every composition it resolves
 * the from and to accounts against the loaded list and parses the amount in the from account's
 * currency. Save is enabled only when both accounts exist, differ and the amount parses to a
 * nonzero value. Saving launches saveTransfer in a remembered coroutine scope and goes back once
 * it returns. saveTransfer inserts both rows and then links them, all within one database.write
 * block.
 */
package unnamed

import com.hermansenlabs.saldo.R
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.math.abs

/**
 * The new transfer (route 18): from one account to another, the amount, date and note. The from
 * account starts as the first account, the to account as the first other one.
 */
object TransferForm {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun content(app: AppComponent, navigator: Navigator, composer: Composer) {
        val repo = app.repository()
        val scope = composer.remember { DocFetcher.rememberScope(composer) }
        // With no accounts loaded, from and to both resolve to null and canSave stays false.
        val accounts = StateHelper.collectWithInitial(repo, DefaultFormat, arrayOf(), ImportLoader(repo, null, 8), composer, 48).value as List<ImportResultItem>
        // Null means nothing has been picked yet, so the defaults below apply; an id that is no
        // longer in the list also falls back to them.
        val fromId = composer.remember { StateFactory.mutableOf<Any?>(null) }
        val toId = composer.remember { StateFactory.mutableOf<Any?>(null) }
        val amount = composer.remember { StateFactory.mutableOf<Any?>("") }
        val date = composer.remember { StateFactory.mutableOf<Any?>(YearMonthUtils.today()) }
        val note = composer.remember { StateFactory.mutableOf<Any?>("") }
        val from = accounts.find { it.id == fromId.value } ?: accounts.firstOrNull()
        // With accounts [A, B] and nothing picked, from is A and to is B. With a single account,
        // to is null and Save stays off. A picked to equal to from is kept as is, and canSave then
        // rejects the pair.
        val to = accounts.find { it.id == toId.value } ?: accounts.firstOrNull { it.id != from?.id }
        val currency = from?.currency ?: ""
        val parsed = CurrencyFormatter.parseCurrency(amount.value as String, currency)
        // The sign of the typed amount does not matter, because saveTransfer takes its absolute
        // value; only zero or an unparsable text is refused.
        val canSave = from != null && to != null && from.id != to.id && parsed != null && parsed != 0L
        val save = action {
            scope.launch {
                // The !! operators lean on canSave, which was computed in the same composition
                // that built this action; a blank note is stored as null.
                repo.saveTransfer(from!!, to!!, parsed!!, date.value as String, (note.value as String).takeIf { !TextHelper.isBlank(it) })
                // Going back only after saveTransfer returns keeps the form on screen for as long
                // as the write is running.
                navigator.back()
            }
        }
        emitNode(composer, SizeModifiers.FILL_ALL, ColumnLayout.measurePolicy(Arrangements.COLUMN_DEFAULT, Alignments.COLUMN_HORIZONTAL, composer, 0)) {
            ImportScaffold.topBar(ComposableSingletons.text(R.string.txn_new_transfer), null, null, null, 0.0f, null, null, composer, 6, 254)
            // The fields scroll within the weighted middle, so the save bar below them stays
            // outside the scrolling area.
            emitNode(composer, PaddingHelper.symmetric(RowScopeHelper.verticalScroll(WeightModifier(1.0f, true), RowScopeHelper.rememberScroll(composer)), 16.0f, 0.0f, 2),
                ColumnLayout.measurePolicy(SpacedArrangement(12.0f, SpacingAlignment(0)), Alignments.COLUMN_HORIZONTAL, composer, 6)) {
                TransactionFormKt.AccountItemsSection(accounts, from?.id, StateSetter(fromId, 25), null, Strings.get(R.string.transfer_from, composer), composer, 0, 8)
                TransactionFormKt.AccountItemsSection(accounts, to?.id, StateSetter(toId, 25), null, Strings.get(R.string.transfer_to, composer), composer, 0, 8)
                TransactionFormKt.AmountField(amount.value as String, currency, StateSetter(amount, 22), null, null,
                    !TransactionFormKt.hasInputError(amount.value as String, currency), composer, 0, 24)
                TransactionFormKt.DatePickerField(date.value as String, StateSetter(date, 23), null, composer, 0)
                TextFields.outlined(note.value as String, StateSetter(note, 24), SizeModifiers.fillWidth(FillTag, 1.0f), false, null, ComposableSingletons.NOTE_LABEL,
                    null, null, false, null, null, null, false, 0, 0, null, null, composer, 1573248, 0, 8388536)
            }
            emitNode(composer, PaddingHelper.all(InsetsHelper.insetPadding(FillTag), 16.0f), BoxLayout.measurePolicy(Alignments.BOX_DEFAULT, false)) {
                TransactionFormKt.SaveButtonBar(ImportCallbacksAction(navigator, 10), save, canSave, null, null, composer, 0)
            }
        }
    }
}

/**
 * Writes a transfer as its two rows, which point at each other: the amount leaves the first account
 * and arrives in the second. Returns the first row.
 */
fun FinanceRepository.saveTransfer(from: ImportResultItem, to: ImportResultItem, amount: Long, date: String, note: String?): Transaction {
    // Amount 12550 or -12550 gives this row -12550 on the from account, in that account's
    // currency. The into row then gets 12550 on the to account, in its own currency. No conversion
    // is made: the same minor-unit number is written under both currencies.
    val out = Transaction(UUID.randomUUID().toString(), from.id, null, TransactionType.TRANSFER, date, -abs(amount), from.currency, null, note, System.currentTimeMillis())
    // The copy shares type, date, note and booking time with the outgoing row; only id, account,
    // amount and currency differ.
    val into = out.copy(id = UUID.randomUUID().toString(), accountId = to.id, amount = abs(amount), currency = to.currency)
    // Both rows are inserted before the links are set, since each UPDATE matches its row by id and
    // would change nothing if that row were missing.
    database.write {
        RecordUpdate(out, 0).invoke(it)
        RecordUpdate(into, 0).invoke(it)
        execute("UPDATE txn SET transfer_txn_id = ? WHERE id = ?", arrayOf(into.id, out.id))
        execute("UPDATE txn SET transfer_txn_id = ? WHERE id = ?", arrayOf(out.id, into.id))
    }
    // The returned object is the one built above, so it carries no transfer_txn_id; the link
    // exists only in the database.
    return out
}
