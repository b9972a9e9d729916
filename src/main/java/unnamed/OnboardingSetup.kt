/*
 * Creates or updates one account through the repository's account database, by one of two paths.
 * setup() is for onboarding: it takes a currency code, runs the default setup for it and stores it
 * as main_currency. It then writes a new account and records that account's id as
 * default_account_id before setting onboarding_done. save() parses a balance, then adds a new
 * account (tag 0) or rewrites the given one (tag 1), and calls the callback. The boxes change
 * roles: in setup() the first holds the currency and the third the balance text, while in save()
 * the first holds the balance text and the third the name.
 */
package unnamed

import java.util.UUID

class OnboardingSetup(
    private val account: ImportResultItem?,
    private val repository: FinanceRepository,
    private val callback: ImportCallbacks?,
    private val rateFromSource: MutableStateBox<String?>,
    private val rateToSource: MutableStateBox<String>,
    private val nameSource: MutableStateBox<String>,
    private val typeSource: MutableStateBox<AccountType>,
    private val flag: MutableStateBox<Boolean>?,
    private val defaultName: String? = null,
) {
    // Onboarding variant: the currency, account name, balance text and type sources
    // go into the slots read by setup(); defaultName replaces a blank account name.
    constructor(
        repository: FinanceRepository,
        currencySource: MutableStateBox<String?>,
        accountNameSource: MutableStateBox<String>,
        defaultName: String,
        accountTypeSource: MutableStateBox<AccountType>,
        balanceSource: MutableStateBox<String>,
    ) : this(null, repository, null, currencySource, accountNameSource, balanceSource, accountTypeSource, null, defaultName)

    suspend fun setup() {
        // A null currency ends setup before anything is written.
        val code = rateFromSource.value ?: return
        repository.ensureDefaultSetup(code)
        repository.settingsDao.writeSettingValue("main_currency", code)
        // A blank name falls back to defaultName, and the cast throws if that is null. Balance
        // text that cannot be parsed gives 0L.
        val acc = ImportResultItem(
            id       = UUID.randomUUID().toString(),
            name     = rateToSource.value.ifBlank { defaultName as String },
            type     = typeSource.value,
            currency = code,
            balance  = CurrencyFormatter.parseCurrency(nameSource.value, code) ?: 0L
        )
        repository.accountDao.database.write { AccountAction(acc, 0).apply(this) }
        repository.settingsDao.writeSettingValue("default_account_id", acc.id)
        repository.settingsDao.writeFlag("onboarding_done", true)
    }

    // Adds a new account (tag 0) or replaces the existing one (tag 1), then notifies the callback
    suspend fun save() {
        // The first box must hold non-null balance text here, and the second holds the currency
        // code used for parsing.
        val balance: Long = CurrencyFormatter.parseCurrency(rateFromSource.value as String, rateToSource.value) ?: 0L
        val current = account
        // With no existing account, a new one gets a random id, and the flag box must not be null.
        if (current == null) {
            repository.accountDao.database.write {
                AccountAction(
                    ImportResultItem(
                        id       = UUID.randomUUID().toString(),
                        name     = nameSource.value.trim(),
                        type     = typeSource.value,
                        currency = rateToSource.value,
                        balance  = balance,
                        hidden   = flag!!.value
                    ),
                    0
                ).apply(this)
            }
        } else {
            // Only name, type, balance and hidden change, while id, currency, credit, order,
            // archived, pinned and labels are kept.
            repository.accountDao.database.write {
                AccountAction(
                    ImportResultItem(
                        id       = current.id,
                        name     = nameSource.value.trim(),
                        type     = typeSource.value,
                        currency = current.currency,
                        balance  = balance,
                        hidden   = flag!!.value,
                        creditLimit = current.creditLimit,
                        creditStartDate = current.creditStartDate,
                        sortOrder = current.sortOrder,
                        archived = current.archived,
                        pinned = current.pinned,
                        labelIdsCsv = current.labelIdsCsv
                    ),
                    1
                ).apply(this)
            }
        }
        // The onboarding constructor passes a null callback, so save() on that instance throws
        // here after its write.
        callback!!.onFinished()
    }
}
