/*
 * Settings screen pieces and the lists' top bar add buttons. Chip rows choose an account type, a
 * currency, the language or the sync interval. Choices that save at once launch a coroutine on the
 * given scope that writes through FinanceRepository, and only then set the screen state. The shown
 * value therefore follows what was stored, not just what was tapped. The month start day keeps the
 * typed text in its own remembered state and saves only text that parses to a day from 1 to 28.
 * ComposableSingletons holds the fixed labels, each a lambda over one string resource.
 */
package unnamed

import android.content.Context
import com.hermansenlabs.saldo.R
import kotlinx.coroutines.launch

/** The choice chips of a field: 5 the account types, 6 the currencies. */
class ChipsContent(@JvmField val state: MutableValue<Any?>, @JvmField val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // Kind 6 hands the currency choice to RecentContent, with a setter on the same state. Any
        // other kind draws one chip per AccountType, selected when it equals the state's value.
        if (kind.toInt() == 6) return RecentContent(null, state.value, StateSetter(state, 4), 5).invoke(scope, c, changed)
        for (type in AccountType.values()) {
            TextHelper.selectableChip(state.value == type, TypeSelectAction(StateSetter(state, 4), type, 8), TextLambda(UiFormatter.accountKindLabel(type, c), 8),
                null, false, null, null, null, null, null, c, 384, 4088)
        }
        return Unit
    }
}

/** A list's top bar action: kind 0 adds an account, 1 a transaction, 2 a recurring item. */
class AccountItemsSection(@JvmField val navigator: Navigator, @JvmField val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // Every kind other than 1 or 2 opens the account form.
        val form = when (kind.toInt()) { 1 -> Navigator.TRANSACTION_FORM; 2 -> Navigator.RECURRING_FORM; else -> Navigator.ACCOUNT_FORM }
        ImportButton.iconButton(ImportCallbacksAction(navigator, form.toByte()), null, true, null,
            composableOf { c -> ImportButton.icon(IconVector.named("Filled.Add"), null, null, 0L, c, 0, 4) },
            composer as Composer, 0, 4)
        return Unit
    }
}

/** The settings' language choice: the phone's language, or one the app supports. */
class LanguageAction(@JvmField val language: String?, @JvmField val context: Context, @JvmField val kind: Byte) : ContinuationBlock {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        FlowLayouts.row(null, SpacedArrangement(8.0f, SpacingAlignment(0)), null, null, 0, 0, ComposableLambdaHelper.lambda(-1470520337, { _: Any?, cc: Any?, _: Any? ->
            for (tag in listOf<String?>(null) + AppLocaleStore.SUPPORTED_LANGUAGES.map { it as String }) {
                // Language tags show as they are; only the system option uses a string resource.
                val label: Function<*> = if (tag == null) ComposableSingletons.text(R.string.settings_language_system) else ComposableLambdaHelper.lambda(-1470520338, TextLambda(tag, 7), cc as Composer)
                // A tap only calls setAppLanguage. Which chip is selected follows the language
                // passed in, so it changes only when this block is built again with a new value.
                TextHelper.selectableChip(language == tag, action { AppLocaleStore.setAppLanguage(context, tag) }, label,
                    null, false, null, null, null, null, null, cc as Composer, 384, 4088)
            }
            Unit
        }, c), c, 1572912, 61)
        return Unit
    }
}

/**
 * The settings' choices that save at once: kind 0 the main currency, 1 the day the budget month
 * starts, 2 how often to sync.
 */
class CurrencyAction(
    @JvmField val scope: CoroutineScope,
    @JvmField val repo: FinanceRepository,
    @JvmField val state: MutableValue<Any?>,
    @JvmField val kind: Byte,
) : ContinuationBlock {
    /**
     * This constructor takes the state before the scope and always makes kind 1, the start day
     * field.
     */
    constructor(startDay: MutableValue<Any?>, scope: CoroutineScope, repo: FinanceRepository) : this(scope, repo, startDay, 1)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        when (kind.toInt()) {
            // A null currency shows as empty. After the reset, the state is read back from the
            // repository rather than set to the tapped code.
            0 -> TransactionFormKt.CurrencySettingRow((state.value as String?) ?: "", StateSetterAction { code ->
                scope.launch {
                    repo.resetMainCurrency(code as String)
                    state.value = repo.getMainCurrency()
                }
            }, null, null, c, 0, 12)
            1 -> {
                // The field shows the stored day again whenever that changes, as when it loads.
                val dayChanged = c.changed(state.value)
                // Composer.Empty means nothing is remembered yet, so the first composition also
                // creates the text state; a stored day of 1 gives the text "1".
                val text = c.rememberedValue().let { if (dayChanged || it === Composer.Empty) StateFactory.mutableOf(state.value.toString()).also { s -> c.updateRememberedValue(s) } else it } as MutableValue<Any?>
                TextFields.outlined(text.value as String, StartDaySetter(text, state, scope, repo), null, true, null, ComposableSingletons.text(R.string.settings_month_start_day),
                    null, null, false, null, null, null, true, 0, 0, null, null, c, 0, 0, 0)
            }
            else -> FlowLayouts.row(null, SpacedArrangement(8.0f, SpacingAlignment(0)), null, null, 0, 0, ComposableLambdaHelper.lambda(-1507141088, { _: Any?, cc: Any?, _: Any? ->
                for (seconds in SYNC_INTERVALS) {
                    // The chip equal to the current interval is selected. The state changes only
                    // after the setting is written, inside the coroutine.
                    TextHelper.selectableChip(state.value == seconds, action {
                        scope.launch {
                            // The interval is stored as text, so 300 is written as "300".
                            repo.settingsDao.writeSettingValue("sync_interval", seconds.toString())
                            state.value = seconds
                        }
                    }, ComposableLambdaHelper.lambda(-1507141089, SyncIntervalLabel(seconds, 1), cc as Composer), null, false, null, null, null, null, null, cc, 384, 4088)
                }
                Unit
            }, c), c, 1572912, 61)
        }
        return Unit
    }

    companion object {
        /** The sync intervals offered, in seconds; 0 syncs only by hand. */
        @JvmField val SYNC_INTERVALS = listOf(0, 60, 300, 900)
    }
}

