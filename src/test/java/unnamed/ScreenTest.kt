/*
 * Tests the app's screens end to end through the Screen helper. Each test starts MainActivity,
 * drives it with text steps and checks two things: the rendered screen text, and what the
 * repository or its database stored. Amounts typed on screen are checked in the database as whole
 * hundredths, signed negative for expenses. The onboarded helper leaves one NOK account,
 * Brukskonto, with 1000 in it, which most tests build on.
 */
package unnamed

import com.hermansenlabs.saldo.SaldoApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** The screens as a user has them, through MainActivity and its host. */
@RunWith(RobolectricTestRunner::class)
class ScreenTest {
    /**
     * A getter, so the component is looked up on each use rather than at construction.
     */
    private val repo get() = (RuntimeEnvironment.getApplication() as SaldoApplication).component().repository()

    /**
     * The step line is the assertion's message, so a failure shows both the step and the problem
     * it returned.
     */
    private fun Screen.steps(vararg lines: String) = lines.forEach { assertNull(it, step(it)) }

    private fun onboarded(): Screen = Screen.start().apply {
        steps("click NOK", "type Name=Brukskonto", "type Opening balance=1000", "click Start")
    }

    @Test
    fun onboardingCreatesTheFirstAccountAndOpensTheMainScreen() {
        val screen = Screen.start()
        assertTrue(screen.text(), screen.text().contains("Welcome to Saldo"))
        screen.steps("click NOK", "type Name=Brukskonto", "type Opening balance=1000", "click Start")
        assertTrue(screen.text(), screen.text().contains("Overview"))
        screen.steps("click More", "click Accounts")
        assertTrue(screen.text(), screen.text().contains("Brukskonto"))
        assertEquals("NOK", runBlocking { repo.getMainCurrency() })
    }

    @Test
    fun accountsAreAddedEditedAndSummedIntoNetWorth() {
        val screen = onboarded()
        // "abc" is not a number, so the form stays unsaveable.
        screen.steps("click More", "click Accounts", "click add", "type Name=Sparing", "click Savings", "type Opening balance=abc")
        // Disabled buttons are rendered in the screen text with a "(disabled)" mark after the
        // button's bracket.
        assertTrue(screen.text(), screen.text().contains("Save ] (disabled)"))
        screen.steps("type Opening balance=500", "click Save")
        // Clicking the net-worth switch turns it off for Felles, so its 2000 is left out of the
        // total.
        screen.steps("click add", "type Name=Felles", "type Opening balance=2000", "click Include in net worth", "click Save")
        val text = screen.text()
        assertTrue(text, text.contains("Sparing") && text.contains("Felles"))
        // Net worth is 1000 + 500 = 1500. ".?" accepts either "1,500" or "1500", and newlines are
        // flattened so the label and the amount can sit on different lines.
        assertTrue(text, Regex("Net worth.*1.?500").containsMatchIn(text.replace('\n', ' ')))
        // After the rename, the old name must be gone everywhere on the list.
        screen.steps("click Sparing", "type Name=Buffer", "click Save")
        assertTrue(screen.text(), screen.text().contains("Buffer") && !screen.text().contains("Sparing"))
    }

    @Test
    fun theMenuCountsAccounts() {
        val screen = onboarded()
        screen.steps("click More")
        // The item's label is followed by its count, here the single onboarding account.
        assertTrue(screen.text(), Regex("Accounts\\s+1").containsMatchIn(screen.text()))
    }

    @Test
    fun settingsChangesAreStoredAndShown() {
        val screen = onboarded()
        screen.steps("click More", "click Settings", "type Day the month starts=15", "click SEK")
        assertEquals(15, runBlocking { repo.getMonthStartDay() })
        assertEquals("SEK", runBlocking { repo.getMainCurrency() })
        // Leaving and reopening Settings shows the values read back, not the form's leftover
        // state.
        screen.steps("back", "click Settings")
        assertTrue(screen.text(), screen.text().contains("Day the month starts: [15]") && screen.text().contains("[x] SEK"))
    }

    @Test
    fun aTransactionIsAddedAndEditedFromTheTransactionsTab() {
        val screen = onboarded()
        screen.steps("click Transactions", "click add", "type Amount=42", "click Save")
        assertTrue(screen.text(), screen.text().contains("42.00"))
        // A transaction saved with no category is listed and opened under "Uncategorized"; editing
        // it replaces 42.00 with 7.00 rather than adding a row.
        screen.steps("click Uncategorized", "type Amount=7", "click Save")
        assertTrue(screen.text(), screen.text().contains("7.00") && !screen.text().contains("42.00"))
    }

