/*
 * Small callback objects for the transaction form, budget, account and menu screens. The setters
 * write straight into a MutableValue. The save and archive actions run their work in a coroutine
 * on the given scope and return the launched job at once. The remaining classes hold a screen's
 * arguments so it can be composed again.
 */
package unnamed

import kotlinx.coroutines.launch
import java.util.Locale

/** Writes a field's new value into its state; kinds 22 to 26 are the transaction form's fields. */
class StateSetter(@JvmField val state: MutableValue<Any?>, @JvmField val kind: Byte) : ValueCallback, ChangeHandler {
    override fun invoke(value: Any?): Any? {
        // Any value goes in as it is; the state's type is not checked.
        state.value = value
        return Unit
    }
}

/**
 * Opens (kind 5) or closes (kind 6; 1 and 27 the transaction form's category picker and delete
 * dialog, 10 the budget suggestions) a dialog; kinds 9 and 13 close the budget's dialogs by
 * clearing what they show.
 */
class FlagSetter(@JvmField val state: MutableValue<Any?>, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? {
        state.value = when (kind.toInt()) {
            // Example: kind 5 writes true, kinds 6, 1, 27 and 10 write false, and kinds 9 and 13
            // write null.
            9, 13 -> null
            else -> kind.toInt() == 5
        }
        return Unit
    }
}

/** Saves the account form: adds the account, or replaces the one being edited, then goes back. */
class SaveAccountAction(
    @JvmField val scope: CoroutineScope,
    @JvmField val account: BankAccount?,
    @JvmField val repo: FinanceRepository,
    @JvmField val navigator: Navigator,
    @JvmField val opening: MutableValue<Any?>,
    @JvmField val currency: MutableValue<Any?>,
    @JvmField val name: MutableValue<Any?>,
    @JvmField val type: MutableValue<Any?>,
    @JvmField val include: MutableValue<Any?>,
) : Action {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = scope.launch {
        OnboardingSetup(account as ImportResultItem?, repo, navigator, opening as MutableStateBox<String?>, currency as MutableStateBox<String>,
            name as MutableStateBox<String>, type as MutableStateBox<AccountType>, include as MutableStateBox<Boolean>).save()
    }
}

/** Archives the account, or brings an archived one back, then goes back. */
class AccountButtonAction(
    @JvmField val scope: CoroutineScope,
    @JvmField val repo: FinanceRepository,
    @JvmField val account: BankAccount,
    @JvmField val navigator: Navigator,
    @JvmField val kind: Byte,
) : Action {
    override fun invoke(): Any? = scope.launch {
        // The flag is flipped from the account object held here: archived true writes 0, and false
        // writes 1.
        repo.database.execute("UPDATE account SET archived = ?, updated_at = ?, dirty = 1 WHERE id = ?",
            if (account.archived) 0 else 1, System.currentTimeMillis(), account.id)
        // Back runs only after the update statement returns, inside the coroutine.
        navigator.back()
    }
}

/** Reruns a screen with its arguments: kinds 0 to 2 the budget, 5 the statement import, 7 the accounts list, 8 the settings. */
class ImportScreenAction(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val changed: Int, @JvmField val kind: Byte) :
    (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, force: Any?): Any? {
        when (kind.toInt()) {
            0, 1, 2 -> BudgetScreenUtil.showMonthSummary(first as BookSession, second as Modifier, composer as Composer, changed or 1)
            5 -> BankImportComposables.BankImportScreen(first as BookSession, second as ImportCallbacks, composer as Composer, changed or 1)
            7 -> ComposeScreensKt.OverviewScreen(first as AppComponent, second as Navigator, composer as Composer, changed or 1)
            else -> ComposeScreensKt.SettingsScreen(first as AppComponent, second as Navigator, composer as Composer, changed or 1)
        }
        return Unit
    }
}

/** Reruns a menu row. */
class ComposeCallback(
    @JvmField val icon: IconVector,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val onClick: Action,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
    @JvmField val kind: Byte,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, force: Any?): Any? {
        // defaults passes through unchanged, while changed gets its lowest bit set.
        ComposeScreensKt.MenuItem(icon, title, subtitle, onClick, composer as Composer, changed or 1, defaults)
        return Unit
    }
}

/** Reruns the menu. */
class MenuAction(@JvmField val app: AppComponent, @JvmField val bookManager: BookManager, @JvmField val navigator: Navigator, @JvmField val changed: Int, @JvmField val kind: Byte) :
    (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, force: Any?): Any? {
        ComposeScreensKt.MenuScreen(app, bookManager, navigator, composer as Composer, changed or 1)
        return Unit
    }
}
