package unnamed

import com.hermansenlabs.saldo.SaldoApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The app's container: the book manager and the active book. On start it opens the active book,
 * creating the default book on first launch, and sets up its ledger and categories.
 */
class AppComponent(@JvmField val context: SaldoApplication) {
    @JvmField val bookManager = BookManager(context)

    init {
        val books = bookManager.bookStore.loadBooks().ifEmpty { listOf(bookManager.createDefaultBook()) }
        val activeId = bookManager.bookStore.prefs.getString("active_book", null)
        bookManager.switchBook((books.find { it.id == activeId } ?: books.first()).id)
        runBlocking { ensureSetup() }
    }

    /**
     * While the app runs, the books sync on the active book's interval (setting sync_interval, in
     * seconds; 0 syncs only by hand), through the same sync as the sync screen's button.
     */
    @JvmField val intervalSync = MainScope().launch {
        while (true) {
            val seconds = repository().settingsDao.readIntSetting("sync_interval", 60)
            delay(if (seconds > 0) seconds * 1000L else 60_000L)
            if (seconds > 0 && session.ledger.hasSession()) runCatching { bookManager.countAllTransactions() }
        }
    }

    /** Sets up the active book's ledger and categories, and moves settings left by onboarding onto the ledger. */
    suspend fun ensureSetup() = repository().ensureDefaultSetup(repository().getMainCurrency())

    val session: BookSession get() = bookManager.activeBook.value!!
    /** The active book; it follows the book manager's switches. */
    @JvmField var book: BookInfo = session.book
    private val bookFollower = MainScope().launch(Dispatchers.Main.immediate) { bookManager.activeBook.collect { book = it!!.book } }

    fun repository(): FinanceRepository = session.repository
    fun financeRepository(): FinanceRepository = session.repository
    fun ledgerRepository(): LedgerRepository = session.ledger
}

/** Holds the app container for AppDependencies. */
class Container(@JvmField var value: Any?)

/** The build's settings. */
class Config

fun interface DependencyProvider {
    fun get(): Any?
}

/** Builds the dependency numbered id of AppDependencies. */
class LazyFactory(@JvmField val dependencies: AppDependencies, @JvmField val id: Int) : DependencyProvider {
    override fun get(): Any? {
        val app = dependencies.container.value as AppComponent
        return when (id) {
            4 -> app.context
            7 -> app.bookManager
            9 -> app.repository()
            18 -> app.session.database.db
            19 -> app.ledgerRepository()
            else -> throw IllegalArgumentException("no dependency $id")
        }
    }
}

/** Builds its value once, on the first get. */
class SynchronizedLazy : DependencyProvider {
    @JvmField @Volatile var value: Any? = UNINITIALIZED
    @JvmField var initializer: DependencyProvider? = null

    @Synchronized
    override fun get(): Any? {
        if (value === UNINITIALIZED) value = initializer!!.get()
        return value
    }

    companion object {
        @JvmField val UNINITIALIZED = Any()
    }
}

object ProviderFactory : FieldDescriptors() {
    @JvmStatic fun create(dependencies: AppDependencies, id: Int): DependencyProvider = LazyFactory(dependencies, id)
    /** "#" and a column number, for a column with no header. */
    @JvmStatic fun formatIndex(index: Int, prefix: String): String = TextUtil.concat(prefix, index)

    // Data-class helpers of the value classes: a hash step and toString pieces.
    @JvmStatic fun hashString(acc: Int, factor: Int, text: String?): Int = (acc + (text?.hashCode() ?: 0)) * factor
    @JvmStatic fun mixHash(acc: Int, factor: Int, text: String?): Int = hashString(acc, factor, text)
    @JvmStatic fun mixBooleanHash(acc: Int, factor: Int, value: Boolean): Int = (acc + value.hashCode()) * factor
    @JvmStatic fun appendAll(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) = appendPairs(builder, a, b, c, d)
    @JvmStatic fun c(acc: Int, factor: Int, text: String?): Int = hashString(acc, factor, text)
    @JvmStatic fun d(acc: Int, factor: Int, flag: Boolean): Int = (acc + flag.hashCode()) * factor
    @JvmStatic fun z(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) = appendPairs(builder, a, b, c, d)
    @JvmStatic fun appendPairs(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        builder.append(a).append(b).append(c).append(d)
    }
    @JvmStatic fun concat(a: String, b: String, c: String): String = Helpers.concat(a, b, c)
    /** A lite message's schema call that this app's messages don't support. */
    @JvmStatic fun failureFor(message: Any?): RuntimeException = UnsupportedOperationException("Not supported for " + message?.javaClass)
    @JvmStatic fun concatInts(a: String, b: Int, c: String, d: Int, e: String): String = a + b + c + d + e
    @JvmStatic fun hashFloat(value: Float, acc: Int, factor: Int): Int = (acc + value.hashCode()) * factor
}