/** Takes the month start day as typed, and saves it when it is a day from 1 to 28. */
class StartDaySetter(
    @JvmField val text: MutableValue<Any?>,
    @JvmField val day: MutableValue<Any?>,
    @JvmField val scope: CoroutineScope,
    @JvmField val repo: FinanceRepository,
) : ValueCallback, ChangeHandler {
    override fun invoke(value: Any?): Any? {
        // The field always shows what was typed, even when it will not be saved.
        text.value = value
        // Blank, non-numeric or out-of-range text such as "0", "31" or "x" returns without saving,
        // while " 15 " trims to 15 and is saved. The cap of 28 is a day that every month has,
        // February included.
        val parsed = (value as String).trim().toIntOrNull()?.takeIf { it in 1..28 } ?: return Unit
        // Returns the launched Job; the day state is set to whatever the repository reports after
        // the update.
        return scope.launch {
            repo.updateMonthStartDay(parsed)
            day.value = repo.getMonthStartDay()
        }
    }
}

/** The settings' capture switch: on or off, when the phone has a camera. */
class NotifyAction(
    @JvmField val scope: CoroutineScope,
    @JvmField val repo: FinanceRepository,
    @JvmField val enabled: MutableValue<Any?>,
    @JvmField val hasCamera: MutableValue<Any?>,
    @JvmField val kind: Byte,
) : ContinuationBlock {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // The switch moves only after writeFlag finishes, because enabled is set inside the
        // coroutine.
        val onChange = StateSetterAction { on ->
            scope.launch {
                repo.settingsDao.writeFlag("capture_enabled", on as Boolean)
                enabled.value = on
            }
        }
        emitNode(c, null, PageContent(Arrangements.ROW_DEFAULT, Alignments.ROW_VERTICAL)) {
            TextComposable.text(Strings.get(R.string.settings_capture_enabled, c), WeightModifier(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131068)
            // Only an explicit false for hasCamera disables the switch and drops its handler; null
            // or true leaves it active.
            Switches.toggle(enabled.value as Boolean, if (hasCamera.value == false) null else onChange, null, hasCamera.value != false, null, c, 0)
        }
        return Unit
    }
}

/** A value callback from a Kotlin function. */
class StateSetterAction(private val block: (Any?) -> Any?) : ValueCallback, ChangeHandler {
    override fun invoke(value: Any?): Any? = block(value)
}

/** The screens' fixed texts, as composable lambdas of one string each. */
object ComposableSingletons {
    /**
     * The resource id doubles as the lambda's key, so each label gets its own key.
     */
    @JvmStatic fun text(resId: Int): ComposableLambda = ComposableLambda(resId, true, SyncIntervalLabel(resId, 3))

    /**
     * These labels are all built once, when the object is first used.
     */
    @JvmField val OVERVIEW_TITLE = text(R.string.accounts_title)
    @JvmField val NAME_LABEL = text(R.string.account_name)
    @JvmField val ACCOUNT_BUTTON_LABEL = text(R.string.account_archive)
    @JvmField val DIALOG_BUTTON_LABEL = text(R.string.account_delete)
    @JvmField val DIALOG_TITLE = text(R.string.account_delete_title)
    @JvmField val DIALOG_TEXT = text(R.string.account_delete_text)
    @JvmField val MENU_TITLE = text(R.string.nav_more)
    @JvmField val SETTINGS_TITLE = text(R.string.settings_title)
    @JvmField val ABOUT_CONTENT = text(R.string.settings_about_text)
    @JvmField val PAYEE_LABEL = text(R.string.label_payee)
    @JvmField val NOTE_LABEL = text(R.string.label_note)
    @JvmField val TXN_DIALOG_TITLE = text(R.string.txn_delete_title)
    @JvmField val TXN_DIALOG_TEXT = text(R.string.txn_delete_text)
}
