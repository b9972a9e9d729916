/*
 * Drives the app through Screen steps and checks that books keep their data apart. It onboards a
 * first account, then creates and opens a second book, which starts onboarding again. It checks
 * that each book lists only its own account. Finally it renames the second book, switches back and
 * deletes the renamed one. The book manager is then read directly to confirm what is left.
 */
package unnamed

import com.hermansenlabs.saldo.SaldoApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The books of the household: each its own database, switched, renamed and deleted from the Books screen. */
@RunWith(RobolectricTestRunner::class)
class BookTest {
    private val books get() = (RuntimeEnvironment.getApplication() as SaldoApplication).component().bookManager

    @Test
    fun aBookIsCreatedSwitchedToRenamedAndDeleted() {
        val screen = Screen.start()
        // Each step returns null on success; any other result fails the assert, with the step text
        // as its message.
        fun steps(vararg lines: String) = lines.forEach { assertNull(it, screen.step(it)) }
        steps("click NOK", "type Name=Brukskonto", "type Opening balance=1000", "click Start", "click More", "click Books",
            "type Book name=Second", "click New book", "click Second")
        assertTrue(screen.text(), screen.text().contains("Welcome to Saldo"))
        steps("click NOK", "type Name=Felles", "click Start", "back", "click Accounts")
        assertTrue(screen.text(), screen.text().contains("Felles") && !screen.text().contains("Brukskonto"))
        steps("back", "click Books", "type Book name=Household", "click Rename this book", "click Unnamed book", "back", "click Accounts")
        assertTrue(screen.text(), screen.text().contains("Brukskonto") && !screen.text().contains("Felles"))
        steps("back", "click Books", "click Delete Household")
        // The book left is the first one, reached above through its Unnamed book label while its
        // stored name is empty.
        assertEquals(listOf(""), books.books.d().map { it.name })
        // Renaming it to an empty name is refused with a FailureError inside the returned Result.
        assertTrue(runBlocking { books.updateBookName(books.books.d().single().id, "") }.exceptionOrNull() is AppError.FailureError)
    }
}
