/*
 * Tests the repository, the book manager and the database directly, seeding rows with raw SQL
 * through the helpers below. account, txn and budget insert rows of a fixed shape. txn always
 * targets account a1 in EUR, and its pending flag sets due_on to the row's date. Dates are built
 * inside the current month, so the dashboard and budget sums hold whenever the test runs; the
 * recurring-date test uses fixed dates instead. Several tests begin by deleting the ledger or the
 * categories to reach the state they need.
 */
package unnamed

import com.hermansenlabs.saldo.MainActivity
import com.hermansenlabs.saldo.SaldoApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.YearMonth

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app get() = RuntimeEnvironment.getApplication() as SaldoApplication
    private val component get() = app.component()
    private val repo get() = component.repository()
    private val db get() = repo.database
    /**
     * The ISO year-month string, for example 2026-01, that day() and the seeded budgets build on.
     */
    private val month = YearMonth.now().toString()

    /**
     * Example: day(5) in 2026-01 gives 2026-01-05; padStart keeps days below 10 at two digits, so
     * the strings order like dates.
     */
    private fun day(d: Int) = "$month-" + d.toString().padStart(2, '0')

    /**
     * Amounts are minor units, and include and archived are stored as 0 or 1.
     */
    private fun account(id: String, opening: Long = 0, include: Int = 1, archived: Int = 0, currency: String = "EUR") =
        db.execute("INSERT INTO account (id, name, kind, currency, opening_balance, include_in_total, archived) VALUES (?, ?, 'CHECKING', ?, ?, ?, ?)",
            id, id, currency, opening, include, archived)

    /**
     * due_on is set only for pending rows, to the row's own date, and settled rows leave it null.
     */
    private fun txn(id: String, kind: String, amount: Long, date: String = day(1), category: String? = null, pending: Boolean = false) =
        db.execute("INSERT INTO txn (id, account_id, category_id, kind, occurred_on, booked_at, amount, currency, source, due_on) VALUES (?, 'a1', ?, ?, ?, 0, ?, 'EUR', 'MANUAL', ?)",
            id, category, kind, date, amount, if (pending) date else null)

    private fun budget(id: String, category: String?, amount: Long, from: String, to: String? = null, period: String = "MONTH") =
        db.execute("INSERT INTO budget (id, category_id, period, amount, currency, valid_from, valid_to) VALUES (?, ?, ?, ?, 'EUR', ?, ?)",
            id, category, period, amount, from, to)

    @Test
    fun firstLaunchCreatesTheDefaultBookLedgerAndCategories() {
        // Building the activity runs the first launch, which is what creates the book, ledger and
        // categories checked below.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(listOf("saldo.db"), component.bookManager.bookStore.loadBooks().map { it.databaseName })
        val ledger = repo.ledgerDao.latestLedger()!!
        assertEquals("EUR", ledger.currency)
        assertEquals(ledger.id, repo.settingsDao.readSettingValue("ledger_id"))
        assertEquals(BuiltinCategories.size.toLong(), db.count("SELECT COUNT(*) FROM category WHERE id LIKE 'builtin:%'"))
        assertEquals(listOf(6), db.query("PRAGMA user_version") { it.getInt(0) })
    }

    @Test
    fun dashboardSumsTheMonthAccountsAndRecurring() = runBlocking {
        account("a1", opening = 1000)
        account("a2", opening = 500, include = 0)
        txn("t1", "INCOME", 3000)
        txn("t2", "EXPENSE", -1200, category = "builtin:groceries")
        txn("t3", "TRANSFER", -100)
        txn("old", "EXPENSE", -50, date = YearMonth.now().minusMonths(2).toString() + "-10")
        db.execute("UPDATE txn SET needs_review = 1 WHERE id = 't2'")
        db.execute("INSERT INTO recurring (id, name, account_id, kind, amount, currency, freq, start_on, next_due) VALUES ('r1', 'Rent', 'a1', 'EXPENSE', -700, 'EUR', 'MONTHLY', ?, ?)",
            day(1), YearMonth.now().atEndOfMonth().toString())
        val overview = repo.loadDashboard()
        assertEquals(month, overview.month)
        assertEquals(3000L, overview.monthIncome)
        // The transfer's -100 counts as neither income nor expense, and the -50 from two months
        // back falls outside the month.
        assertEquals(-1200L, overview.monthExpense)
        // Only a1 counts toward the total: 1000 + 3000 - 1200 - 100 - 50 = 2650. a2's 500 is left
        // out by include_in_total 0, while older months and the transfer still count.
        assertEquals(1000L + 3000 - 1200 - 100 - 50, overview.total)
        // The rent plan r1, due at the month's end, makes up the whole of plannedRemaining at
        // -700.
        assertEquals(-700L, overview.plannedRemaining)
        assertEquals(1L, overview.needsReview)
        // recent holds all four seeded transactions, the transfer and the older expense included.
        assertEquals(4, overview.recent.size)
        assertEquals(listOf("r1"), overview.upcoming.map { (it as NewTransaction).id })
        val history = overview.history.map { it as CategoryTotal }
        assertEquals(6, history.size)
        // The six months run oldest first with the current month at index 5, so index 3 is two
        // months back and holds the old -50.
        assertEquals(-50L, history[3].expense)
        // Both accounts are listed, though a2 is left out of the total.
        assertEquals(2, overview.accounts.size)
    }

    @Test
    fun budgetOverviewKeepsTheLatestValidBudgetAndCountsOnlySettledExpenses() = runBlocking {
        account("a1")
        val last = YearMonth.now().minusMonths(1).toString()
        budget("b1", "builtin:groceries", 4000, last)
        budget("b2", "builtin:groceries", 5000, month)
        budget("b3", "builtin:dining", 900, last, to = last)
        budget("b4", "builtin:housing", 9000, month, period = "YEAR")
        txn("t1", "EXPENSE", -1500, category = "builtin:groceries")
        txn("t2", "EXPENSE", -300, category = "builtin:groceries", pending = true)
        txn("t3", "INCOME", 2000, category = "builtin:groceries")
        txn("t4", "EXPENSE", -80, category = "builtin:leisure")
        // Groceries takes b2's 5000, since b2 starts this month and b1 started the month before.
        // Dining's b3 ended last month, and the yearly b4 brings no housing row either. Leisure
        // has spending but no budget, so its row has a null budget.
        val rows = repo.loadBudgetOverview(month).associateBy { it.categoryId }
        assertEquals(setOf("builtin:groceries", "builtin:leisure"), rows.keys)
        assertEquals(5000L, rows["builtin:groceries"]!!.budget)
        // Only the settled -1500 counts: the pending -300 and the 2000 income booked to groceries
        // are both left out.
        assertEquals(-1500L, rows["builtin:groceries"]!!.amount)
        assertNull(rows["builtin:leisure"]!!.budget)
        // builtinKey is the category id without its builtin: prefix.
        assertEquals("groceries", rows["builtin:groceries"]!!.builtinKey)
    }

    @Test
    fun suggestionsTakeTheUpperMedianOfTheLastFourMonths() = runBlocking {
        account("a1")
        // Months run oldest first, so index 3 is the current month.
        val months = (3 downTo 0).map { YearMonth.now().minusMonths(it.toLong()).toString() }
        // Groceries spent 50, 30, 0 and 0, which sorted is 0, 0, 30, 50; the upper of the two
        // middle values gives 30. Dining spent 10 every month, so its suggestion is 10.
        listOf(50L, 30L, 0L, 0L).forEachIndexed { i, spent ->
            txn("g$i", "EXPENSE", -spent, date = months[i] + "-05", category = "builtin:groceries")
            txn("d$i", "EXPENSE", -10, date = months[i] + "-05", category = "builtin:dining")
        }
        @Suppress("UNCHECKED_CAST")
        val suggestions = repo.getExpenseBreakdown(month) as List<BudgetSuggestion>
        assertEquals(listOf("builtin:groceries" to 30L, "builtin:dining" to 10L), suggestions.map { it.categoryId to it.amount })
        assertEquals("groceries", suggestions[0].builtinKey)
    }

    @Test
    fun monthStartDayAndMainCurrencyComeFromTheLedgerThenTheSettings() = runBlocking {
        db.execute("DELETE FROM ledger")
        assertEquals("EUR", repo.getMainCurrency())
        // With no ledger and no settings, the fallbacks are EUR and day 1.
        assertEquals(1, repo.getMonthStartDay())
        repo.settingsDao.writeSettingValue("main_currency", "NOK")
        repo.settingsDao.writeSettingValue("month_start_day", "31")
        assertEquals("NOK", repo.getMainCurrency())
        // A stored 31 is read back as 28.
        assertEquals(28, repo.getMonthStartDay())
        repo.updateMonthStartDay(5)
        // Without a ledger, updateMonthStartDay leaves the stored setting at 31.
        assertEquals("31", repo.settingsDao.readSettingValue("month_start_day"))
        // Setup builds the ledger from the stored settings. The ledger then answers NOK and 28,
        // the DKK argument loses to the stored NOK, and main_currency is dropped from the
        // settings.
        repo.ensureDefaultSetup("DKK")
        assertEquals("NOK", repo.getMainCurrency())
        assertEquals(28, repo.getMonthStartDay())
        assertNull(repo.settingsDao.readSettingValue("main_currency"))
        repo.updateMonthStartDay(15)
        repo.resetMainCurrency("SEK")
        assertEquals(15, repo.getMonthStartDay())
        assertEquals("SEK", repo.getMainCurrency())
        // The period label is the billing month of today under start day 15.
        assertEquals(YearMonthUtils.billingMonthFor(15, YearMonthUtils.today()), repo.getPeriodLabel())
    }

    @Test
    fun ensureDefaultSetupDoesNothingWithoutLedgerOrCurrencyAndSeedsCategoriesOnce() = runBlocking {
        db.execute("DELETE FROM ledger")
        db.execute("DELETE FROM category")
        repo.settingsDao.writeSettingValue("month_start_day", "x")
        // With neither a ledger nor a currency, setup creates nothing at all, not even categories.
        repo.ensureDefaultSetup(null)
        assertEquals(0L, db.count("SELECT COUNT(*) FROM category"))
        repo.ensureDefaultSetup("DKK")
        assertEquals("DKK", repo.getMainCurrency())
        // Given DKK it makes the ledger, and the unreadable start day x is removed from the
        // settings.
        assertNull(repo.settingsDao.readSettingValue("month_start_day"))
        db.execute("DELETE FROM category WHERE id = 'builtin:dining'")
        // A second run does not add back the deleted builtin category, so the categories are
        // seeded only once.
        repo.ensureDefaultSetup("DKK")
        assertEquals(BuiltinCategories.size - 1L, db.count("SELECT COUNT(*) FROM category"))
    }

    @Test
    fun onboardingCreatesTheFirstAccount() = runBlocking {
        assertFalse(repo.hasActiveAccounts())
        // The blank name " " gives way to the passed Brukskonto, and "1 234,50" is read as 123450
        // minor units.
        OnboardingSetup(repo, MutableStateBox("NOK"), MutableStateBox(" "), "Brukskonto",
            MutableStateBox(AccountType.SAVINGS), MutableStateBox("1 234,50")).setup()
        assertTrue(repo.hasActiveAccounts())
        val item = repo.accountDao.listAccountsWithBalance(false).single()
        assertEquals("Brukskonto", item.account.name)
        assertEquals(AccountType.SAVINGS, item.account.type)
        assertEquals(123450L, item.balance)
        assertEquals(item.account.id, repo.settingsDao.readSettingValue("default_account_id"))
        // ensureSetup then reports NOK, the currency chosen during onboarding.
        component.ensureSetup()
        assertEquals("NOK", repo.getMainCurrency())
    }

    @Test
    fun onboardingWithoutCurrencyWritesNothing() = runBlocking {
        // A null currency stops setup before any account row is written.
        OnboardingSetup(repo, MutableStateBox<String?>(null), MutableStateBox("A"), "B",
            MutableStateBox(AccountType.CASH), MutableStateBox("1")).setup()
        assertFalse(repo.hasActiveAccounts())
        assertEquals(0L, db.count("SELECT COUNT(*) FROM account"))
    }

    @Test
    fun aTransactionMadeRecurringIsNextDueAfterItsDateAndNotBeforeToday() = runBlocking {
        account("a1")
        txn("t1", "EXPENSE", -700)
        // start is the 10th of three months back, so nextDue has to move forward past today.
        val start = LocalDate.now().minusMonths(3).withDayOfMonth(10).toString()
        // Payee Landlord becomes the plan's name, and the blank note does not stand in for it.
        val id = repo.createRecurringTransfer(Transaction("t1", "a1", null, TransactionType.EXPENSE, start, -700, "EUR", payee = "Landlord", note = " "), Frequency.MONTHLY, 10)
        val row = db.query("SELECT * FROM recurring WHERE id = ?", id) { NewTransaction.fromRow(it) }.single()
        assertEquals("Landlord", row.name)
        assertEquals(10, row.dayOfMonth)
        assertTrue(row.nextDue > start && row.nextDue >= YearMonthUtils.today())
        // Together with the line above, this puts nextDue on the first 10th on or after today, no
        // later than next month's 10th.
        assertTrue(row.nextDue < LocalDate.now().plusMonths(1).withDayOfMonth(11).toString())
        // The source transaction is linked back to the new plan by its recurring_id.
        assertEquals(listOf(id), db.query("SELECT recurring_id FROM txn WHERE id = 't1'") { it.getString(0) })
        val transfer = Transaction("t2", "a1", null, TransactionType.TRANSFER, start, -1, "EUR")
        // A transfer is not made recurring here, and the call returns null.
        assertNull(repo.createRecurringTransfer(transfer, Frequency.WEEKLY, 1))
    }

    @Test
    fun aBookIsCreatedSwitchedToAndRemoved() = runBlocking {
        val books = component.bookManager
        val first = books.activeBook.value!!.book
        val second = books.createBook("Hytta", null)
        books.switchBook(second.id)
        assertEquals(second.id, books.activeBook.value!!.book.id)
        // Switching books moves the session onto that book's own database file, named after the
        // book's id.
        assertEquals("saldo-${second.id}.db", component.session.database.db.helper.databaseName)
        books.setBookTitle(second.id, "Hytte")
        // The first book keeps its empty name, and the rename applies only to the second.
        assertEquals(listOf("", "Hytte"), books.bookStore.loadBooks().map { it.name })
        // Removing the active book switches back to the first and deletes the removed book's
        // database file.
        assertTrue(books.removeBook(second.id))
        assertEquals(first.id, books.activeBook.value!!.book.id)
        assertFalse(app.getDatabasePath(second.databaseName).exists())
        // Removing the first book, now the only one and active, is refused with false.
        assertFalse(books.removeBook(first.id))
    }

    @Test
    fun anOldDatabaseIsUpgradedThroughTheMigrations() {
        // The file is built from the schema statements and marked version 1, so opening it through
        // Database treats it as old and upgrades it.
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("old.db").apply { parentFile!!.mkdirs() }, null).use { old ->
            DatabaseSchema.schemaStatements.forEach { old.execSQL(it) }
            old.version = 1
        }
        val upgraded = Database(app, "old.db")
        fun columns(table: String) = upgraded.query("PRAGMA table_info($table)") { it.getString(1) }
        assertTrue(columns("txn").contains("due_on") && columns("account").contains("is_default"))
        assertTrue(columns("receipt").containsAll(listOf("uploaded_at", "upload_failed", "blob_rev", "downloaded")))
        assertTrue(columns("ledger").contains("month_start_day"))
    }

    @Test
    fun deletingTheOnlyBookLeavesAFreshDefaultBook() = runBlocking {
        val books = component.bookManager
        val only = books.activeBook.value!!.book
        // Renaming the only book returns a failed Result here.
        assertTrue(books.updateBookName(only.id, "x").isFailure)
        books.deleteBook(only.id)
        val fresh = books.activeBook.value!!.book
        assertTrue(fresh.id != only.id)
        // Deleting the only book leaves a new book with a new id as the store's single entry.
        assertEquals(listOf(fresh), books.bookStore.loadBooks())
        // The removed_notice preference is written as an empty string rather than left absent,
        // which would read as null.
        assertEquals("", books.bookStore.prefs.getString("removed_notice", null))
    }

    @Test
    fun theRowWritersKeepTheirRules() {
        account("a1")
        db.execute("INSERT INTO merchant (id, norm_name, display_name) VALUES ('m1', 'rema', 'Rema'), ('m2', 'kiwi', 'Kiwi')")
        db.execute("INSERT INTO receipt (id, captured_at) VALUES ('r1', 0)")
        db.write {
            // Kind 4 takes the merchant first and sets m2's default to groceries. Kind 3 takes the
            // category first and sets m1 to dining, but leaves m2 at groceries, which the ordered
            // query below confirms.
            RowUpdate("m2", "builtin:groceries", 4).apply(it)
            RowUpdate("builtin:dining", "m1", 3).apply(it)
            RowUpdate("builtin:dining", "m2", 3).apply(it)
            // Five calls on r1 leave upload_failed at 3.
            repeat(5) { _ -> DbActionFunction("r1", 16).invoke(it) }
            DbActionFunction("a1", 0).invoke(it)
        }
        assertEquals(listOf("builtin:dining", "builtin:groceries"), db.query("SELECT default_category_id FROM merchant ORDER BY id") { it.getString(0) })
        assertEquals(listOf(3), db.query("SELECT upload_failed FROM receipt") { it.getInt(0) })
        // After kind 0 on a1, no account remains with deleted 0, and hasActiveAccounts is false.
        assertFalse(runBlocking { repo.hasActiveAccounts() } || db.count("SELECT COUNT(*) FROM account WHERE deleted = 0") > 0)
    }

    @Test
    fun aMonthlyItemOnTheLastDayFallsOnEachMonthsLastDay() {
        assertEquals("2027-02-28", YearMonthUtils.resolveDayInMonth("2027-02-10", -1))
        // Day -1 keeps a monthly date on each month's last day: 31 January gives 28 February, and
        // 28 February gives 31 March rather than 28 March.
        assertEquals("2027-02-28", YearMonthUtils.addPeriod("2027-01-31", Frequency.MONTHLY, 1, -1, null, null))
        assertEquals("2027-03-31", YearMonthUtils.addPeriod("2027-02-28", Frequency.MONTHLY, 1, -1, null, null))
        // A day past the month's end falls on its last day, and comes back the month after.
        assertEquals("2027-02-28", YearMonthUtils.addPeriod("2027-01-31", Frequency.MONTHLY, 1, 31, null, null))
        assertEquals("2027-03-31", YearMonthUtils.addPeriod("2027-02-28", Frequency.MONTHLY, 1, 31, null, null))
    }
}
