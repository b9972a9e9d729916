/*
 * Three suspend callbacks that each take a MutableValue and set its value, picked by a kind byte
 * fixed at construction. ImportLoader reads the repository or the database once per call.
 * AccountLoader does the same for most kinds, but for kind 0 it keeps collecting database changes
 * and does not return while that flow runs. BudgetOverviewLoader is AccountLoader with the month
 * as its id. AppLoader asks the Android package manager.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * Fills a screen's state from the repository; kind picks what: 2 the expense categories, 3 the
 * main currency, 4 the current month (yyyy-MM), 8 and 10 the active accounts, 9 the
 * default account's id, 16, 18 and 23 the main currency, 17 the accounts with balances, 19 the
 * active accounts', 20 the categories' and 21 the recurring items' counts, 22 whether capture is
 * on, 24 the month start day, 25 the sync interval in seconds, 26 the transactions to review, 27
 * the dashboard, 28 the transactions grouped by date, newest first, 29 the active recurring items
 * by next due date, 30 the categories, expenses first.
 */
class ImportLoader(@JvmField val repo: FinanceRepository, continuation: Continuation<*>?, @JvmField val kind: Byte) :
    ValueCallback, suspend (MutableValue<Any?>) -> Unit {
    override suspend fun invoke(state: MutableValue<Any?>) {
        val db = repo.database
        // Each kind assigns state.value once; an unlisted kind throws before anything is assigned.
        state.value = when (kind.toInt()) {
            // Only expense categories that are neither deleted nor archived, in their stored sort
            // order.
            2 -> db.query("SELECT * FROM category WHERE deleted = 0 AND archived = 0 AND kind = 'EXPENSE' ORDER BY sort_order") { CategoryEntity.fromRow(it) }
            4 -> repo.getPeriodLabel()
            8, 10 -> AppDao.listAccounts(repo.accountDao)
            9 -> repo.settingsDao.readSettingValue("default_account_id")
            // Four kinds share this query and get the same value.
            3, 16, 18, 23 -> repo.getMainCurrency()
            17 -> repo.accountDao.listAccountsWithBalance(includeArchived = true)
            // These three counts skip deleted and archived rows, like the lists.
            19 -> db.count("SELECT COUNT(*) FROM account WHERE deleted = 0 AND archived = 0")
            20 -> db.count("SELECT COUNT(*) FROM category WHERE deleted = 0 AND archived = 0")
            21 -> db.count("SELECT COUNT(*) FROM recurring WHERE deleted = 0 AND archived = 0")
            // Capture counts as on when the flag was never written.
            22 -> repo.settingsDao.readFlag("capture_enabled", true)
            24 -> repo.getMonthStartDay()
            // 60 when no sync_interval is stored.
            25 -> repo.settingsDao.readIntSetting("sync_interval", 60)
            26 -> db.count("SELECT COUNT(*) FROM txn WHERE deleted = 0 AND needs_review = 1")
            27 -> repo.loadDashboard()
            // Groups the up to 1000 transactions searchTransactions returns by date, and the
            // LinkedHashMap keeps the groups in the order that list gives.
            28 -> repo.txnDao.searchTransactions(1000).groupByTo(LinkedHashMap()) { it.transaction.date }
            // Items due on the same date are ordered by name.
            29 -> db.query("SELECT * FROM recurring WHERE deleted = 0 AND archived = 0 ORDER BY next_due, name") { NewTransaction.fromRow(it) }
            30 -> db.query("SELECT * FROM category WHERE deleted = 0 AND archived = 0 ORDER BY kind, sort_order") { CategoryEntity.fromRow(it) }
            else -> throw IllegalArgumentException("no loader $kind")
        }
    }
}

/**
 * Loads a form's row by id: kind 5 the account, 4 the transaction, 3 the transaction's receipts, 6
 * the recurring item; a new one (no id) loads nothing. Kinds 0 and 1 load the budget of a month
 * (the id): 0 its rows, again after each write to the database, 1 the suggestions from the months
 * before.
 */
open class AccountLoader(@JvmField val accountId: String?, @JvmField val repo: FinanceRepository, continuation: Continuation<*>?, @JvmField val kind: Byte) :
    ValueCallback, suspend (MutableValue<Any?>) -> Unit {
    /** The receipts' loader takes the repository first. */
    constructor(repo: FinanceRepository, id: String?, continuation: Continuation<*>?, kind: Byte) : this(id, repo, continuation, kind)

    override suspend fun invoke(state: MutableValue<Any?>) {
        // With no id the state keeps whatever value it already had.
        val id = accountId ?: return
        val db = repo.database
        // collect suspends for as long as db.changes emits and reloads the overview each time, so
        // this return happens only when the flow ends or the coroutine is cancelled.
        if (kind.toInt() == 0) return db.changes.collect { state.value = repo.loadBudgetOverview(id) }
        // Any kind without a branch of its own, 5 included, loads the account.
        state.value = when (kind.toInt()) {
            1 -> repo.getExpenseBreakdown(id)
            // Deleted receipts are left out, so the list may be empty.
            3 -> db.query("SELECT * FROM receipt WHERE txn_id = ? AND deleted = 0", id) { Receipt.from(it) }
            4 -> repo.txnDao.findById(id)
            // firstOrNull gives null for an item that is missing or deleted.
            6 -> db.query("SELECT * FROM recurring WHERE id = ? AND deleted = 0", id) { NewTransaction.fromRow(it) }.firstOrNull()
            else -> db.query("SELECT * FROM account WHERE id = ? AND deleted = 0", id) { ImportResultItem.fromRow(it) }.firstOrNull()
        }
    }
}

/** The budget's loaders (kinds 0 and 1) under the name the budget screen gives them. */
class BudgetOverviewLoader(repo: FinanceRepository, month: String?, continuation: Continuation<*>?, kind: Byte) :
    AccountLoader(month, repo, continuation, kind)

/** Loads whether the device has a camera to capture receipts with. */
class AppLoader(@JvmField val app: AppComponent, continuation: Continuation<*>?, @JvmField val kind: Byte) :
    ValueCallback, suspend (MutableValue<Any?>) -> Unit {
    override suspend fun invoke(state: MutableValue<Any?>) {
        // The package manager is asked again each time invoke runs; nothing is kept.
        state.value = app.context.packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY)
    }
}
