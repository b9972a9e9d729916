package unnamed

import com.hermansenlabs.saldo.R
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The app's content: onboarding until the first account exists, then the tabs and the screens
 * opened over them.
 */
object AppShell {
    @JvmStatic fun content(app: AppComponent, view: ComposeView, composer: Composer) {
        composer.startProviders(mapOf(ContextLocal.CONTEXT to view.context, ConfigurationLocal.CONFIGURATION to view.context.resources.configuration))
        val repo = app.repository()
        val ready = StateHelper.collect(repo, arrayOf(), GateLoader(app, null, 0), composer)
        val navigator = composer.remember { Navigator() }
        view.backHandlers.add { navigator.back() }
        when (ready.value) {
            false -> OnboardingScreen.content(app, ready, composer)
            true -> main(app, navigator, composer)
        }
        composer.endProviders()
    }

    /** The screen opened last, else the selected tab, with the bottom bar under the tabs. */
    private fun main(app: AppComponent, navigator: Navigator, composer: Composer) {
        val repo = app.repository()
        val route = navigator.current
        emitNode(composer, SizeModifiers.FILL_ALL, ColumnLayout.measurePolicy(Arrangements.COLUMN_DEFAULT, Alignments.COLUMN_HORIZONTAL, composer, 0)) {
            emitNode(composer, WeightModifier(1.0f, true), BoxLayout.measurePolicy(Alignments.BOX_DEFAULT, false)) {
                composer.startReplaceGroup(route?.code ?: -1)
                when (route?.code) {
                    Navigator.ACCOUNT_FORM -> ComposeScreensKt.AccountEditScreen(app, navigator, route.id, composer, 0)
                    Navigator.TRANSACTION_FORM -> OpeningBalanceScreenKt.EditTransactionScreen(app.session, navigator, route.id, composer as Composer, 0)
                    Navigator.RECURRING_FORM -> EntryForm(app.session, navigator, route.id, composer, 0)
                    11 -> ComposeScreensKt.OverviewScreen(app, navigator, composer, 0)
                    12, 13, 14, 23 -> MarkdownRenderer.ShowDocument(app.session, FillTag, DOCUMENTS.getValue(route.code), composer, 0)
                    16 -> RecurringScreen.content(app, navigator, composer)
                    17 -> CategoriesScreen.content(app, composer)
                    18 -> TransferForm.content(app, navigator, composer)
                    19 -> BankImportComposables.BankImportScreen(app.session, navigator, composer as Composer, 0)
                    15 -> BookManagerDialog.show(app.bookManager, object : Action { override fun invoke() = navigator.back() }, { _: Any? -> Unit }, composer as Composer, 0)
                    20 -> ShotScreen.content(app.session, navigator, composer)
                    21 -> HouseholdScreens.showSyncScreen(app, app.bookManager, navigator, composer as Composer, 0)
                    22 -> ComposeScreensKt.SettingsScreen(app, navigator, composer, 0)
                    null -> tab(app, navigator, composer)
                }
                composer.end(false)
            }
            if (route == null) {
                val reviewCount = StateHelper.collectWithInitial(repo, 0L, arrayOf(), ImportLoader(repo, null, 26), composer, 48)
                emitNode(composer, null, PageContent(Arrangements.ROW_DEFAULT, Alignments.ROW_VERTICAL)) {
                    ComposableLambdaHelper.lambda(-1183073233, ScreenLambda(navigator, reviewCount, 0), composer).invoke(RowScopeInstance, composer, 0)
                }
            }
        }
    }

    /** The help documents of the menu's routes. */
    private val DOCUMENTS = mapOf(12 to "about", 13 to "privacy", 14 to "terms", 23 to "faq")

