/*
 * Small Compose pieces for the book's screens: dialog flag toggles, a frequency chip's click, the
 * delete icon, the receipt name node and the form titles that ContentLambda draws by kind.
 * AsyncBlock finds the account to import into, first the stored default and then the first listed
 * account. It parses the statement text with BankStatementParser in that account's currency
 * against today's date. It then puts the rows into the session's selectedStore, where the
 * screenshot screen picks them up for review. SyncRecord carries one table row for sync, with its
 * revision and deletion flag.
 */
package unnamed

import org.json.JSONObject
import java.io.File

/**
 * A click that opens or closes a dialog by its flag: kind 13 (the date dialog's dismiss) closes
 * it; 0 (the edit screen's delete click) and 12 (the date field's chip) open it.
 */
class SuspendLambdaHolder(@JvmField val box: MutableStateBox<Any?>, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? {
        // Every kind other than 13 sets the flag true. So kind 0 or 12 gives true (open), and kind
        // 13 gives false (close).
        box.value = kind.toInt() != 13
        return Unit
    }
}

/** The edit screen's delete button's content: its icon. */
object SurfaceDefaults {
    /**
     * Built once when the object loads, so every delete button shares this one lambda instance.
     */
    @JvmField val instance = ComposableLambda(-1076548420, false, object : ContinuationBlock {
        override fun invoke(composer: Any?, changed: Any?): Any? {
            ImportButton.icon(IconVector.named("Filled.Delete"), null, null, 0L, composer as Composer, 0, 0)
            return Unit
        }
    })
}

/** The receipt image on the transaction's edit screen; an image shows as its file name. */
object ImportReviewScreen {
    @JvmStatic fun render(state: BookSession, receipt: Receipt, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1929531466)
        // A receipt with no image path gives an empty name rather than null; a path such as
        // /a/b/r.jpg gives r.jpg.
        val name = receipt.imagePath?.let { File(it).name }.orEmpty()
        emitNode(composer, Modifier.then(IconElement(name)), null) {}
        composer.endRestartGroup()
    }
}

/** A frequency chip's click (kind 15): it hands its frequency to onSelect. */
class FrequencyOption(@JvmField val onSelect: (Any?) -> Any?, @JvmField val frequency: Frequency, @JvmField val kind: Byte) : Action {
    /**
     * The click's result is whatever onSelect returns; kind is stored but not read here.
     */
    override fun invoke(): Any? = onSelect.invoke(frequency)
}

/** A record of a sync push or pull: a row of a table by id, its data, and whether it was deleted. */
class SyncRecord(
    @JvmField val id: String,
    @JvmField val type: String,
    @JvmField val updatedAt: Long,
    @JvmField val deleted: Boolean,
    @JvmField val data: JSONObject,
    @JvmField val rev: Long,
)

/**
 * The import of a statement's text into the book (kind 11), launched by the statement screen:
 * BankStatementParser reads it in the default account's currency, and its rows go to review.
 */
class AsyncBlock(@JvmField val state: BookSession, @JvmField val text: String, continuation: Any?, @JvmField val kind: Byte) : ContinuationBlock {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // The stored default account comes first, then the first listed account; with neither, the
        // import returns early and selectedStore keeps its old value.
        val id = state.database().settings.getString("default_account_id") ?: AppDao.listAccounts(state.database().accounts).firstOrNull()?.id ?: return Unit
        // The account is read again by id so that the parse uses its own currency; RowMapper(2)
        // maps the row, which is read here as an ImportResultItem.
        val account = state.database().accounts.db.queryOne("SELECT * FROM account WHERE id = ?", arrayOf(id), RowMapper(2)) as ImportResultItem
        // A new SelectedStore object gets a fresh review on the screenshot screen, because that
        // screen caches its reviewed rows per store.
        state.selectedStore = SelectedStore(account.id, StatementResult(BankStatementParser.parseStatement(text, account.currency, YearMonthUtils.today())))
        return Unit
    }
}

/**
 * A composable lambda: given a block, as the lists wrap their items; else its own body by kind:
 * 5 the plain surface of ThemedContainer (nothing on it), 21 the account form's title, 15 the
 * transaction form's title (first the transaction, none when new; second the type's state).
 */
class ContentLambda private constructor(key: Int, block: Any?, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) :
    ComposableLambda(key, true, block) {
    /**
     * The tracked flag is not used, since the primary constructor always passes true. Kind -1
     * marks a lambda that runs the block it was given instead of body.
     */
    constructor(key: Int, tracked: Boolean, block: Any?) : this(key, block, null, null, -1)
    constructor(first: Any?, kind: Byte) : this(first, null, kind)
    constructor(first: Any?, second: Any?, kind: Byte) : this(0, null, first, second, kind) {
        // The block is set after construction so that the lambda draws body by kind; all of these
        // use key 0.
        block = composableOf { body(it) }
    }

    private fun body(composer: Composer) {
        when (kind.toInt()) {
            5 -> {}
            21 -> {
                // A null account means the form is for a new account, so the generic new-account
                // title shows.
                val account = first as BankAccount?
                val title = account?.name ?: Strings.get(com.hermansenlabs.saldo.R.string.account_new, composer)
                TextComposable.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            15 -> {
                // An existing transaction always gets the edit title, whatever its type. Only a
                // new one reads the type state: INCOME gives the new-income title, and anything
                // else gives the new-expense title.
                val title = when {
                    first != null -> com.hermansenlabs.saldo.R.string.txn_edit
                    (second as MutableValue<*>).value == TransactionType.INCOME -> com.hermansenlabs.saldo.R.string.txn_new_income
                    else -> com.hermansenlabs.saldo.R.string.txn_new_expense
                }
                TextComposable.text(Strings.get(title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            else -> throw IllegalArgumentException("ContentLambda kind $kind")
        }
    }
}
