/*
 * Draws the recurring item's form as a restartable composable. It collects the item and the
 * account list from the repository, then stops early while either one is not ready. Otherwise it
 * seeds one remembered state per field and lays out the fields, the archive and delete buttons and
 * a save bar. Every exit ends the restart group and leaves a ScreenContentLambda that calls the
 * form again with the same arguments. On save the field states go to RecurringEntryCreator;
 * archive and delete write to the database in the remembered scope and then go back.
 */
package unnamed

import com.hermansenlabs.saldo.R
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The recurring item's form: edits the item with this id, or creates one when the id is null. Its
 * restart lambda (ScreenContentLambda kinds 1 to 3) hands over the book session and the navigator
 * untyped. Save goes through RecurringEntryCreator; an existing item can also be archived or
 * deleted. Nothing is drawn until an existing item has loaded.
 */
@Suppress("UNCHECKED_CAST")
fun EntryForm(session: Any?, navigator: Any?, recurringId: String?, composer: Composer, changed: Int) {
    // Every return below must close this group with endRestartGroup and set its block, or the
    // composer's groups would be left unbalanced.
    composer.startRestartGroup(-1270393577)
    val app = session as BookSession
    val nav = navigator as Navigator
    val repo = app.repository
    // The scope is remembered, so the save, archive and delete coroutines all outlive a single
    // recomposition.
    val scope = composer.remember { DocFetcher.rememberScope(composer) }
    val locale = UiFormatter.currentLocale(composer)
    // The value stays null for a new item, and also while an existing item is still loading.
    val recurring = StateHelper.collect(repo, arrayOf(), AccountLoader(recurringId, repo, null, 6), composer).value as NewTransaction?
    val accounts = StateHelper.collectWithInitial(repo, DefaultFormat, arrayOf(), ImportLoader(repo, null, 8), composer, 48).value as List<ImportResultItem>
    // Returning before the remember calls matters: if they ran now, the fields would be seeded
    // with new-item defaults and would keep them after the item arrives.
    if (recurringId != null && recurring == null) {
        composer.endRestartGroup().block = ScreenContentLambda(session, navigator, recurringId, changed, 1)
        return
    }
    // The replace group is opened and closed around the notice, so this early exit leaves the
    // groups balanced.
    if (accounts.isEmpty()) {
        composer.startReplaceGroup(-1270393576)
        SignedAmountLayout.TitledRow(Strings.get(R.string.error_no_accounts, composer), Strings.get(R.string.account_opening_balance_help, composer), null, null, composer, 0, 12)
        composer.end(false)
        composer.endRestartGroup().block = ScreenContentLambda(session, navigator, recurringId, changed, 2)
        return
    }
    // Each field is seeded once, from the item or, for a new one, from defaults.
    val type = composer.remember { StateFactory.mutableOf<Any?>(recurring?.kind ?: TransactionType.EXPENSE) }
    val title = composer.remember { StateFactory.mutableOf<Any?>(recurring?.name ?: "") }
    val amount = composer.remember {
        // Only the magnitude is shown, so stored amounts of -42 and 42 seed the same text in the
        // item's currency.
        StateFactory.mutableOf<Any?>(recurring?.let { CurrencyFormatter.formatCurrency(abs(it.amount), it.currency, locale, false) } ?: "")
    }
    // Falling back to accounts.first() cannot fail here, because an empty list has already
    // returned above.
    val accountId = composer.remember { StateFactory.mutableOf<Any?>(recurring?.accountId ?: accounts.first().id) }
    val category = composer.remember { StateFactory.mutableOf<Any?>(recurring?.categoryId) }
    val startDate = composer.remember { StateFactory.mutableOf<Any?>(recurring?.startOn ?: YearMonthUtils.today()) }
    val frequency = composer.remember { StateFactory.mutableOf<Any?>(recurring?.freq ?: Frequency.MONTHLY) }
    // When the item has no day, the default is the start date's day of the month, so a start date
    // on the 20th seeds 20.
    val repeatDay = composer.remember { StateFactory.mutableOf<Any?>(recurring?.dayOfMonth ?: YearMonthUtils.getDayOfMonth(startDate.value as String)) }
    val autoPost = composer.remember { StateFactory.mutableOf<Any?>(recurring?.autoPost ?: false) }
    val showDelete = composer.remember { StateFactory.mutableOf<Any?>(false) }
    // An accountId that is no longer in the list falls back to the first account, so account is
    // never null.
    val account = accounts.find { it.id == accountId.value } ?: accounts.first()
    // A new start date takes the day of the month with it, unless the item repeats on the last day.
    val onDateChange = object : ChangeHandler {
        override fun invoke(value: Any?): Any? {
            startDate.value = value
            // With repeatDay at 3, picking a start date on the 15th sets it to 15; a repeatDay of
            // -1 stays -1.
            if (repeatDay.value != -1) repeatDay.value = YearMonthUtils.getDayOfMonth(value as String)
            return Unit
        }
    }
    // The text is parsed in the selected account's currency, so switching accounts can change
    // whether the same text parses.
    val parsed = CurrencyFormatter.parseCurrency(amount.value as String, account.currency)
    // Text that parses to 0, fails to parse, or comes with a blank title leaves canSave false.
    val canSave = parsed != null && parsed != 0L && !TextHelper.isBlank(title.value as String)
    val save = action {
        scope.launch {
            // The value in parsed comes from this composition; the casts hand the form's states to
            // the creator, and nav.back is its completion callback.
            RecurringEntryCreator(parsed!!, recurring, repo, account, { nav.back() }, type as MutableState<TransactionType>,
                startDate as MutableState<String>, frequency as MutableState<Frequency>, repeatDay as MutableState<Int>,
                title as MutableState<String>, category as MutableState<String?>, autoPost as MutableState<Boolean>)()
        }
    }
    emitNode(composer, SizeModifiers.FILL_ALL, ColumnLayout.measurePolicy(Arrangements.COLUMN_DEFAULT, Alignments.COLUMN_HORIZONTAL, composer, 0)) {
        ImportScaffold.topBar(ComposableSingletons.text(if (recurring != null) R.string.recurring_edit else R.string.recurring_new), null, null, null, 0.0f, null, null,
            composer, 6, 254)
        // The weight gives the scrolling column all the height left over after the top bar and the
        // save bar, with 16 of horizontal padding.
        emitNode(composer, PaddingHelper.symmetric(RowScopeHelper.verticalScroll(WeightModifier(1.0f, true), RowScopeHelper.rememberScroll(composer)), 16.0f, 0.0f, 2),
            ColumnLayout.measurePolicy(SpacedArrangement(12.0f, SpacingAlignment(0)), Alignments.COLUMN_HORIZONTAL, composer, 6)) {
            // A type change clears the category, which belongs to the old type.
            TransactionFormKt.TransactionTypeSelector(type.value as TransactionType, TypeChangeFunction(type, category, 2), null, false, composer, 3072)
            TextFields.outlined(title.value as String, StateSetter(title, 4), SizeModifiers.fillWidth(FillTag, 1.0f), false, null, ComposableSingletons.NAME_LABEL,
                null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573248, 12582912, 8257464)
            // The last argument is true when the amount text has no input error in the account's
            // currency.
            TransactionFormKt.AmountField(amount.value as String, account.currency, StateSetter(amount, 22), null, null,
                !TransactionFormKt.hasInputError(amount.value as String, account.currency), composer, 0, 24)
            emitNode(composer, SizeModifiers.fillWidth(FillTag, 1.0f), PageHelper.rowPolicy(SpacedArrangement(12.0f, SpacingAlignment(0)), Alignments.ROW_VERTICAL, composer, 54)) {
                TextComposable.text(Strings.get(R.string.recurring_start, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                TransactionFormKt.DatePickerField(startDate.value as String, onDateChange, null, composer, 0)
            }
            TransactionFormKt.AccountItemsSection(accounts, account.id, StateSetter(accountId, 25), null, null, composer, 0, 24)
            // The selector gets the current frequency, and its ImportTableRowAction writes the
            // choice back into frequency.
            ComposableLambdaHelper.lambda(-1270393575, ScreenLambda(frequency.value, ImportTableRowAction(frequency, 3), 7), composer).invoke(ColumnScopeInstance, composer, 0)
            // All but weekly items repeat on a day of the month: the start date's own, or the last.
            val monthly = frequency.value != Frequency.WEEKLY
            // Each branch gets its own group key, so switching to or from weekly never reuses the
            // chip row's slots.
            composer.startReplaceGroup(if (monthly) -1270393574 else -1270393573)
            if (monthly) {
                val day = repeatDay.value as Int
                emitNode(composer, null, PageContent(SpacedArrangement(8.0f, SpacingAlignment(0)), Alignments.ROW_VERTICAL)) {
                    // There are always two chips: the chosen day and -1. While -1 is chosen, the
                    // first chip shows the start date's day, so a start on the 20th gives chips 20
                    // and -1.
                    for (value in listOf(if (day != -1) day else YearMonthUtils.getDayOfMonth(startDate.value as String), -1)) {
                        // A chip is selected when it equals repeatDay, and clicking it writes its
                        // value into repeatDay.
                        TextHelper.selectableChip(day == value, TypeSelectAction(ImportTableRowAction(repeatDay, 3), value, 8), SyncIntervalLabel(value, 5),
                            null, false, null, null, null, null, null, composer, 384, 4088)
                    }
                }
            }
            composer.end(false)
            emitNode(composer, SizeModifiers.fillWidth(FillTag, 1.0f), PageContent(Arrangements.ROW_DEFAULT, Alignments.ROW_VERTICAL)) {
                TextComposable.text(Strings.get(R.string.recurring_auto_post, composer), WeightModifier(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (composer.consume(TypographyLocal.LOCAL) as BankImportStrings).bodyStyle, composer, 0, 0, 131068)
                Switches.toggle(autoPost.value as Boolean, ImportTableRowAction(autoPost, 0), null, false, null, composer, 0)
            }
            // Archive and delete exist only for a stored item, and their group keys differ from
            // those of a new item.
            composer.startReplaceGroup(if (recurring != null) -1270393572 else -1270393571)
            if (recurring != null) {
                val archive = action {
                    scope.launch {
                        // Archiving uses kind 22 and deleting uses kind 21 on the same id;
                        // nav.back runs only once the write call has returned.
                        repo.database.write { DbActionFunction(recurring.id, 22).invoke(it) }
                        nav.back()
                    }
                }
                Buttons.outlined(archive, null, true, null, null, null, ComposableSingletons.text(R.string.recurring_archive), composer, 0, 0)
                // This button only sets showDelete; the confirmation dialog below does the
                // deleting.
                Buttons.outlined(FlagSetter(showDelete, 5), null, true, null, null, null, ComposableSingletons.text(R.string.recurring_delete), composer, 0, 0)
            }
            composer.end(false)
        }
        emitNode(composer, PaddingHelper.all(InsetsHelper.insetPadding(FillTag), 16.0f), BoxLayout.measurePolicy(Alignments.BOX_DEFAULT, false)) {
            TransactionFormKt.SaveButtonBar(ImportCallbacksAction(nav, 10), save, canSave, null, null, composer, 0)
        }
    }
    // Because deleting also needs recurring to be non-null, the recurring!! in the dialog holds.
    val deleting = showDelete.value == true && recurring != null
    composer.startReplaceGroup(if (deleting) -1270393570 else -1270393569)
    if (deleting) {
        Dialogs.alert(FlagSetter(showDelete, 6), ComposableLambdaHelper.lambda(-1270393568, ConfirmButtonContent(scope, repo, recurring!!, nav, 2), composer), null,
            ComposableLambdaHelper.lambda(-1270393567, CancelButtonContent(showDelete, 4), composer), ComposableSingletons.text(R.string.recurring_delete_title),
            ComposableSingletons.text(R.string.recurring_delete_text), null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276)
    }
    composer.end(false)
    // This is the normal exit, with kind 3; it matches the early exits, which use kinds 1 and 2.
    composer.endRestartGroup().block = ScreenContentLambda(session, navigator, recurringId, changed, 3)
}