    @Test
    fun aBudgetIsSetFromTheBudgetTab() {
        val screen = onboarded()
        screen.steps("click Budget", "click Groceries", "type Amount=3000", "click Save")
        assertTrue(screen.text(), screen.text().contains("3,000.00"))
        // 3000 is stored as 3000 × 100 = 300000.
        assertEquals(1L, repo.database.count("SELECT COUNT(*) FROM budget WHERE category_id = 'builtin:groceries' AND amount = 300000"))
    }

    @Test
    fun aRepeatingExpenseIsListedUnderRecurringThenEditedArchivedAndDeleted() {
        val screen = onboarded()
        screen.steps("click Transactions", "click add", "type Amount=120", "type Payee=Rent", "click Repeat", "click Last day", "click Save",
            "click More", "click Recurring")
        // next_due depends on the day the test runs, so it is read from the database rather than
        // predicted.
        val nextDue = repo.database.query("SELECT next_due FROM recurring WHERE name = 'Rent'") { it.getString(0) }.single()
        val shown = LocalDate.parse(nextDue).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.US))
        // "−" is the minus sign character, and each "." matches whatever separates the currency
        // code from the amount.
        assertTrue(screen.text(), Regex("Rent Monthly Last day $shown −NOK.120.00").containsMatchIn(screen.text()))
        screen.steps("click add", "type Name=Gym", "type Amount=300", "click Save", "click Rent", "type Amount=150", "click Save")
        assertTrue(screen.text(), screen.text().contains("150.00") && screen.text().contains("Gym"))
        screen.steps("click Rent", "click Weekly", "click Save")
        // After switching to Weekly, the next due date is today.
        assertEquals(LocalDate.now().toString(), repo.database.query("SELECT next_due FROM recurring WHERE name = 'Rent'") { it.getString(0) }.single())
        // Each delete is clicked twice: once on the item and once to confirm.
        screen.steps("click Rent", "click Archive", "click Gym", "click Delete recurring item", "click Delete recurring item")
        assertFalse(screen.text(), screen.text().contains("Rent") || screen.text().contains("Gym"))
        // The archived row remains, with 150 stored as −15000, while the deleted one is gone.
        assertEquals(1L, repo.database.count("SELECT COUNT(*) FROM recurring WHERE name = 'Rent' AND archived = 1 AND amount = -15000"))
        screen.steps("back")
        // Archived and deleted items are not counted on the menu.
        assertTrue(screen.text(), Regex("Recurring\\s+0").containsMatchIn(screen.text()))
    }

    @Test
    fun aTransferMovesMoneyBetweenAccountsAndLeavesTheMonthsExpensesAlone() {
        val screen = onboarded()
        screen.steps("click More", "click Accounts", "click add", "type Name=Sparing", "click Save", "back",
            "click New transfer", "type Amount=500", "click Save", "click Accounts")
        // Collapsing whitespace lets one regex span the rows of the accounts list.
        val text = screen.text().replace(Regex("\\s+"), " ")
        // Moving 500 leaves 1000 − 500 = 500 and 0 + 500 = 500, and net worth stays at 1000.
        assertTrue(text, Regex("Brukskonto Checking NOK.500.00 .*Sparing Checking NOK.500.00 .*Net worth NOK.1,000.00").containsMatchIn(text))
        assertEquals(0L, runBlocking { repo.loadDashboard() }.monthExpense)
        // The two rows point at each other.
        val rows = repo.database.query("SELECT id, transfer_txn_id, amount FROM txn WHERE kind = 'TRANSFER' ORDER BY amount") { Triple(it.getString(0), it.getString(1), it.getLong(2)) }
        assertEquals(listOf(-50000L, 50000L), rows.map { it.third })
        assertEquals(rows[0].first, rows[1].second)
        assertEquals(rows[1].first, rows[0].second)
        // Opened from the transactions list, it keeps its type; deleting it removes both rows.
        screen.steps("back", "click Transactions", "click +NOK")
        assertFalse(screen.text(), screen.text().contains("Expenses"))
        screen.steps("click delete", "click Delete transaction")
        // Neither half remains undeleted.
        assertEquals(0L, repo.database.count("SELECT COUNT(*) FROM txn WHERE kind = 'TRANSFER' AND deleted = 0"))
    }

    @Test
    fun categoriesListTheExpensesThenTheIncomeWithTheirIcons() {
        val screen = onboarded()
        screen.steps("click More", "click Categories")
        val text = screen.text()
        // The icon name in parentheses comes on the line above its indented label, and the expense
        // categories come before the Income heading and its categories.
        assertTrue(text, text.contains("(shopping_cart)\n      Groceries") && text.indexOf("Groceries") < text.indexOf("Income") && text.indexOf("Income") < text.indexOf("Salary"))
    }
}
