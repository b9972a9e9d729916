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

/** The screens as a user has them, through MainActivity and its host. */
@RunWith(RobolectricTestRunner::class)
class ScreenTest {
    private val repo get() = (RuntimeEnvironment.getApplication() as SaldoApplication).component().repository()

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
        screen.steps("click More", "click Accounts", "click add", "type Name=Sparing", "click Savings", "type Opening balance=abc")
        assertTrue(screen.text(), screen.text().contains("Save ] (disabled)"))
        screen.steps("type Opening balance=500", "click Save")
        screen.steps("click add", "type Name=Felles", "type Opening balance=2000", "click Include in net worth", "click Save")
        val text = screen.text()
        assertTrue(text, text.contains("Sparing") && text.contains("Felles"))
        assertTrue(text, Regex("Net worth.*1.?500").containsMatchIn(text.replace('\n', ' ')))
        screen.steps("click Sparing", "type Name=Buffer", "click Save")
        assertTrue(screen.text(), screen.text().contains("Buffer") && !screen.text().contains("Sparing"))
    }

    @Test
    fun theMenuCountsAccounts() {
        val screen = onboarded()
        screen.steps("click More")
        assertTrue(screen.text(), Regex("Accounts\\s+1").containsMatchIn(screen.text()))
    }

    @Test
    fun settingsChangesAreStoredAndShown() {
        val screen = onboarded()
        screen.steps("click More", "click Settings", "type Day the month starts=15", "click SEK")
        assertEquals(15, runBlocking { repo.getMonthStartDay() })
        assertEquals("SEK", runBlocking { repo.getMainCurrency() })
        screen.steps("back", "click Settings")
        assertTrue(screen.text(), screen.text().contains("Day the month starts: [15]") && screen.text().contains("[x] SEK"))
    }

    @Test
    fun aTransactionIsAddedAndEditedFromTheTransactionsTab() {
        val screen = onboarded()
        screen.steps("click Transactions", "click add", "type Amount=42", "click Save")
        assertTrue(screen.text(), screen.text().contains("42.00"))
        screen.steps("click Uncategorized", "type Amount=7", "click Save")
        assertTrue(screen.text(), screen.text().contains("7.00") && !screen.text().contains("42.00"))
    }

    @Test
    fun aBudgetIsSetFromTheBudgetTab() {
        val screen = onboarded()
        screen.steps("click Budget", "click Groceries", "type Amount=3000", "click Save")
        assertTrue(screen.text(), screen.text().contains("3,000.00"))
        assertEquals(1L, repo.database.count("SELECT COUNT(*) FROM budget WHERE category_id = 'builtin:groceries' AND amount = 300000"))
    }
}