    /** The selected tab: the overview (also when none is selected yet) or the menu; the others come with their screens. */
    private fun tab(app: AppComponent, navigator: Navigator, composer: Composer) {
        val selected = navigator.tab.value
        composer.startReplaceGroup(selected.hashCode())
        when (selected) {
            OverviewSelection -> {
                val repo = app.repository()
                val overview = StateHelper.collect(repo, arrayOf(), ImportLoader(repo, null, 27), composer).value as Overview?
                if (overview != null) {
                    val actions = ScreenActions { id -> navigator.open(Navigator.TRANSACTION_FORM, id as String) }
                    LazyListHelper.lazyColumn(SizeModifiers.FILL_ALL, null, null, null, null, null, false, null, DispatchLambda(overview, actions, 1), composer, 0, 0)
                }
            }
            TransactionsSelection -> TransactionsScreen.content(app, navigator, composer)
            BudgetSelection -> BudgetScreenUtil.showMonthSummary(app.session, Modifier, composer, 0)
            MoreSelection -> ComposeScreensKt.MenuScreen(app, app.bookManager, navigator, composer, 0)
        }
        composer.end(false)
    }
}

/** Sets the book up and tells whether onboarding is done and an account exists. */
class GateLoader(@JvmField val app: AppComponent, continuation: Continuation<*>?, @JvmField val kind: Byte) :
    ValueCallback, suspend (MutableValue<Any?>) -> Unit {
    override suspend fun invoke(state: MutableValue<Any?>) {
        app.ensureSetup()
        state.value = app.repository().hasActiveAccounts()
    }
}

/** Onboarding: the main currency, then the first account's name, type and opening balance. */
object OnboardingScreen {
    @JvmStatic fun content(app: AppComponent, ready: MutableValue<Any?>, composer: Composer) {
        composer.startRestartGroup(-1137040129)
        val repo = app.repository()
        val currency = composer.remember { StateFactory.mutableOf<String?>(null) }
        val name = composer.remember { StateFactory.mutableOf("") }
        val type = composer.remember { StateFactory.mutableOf(AccountType.CHECKING) }
        val balance = composer.remember { StateFactory.mutableOf("") }
        val scope = composer.remember { DocFetcher.rememberScope(composer) }
        val defaultName = Strings.get(R.string.onboarding_default_account, composer)
        emitNode(composer, PaddingHelper.all(RowScopeHelper.verticalScroll(FillTag, RowScopeHelper.rememberScroll(composer)), 16.0f),
            ColumnLayout.measurePolicy(SpacedArrangement(12.0f, SpacingAlignment(0)), Alignments.COLUMN_HORIZONTAL, composer, 6)) {
            ImportScaffold.topBar(ComposableSingletons.text(R.string.onboarding_title), null, null, null, 0.0f, null, null, composer, 6, 254)
            TransactionFormKt.CurrencySettingRow(currency.value ?: "", setter(currency, 0), null, null, composer, 0, 12)
            TextFields.outlined(name.value, setter(name, 4), null, true, null, ComposableSingletons.NAME_LABEL,
                null, null, false, null, null, null, true, 0, 0, null, null, composer, 0, 0, 0)
            FlowLayouts.row(null, SpacedArrangement(8.0f, SpacingAlignment(0)), null, null, 0, 0,
                ComposableLambdaHelper.lambda(1305429349, ChipsContent(setter(type, 5).state, 5), composer), composer, 1572912, 61)
            val valid = TransactionFormKt.hasInputError(balance.value, currency.value ?: "")
            TransactionFormKt.AmountField(balance.value, currency.value ?: "", setter(balance, 5), null,
                Strings.get(R.string.account_opening_balance, composer), !valid, composer, 0, 8)
            val start = action {
                scope.launch {
                    OnboardingSetup(repo, currency, name, defaultName, type, balance).setup()
                    app.ensureSetup()
                    ready.value = repo.hasActiveAccounts()
                }
            }
            Buttons.filled(start, null, currency.value != null && valid, null, null, null, ComposableSingletons.text(R.string.onboarding_start), composer, 0, 0)
        }
        composer.endRestartGroup()
    }

    @Suppress("UNCHECKED_CAST")
    private fun setter(state: MutableValue<*>, kind: Int) = StateSetter(state as MutableValue<Any?>, kind.toByte())
}
