/*
 * Builds a monthly budget screen, its edit dialogs and a few file and node helpers.
 * showMonthSummary is the entry point. It loads the base month, the currency, the rows for the
 * chosen month and the category list from the repository, and it keeps a month offset, the
 * selected row and an edit-mode flag in remembered state. It then emits a column with a month
 * header and a lazy list. When a row is selected it opens showBudgetAmount, and in edit mode it
 * opens showCategoryList, which can open showCurrencyAmount for one suggestion. Separately, the
 * font helpers copy a stream into a uniquely named cache file or map a content URI read-only into
 * memory.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import com.hermansenlabs.saldo.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;

public abstract class BudgetScreenUtil {

    /**
     * Shows an alert dialog for editing one category's budget. The amount text state is seeded
     * from the row's current budget and passed to both the confirm block and the text block, so
     * typing and confirming work on the same state.
     */
    public static final void showBudgetAmount(BudgetRow category, String currencyCode, String month, ComposableFunction onDismiss, Predicate onConfirm, Composer composer, int changed) {
        composer.startRestartGroup(-1781276546);
        // Each parameter adds one of two bits to dirty depending on whether the composer saw it
        // change, and these are merged with the caller's changed flags. The next line uses these
        // bits to decide between running the body and skipping the group.
        int dirty = changed | (composer.changed(category) ? 4 : 2) | (composer.changed(currencyCode) ? 32 : 16)
                | (composer.changed(month) ? 256 : 128) | (composer.changedInstance(onConfirm) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            Locale locale = UiFormatter.currentLocale(composer);
            // The text state is keyed on categoryId rather than on the whole row. A different
            // category therefore resets the typed text, while a new row for the same category
            // keeps it.
            boolean categoryChanged = composer.changed(category.categoryId);
            Object nextSlot = composer.rememberedValue();
            if (categoryChanged || nextSlot == Composer.Empty) {
                Number budget = category.budget;
                // A row with no budget starts with an empty field. Otherwise the budget is
                // formatted in the given currency and locale, so the user edits the existing
                // value.
                nextSlot = StateFactory.create(budget != null ? CurrencyFormatter.formatCurrency(budget.longValue(), currencyCode, locale, false) : "");
                composer.updateRememberedValue(nextSlot);
            }
            MutableStateBox amountText = (MutableStateBox) nextSlot;
            // The confirm block gets onConfirm, the text state and the currency, and can parse the
            // typed text on confirm. The title shows the row, and the body gets the month, the
            // currency and the same text state.
            DialogLayout.alertDialog(onDismiss, ComposableLambdaFactory.create(1532032310, new ActionBlock(onConfirm, amountText, currencyCode, (byte) 6), composer), null,
                    ComposableLambdaFactory.create(1942642676, new ClickAction(onDismiss, (byte) 3), composer),
                    ComposableLambdaFactory.create(-1941714254, new RowRenderer(category, (byte) 3), composer),
                    ComposableLambdaFactory.create(411074577, new ActionBlock(month, currencyCode, amountText, (byte) 7), composer), null,
                    0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
        } else {
            composer.skipToGroupEnd();
        }
        // The composer returns a scope only when this group can be restarted. The stored block
        // captures the original arguments so the function can be invoked again with them.
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.fillOutMeasureScope = new BudgetDialogRestart(category, currencyCode, month, onDismiss, onConfirm, changed);
        }
    }

    /**
     * Reads several repository flows, derives the selected month from a base month plus a user
     * offset, and lays out the header and the budget list. It then adds the edit dialog and the
     * suggestions dialog depending on two pieces of remembered state.
     */
    public static final void showMonthSummary(BookSession imports, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-505443639);
        int dirty = (composer.changedInstance(imports) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            FinanceRepository database = imports.getRepository();
            Object value = composer.rememberedValue();
            EmptyValue empty = Composer.Empty;
            if (value == empty) {
                // The coroutine scope is remembered once, with no keys. The save lambdas created
                // below launch into the same scope across recompositions.
                value = ComposeRuntime.rememberScope(composer);
                composer.updateRememberedValue(value);
            }
            CoroutineScope coroutineScope = (CoroutineScope) value;
            Object[] monthKeys = new Object[0];
            boolean databaseChanged = composer.changedInstance(database);
            Object monthLoader = composer.rememberedValue();
            if (databaseChanged || monthLoader == empty) {
                // The loader is rebuilt only when the repository instance changes. The collect
                // call then follows the same producer as long as the database stays the same.
                monthLoader = new ImportLoader(database, null, (byte) 4);
                composer.updateRememberedValue(monthLoader);
            }
            AnimatedValue monthState = StateHelper.collect(database, monthKeys, (ValueCallback) monthLoader, composer);
            Object offsetSlot = composer.rememberedValue();
            if (offsetSlot == empty) {
                // The month offset starts at zero, so on first display the selected month equals
                // the base month. The header's lambdas change this state.
                offsetSlot = StateFactory.create(0L);
                composer.updateRememberedValue(offsetSlot);
            }
            MutableStateBox offset = (MutableStateBox) offsetSlot;
            String baseMonth = (String) monthState.getValue();
            // Until the base month has loaded, nothing is laid out. The restart group is closed
            // early and a restart block is registered, so the function can run again once the
            // value arrives.
            if (baseMonth == null) {
                ScopeUpdater endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.fillOutMeasureScope = new ImportScreenAction(imports, modifier, changed, (byte) 0);
                    return;
                }
                return;
            }
            long offsetValue = ((Number) offset.getValue()).longValue();
            boolean monthChanged = composer.changed(baseMonth);
            // Both checks are evaluated before being combined so each one records its slot. The
            // selected month is recomputed when either the base month or the offset changes.
            boolean keysChanged = composer.changed(offsetValue) | monthChanged;
            Object selectedSlot = composer.rememberedValue();
            if (keysChanged || selectedSlot == empty) {
                long months = ((Number) offset.getValue()).longValue();
                // YearMonth handles year boundaries. For example, an offset of -1 from January
                // gives December of the previous year, and toString returns the year-month form
                // that is passed on as the month key.
                selectedSlot = YearMonth.parse(baseMonth).plusMonths(months).toString();
                composer.updateRememberedValue(selectedSlot);
            }
            String selectedMonth = (String) selectedSlot;
            Object[] currencyKeys = new Object[0];
            boolean databaseChanged1 = composer.changedInstance(database);
            Object currencyLoader = composer.rememberedValue();
            if (databaseChanged1 || currencyLoader == empty) {
                currencyLoader = new ImportLoader(database, null, (byte) 3);
                composer.updateRememberedValue(currencyLoader);
            }
            AnimatedValue currencyState = StateHelper.collect(database, currencyKeys, (ValueCallback) currencyLoader, composer);
            // The selected month is the only key for the row flow, so moving the offset reloads
            // the rows for the new month.
            Object[] rowKeys = {selectedMonth};
            boolean rowsChanged = composer.changedInstance(database) | composer.changed(selectedMonth);
            Object rowLoader = composer.rememberedValue();
            if (rowsChanged || rowLoader == empty) {
                // The overview loader is keyed on both the database and the selected month,
                // because it captures the month when it is created.
                rowLoader = new BudgetOverviewLoader(database, selectedMonth, null, (byte) 0);
                composer.updateRememberedValue(rowLoader);
            }
            ValueCallback rowLoaderFunction = (ValueCallback) rowLoader;
            DefaultFormat defaultValue = DefaultFormat.DEFAULT;
            MutableStateBox rows = StateHelper.collectWithInitial(database, defaultValue, rowKeys, rowLoaderFunction, composer, 48);
            Object[] categoryKeys = new Object[0];
            boolean databaseChanged2 = composer.changedInstance(database);
            Object categoryLoader = composer.rememberedValue();
            if (databaseChanged2 || categoryLoader == empty) {
                categoryLoader = new ImportLoader(database, null, (byte) 2);
                composer.updateRememberedValue(categoryLoader);
            }
            MutableStateBox categoryList = StateHelper.collectWithInitial(database, defaultValue, categoryKeys, (ValueCallback) categoryLoader, composer, 48);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == empty) {
                // A null selected row means no edit dialog is open. Setting a row opens
                // showBudgetAmount further down.
                rememberedValue = StateFactory.create(null);
                composer.updateRememberedValue(rememberedValue);
            }
            MutableStateBox selectedBudgetRow = (MutableStateBox) rememberedValue;
            Object editModeSlot = composer.rememberedValue();
            if (editModeSlot == empty) {
                // Edit mode starts off. While it is true, the suggestions dialog is composed and
                // its loader runs.
                editModeSlot = StateFactory.create(Boolean.FALSE);
                composer.updateRememberedValue(editModeSlot);
            }
            MutableStateBox isEditMode = (MutableStateBox) editModeSlot;
            String currencyCode = (String) currencyState.getValue();
            // A missing currency code also stops before layout, using a different restart variant.
            // Every amount formatter below needs the code.
            if (currencyCode == null) {
                ScopeUpdater endRestartGroup2 = composer.endRestartGroup();
                if (endRestartGroup2 != null) {
                    endRestartGroup2.fillOutMeasureScope = new ImportScreenAction(imports, modifier, changed, (byte) 2);
                    return;
                }
                return;
            }

            // Column node holding the month header and the budget list
            FillModifier columnModifier = SizeModifiers.FILL_ALL;
            // From here to the end(true) below, a reusable layout node is created on first
            // insertion or reused later. Its measure policy, locals, composite key and modifier
            // are then set in this order.
            ComposedMeasurePolicy measurePolicy = LayoutHelper.measure(ThemePalette.top, ArrangementTags.Start, composer, 0);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            Modifier materialized = ComposeScope.materialize(composer, columnModifier);
            composer.startReusableNode();
            // During the first composition the node is created. On later passes the existing node
            // is reused and only the setters run again.
            if (composer.inserting) {
                composer.createNode(ComposeNodeMarker.Constructor);
            } else {
                composer.useNode();
            }
            ComposerHelper.setValue(ComposeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
            ComposerHelper.setValue(ComposeSetters.SET_DENSITY, composer, locals);
            Integer compositeKey = hashCode;
            ComposerHelper.setValue(ComposeSetters.SET_COMPOSITE_KEY, composer, compositeKey);
            ComposerHelper.apply(composer);
            ComposerHelper.setValue(ComposeSetters.SET_MODIFIER, composer, materialized);
            // The top bar shows the selected month as its title. The two offset lambdas share the
            // same offset state, which drives the month recomputation above.
            ImportScaffold.topBar(ComposableLambdaFactory.create(1199873367, new TextLambda(selectedMonth, (byte) 2), composer), null,
                    ComposableLambdaFactory.create(-1691224743, new OffsetLambda(offset, (byte) 3), composer),
                    ComposableLambdaFactory.create(-1079132926, new OffsetActionLambda(offset, (byte) 0), composer), 0.0F, null, null,
                    composer, 3462, 242);

            // Total of all set budgets
            Iterable rowList = (List) rows.getValue();
            // totalBudget adds up only the non-null budgets. For example, rows with budgets 100,
            // null and 250 give 350.
            ArrayList budgets = new ArrayList<>();
            for (BudgetRow row : (Iterable<BudgetRow>) rowList) {
                Long budget = row.budget;
                if (budget != null) {
                    budgets.add(budget);
                }
            }
            int size = budgets.size();
            long totalBudget = 0L;
            int index = 0;
            while (index < size) {
                Object item = budgets.get(index);
                index++;
                totalBudget += ((Number) item).longValue();
            }

            // Total amount of the rows that have a budget
            Iterable budgetedSource = (List) rows.getValue();
            // totalAmount adds up the amount of rows that have a budget and skips unbudgeted rows.
            // For example, with amounts -40, -15 and -300 where the middle row has no budget, the
            // result is -340.
            ArrayList budgetedRows = new ArrayList<>();
            for (Object item : budgetedSource) {
                if (((BudgetRow) item).budget != null) {
                    budgetedRows.add(item);
                }
            }
            int budgetedSize = budgetedRows.size();
            long totalAmount = 0L;
            int budgetedIndex = 0;
            while (budgetedIndex < budgetedSize) {
                Object item = budgetedRows.get(budgetedIndex);
                budgetedIndex++;
                totalAmount += ((BudgetRow) item).amount;
            }

            FillModifier listModifier = SizeModifiers.FILL_ALL;
            Insets contentPadding = new Insets(16.0F, 16.0F, 16.0F, 16.0F);
            SpacedArrangement spacing = new SpacedArrangement(8.0F, new SpacingAlignment((byte) 0));
            // The list content is rebuilt when a total, the currency or a collected list state
            // changes. isEditMode and selectedBudgetRow are stable state holders, so they are
            // captured without being keys.
            boolean contentChanged = composer.changed(totalBudget) | composer.changed(totalAmount) | composer.changed(currencyCode)
                    | composer.changed(rows) | composer.changed(categoryList);
            Object content = composer.rememberedValue();
            if (contentChanged || content == empty) {
                content = new BudgetListContent(totalBudget, totalAmount, currencyCode, isEditMode, rows, selectedBudgetRow, categoryList);
                composer.updateRememberedValue(content);
            }
            LazyListHelper.lazyColumn(listModifier, null, contentPadding, spacing, null, null, false, null, (Predicate) content, composer, 24966, 490);
            // Closes the column node opened above. The dialogs below are composed outside the
            // column.
            composer.end(true);

            // Each branch opens its own replace group so the composer can tell the dialog and
            // no-dialog cases apart between recompositions.
            BudgetRow editedRow = (BudgetRow) selectedBudgetRow.getValue();
            if (editedRow == null) {
                composer.startReplaceGroup(490527366);
                composer.end(false);
            } else {
                composer.startReplaceGroup(490527367);
                Object dismissSlot = composer.rememberedValue();
                if (dismissSlot == empty) {
                    // The dismiss action is remembered once because it only touches the
                    // selected-row state, which never changes identity.
                    dismissSlot = new FlagSetter(selectedBudgetRow, (byte) 9);
                    composer.updateRememberedValue(dismissSlot);
                }
                ComposableFunction onDismiss = (ComposableFunction) dismissSlot;
                // The save lambda captures the scope, the repository, the edited row, the month
                // and the currency. It is recreated when any of these changes, so a save always
                // targets the current month and row.
                boolean saveChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(database) | composer.changedInstance(editedRow)
                        | composer.changed(selectedMonth) | composer.changed(currencyCode);
                Object saveSlot = composer.rememberedValue();
                if (saveChanged || saveSlot == empty) {
                    saveSlot = new SaveBudgetLambda(coroutineScope, database, editedRow, selectedMonth, currencyCode, selectedBudgetRow, (byte) 1);
                    composer.updateRememberedValue(saveSlot);
                }
                showBudgetAmount(editedRow, currencyCode, selectedMonth, onDismiss, (Predicate) saveSlot, composer, 3072);
                composer.end(false);
            }
            if ((Boolean) isEditMode.getValue()) {
                composer.startReplaceGroup(491113112);
                // The suggestion flow is composed only inside edit mode and keyed on the selected
                // month. Leaving edit mode drops its collection.
                Object[] suggestionKeys = {selectedMonth};
                boolean suggestionsChanged = composer.changedInstance(database) | composer.changed(selectedMonth);
                Object suggestionLoader = composer.rememberedValue();
                if (suggestionsChanged || suggestionLoader == empty) {
                    suggestionLoader = new BudgetOverviewLoader(database, selectedMonth, null, (byte) 1);
                    composer.updateRememberedValue(suggestionLoader);
                }
                List suggestions = (List) StateHelper.collectWithInitial(database, defaultValue, suggestionKeys, (ValueCallback) suggestionLoader, composer, 48).getValue();
                Iterable budgetSource = (List) rows.getValue();
                ArrayList entries = new ArrayList<>();
                // Builds a categoryId-to-budget map from the rows that have a budget. Unbudgeted
                // rows are skipped because they produce a null entry.
                for (BudgetRow row : (Iterable<BudgetRow>) budgetSource) {
                    Number budget = row.budget;
                    Pair entry;
                    if (budget != null) {
                        long budgetValue = budget.longValue();
                        String categoryId = row.categoryId;
                        Long boxedBudget = budgetValue;
                        entry = new Pair(categoryId, boxedBudget);
                    } else {
                        entry = null;
                    }
                    if (entry != null) {
                        entries.add(entry);
                    }
                }
                Map currentBudgets = MapHelper.toMap(entries);
                Object closeSlot = composer.rememberedValue();
                if (closeSlot == empty) {
                    closeSlot = new FlagSetter(isEditMode, (byte) 10);
                    composer.updateRememberedValue(closeSlot);
                }
                ComposableFunction onClose = (ComposableFunction) closeSlot;
                boolean applyChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(database) | composer.changed(currencyCode)
                        | composer.changed(selectedMonth);
                Object applySlot = composer.rememberedValue();
                if (applyChanged || applySlot == empty) {
                    // The apply lambda also gets the edit-mode state, along with the scope,
                    // database, currency and month it is keyed on.
                    applySlot = new SaveSuggestionsLambda(coroutineScope, database, currencyCode, selectedMonth, isEditMode, (byte) 3);
                    composer.updateRememberedValue(applySlot);
                }
                showCategoryList(suggestions, currencyCode, selectedMonth, currentBudgets, onClose, (Predicate) applySlot, composer, 24576);
                composer.end(false);
            } else {
                composer.startReplaceGroup(491821369);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup3 = composer.endRestartGroup();
        if (endRestartGroup3 != null) {
            endRestartGroup3.fillOutMeasureScope = new ImportScreenAction(imports, modifier, changed, (byte) 1);
        }
    }

    /**
     * Shows a row's item card and, when the row has a budget, a caption with how much of the
     * budget is left or how much it is over.
     */
    public static final void showBudgetStatus(BudgetRow status, String currencyCode, ComposableFunction onDismiss, Composer composer, int changed) {
        composer.startRestartGroup(-1950887214);
        int dirty = changed | (composer.changed(status) ? 4 : 2) | (composer.changed(currencyCode) ? 32 : 16)
                | (composer.changedInstance(onDismiss) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ComposedMeasurePolicy measurePolicy = LayoutHelper.measure(ThemePalette.top, ArrangementTags.Start, composer, 0);
            int hashCode = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap locals = composer.currentCompositionLocalMap();
            EmptyModifier baseModifier = EmptyModifier.INSTANCE;
            Modifier materialized = ComposeScope.materialize(composer, baseModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeNodeMarker.Constructor);
            } else {
                composer.useNode();
            }
            ComposerHelper.setValue(ComposeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
            ComposerHelper.setValue(ComposeSetters.SET_DENSITY, composer, locals);
            Integer compositeKey = hashCode;
            ComposerHelper.setValue(ComposeSetters.SET_COMPOSITE_KEY, composer, compositeKey);
            ComposerHelper.apply(composer);
            ComposerHelper.setValue(ComposeSetters.SET_MODIFIER, composer, materialized);
            SignedAmountLayout.ItemCard(status, currencyCode, null, onDismiss, composer, dirty & 0x7e | dirty << 3 & 0x1c00, 4);
            Number budget = status.budget;
            Long remaining;
            if (budget != null) {
                // The remaining amount is the budget plus the row amount. For example, a budget of
                // 500 and an amount of -320 gives 180, and an amount of -600 gives -100.
                remaining = budget.longValue() + status.amount;
            } else {
                remaining = null;
            }
            if (budget != null && remaining != null) {
                composer.startReplaceGroup(-822097812);
                String message;
                // Zero counts as left. A negative remainder is negated before formatting, so -100
                // is shown as 100 in the over-budget message.
                if (remaining >= 0L) {
                    composer.startReplaceGroup(-822065076);
                    message = StringResources.getString(R.string.budget_left, new Object[]{UiFormatter.formatAmount(remaining, currencyCode, composer)}, composer);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-821949973);
                    message = StringResources.getString(R.string.budget_over, new Object[]{UiFormatter.formatAmount(-remaining, currencyCode, composer)}, composer);
                    composer.end(false);
                }
                TextStyle style = ((BankImportStrings) composer.consume(TypographyLocal.LOCAL)).captionStyle;
                long color;
                // The colour follows the same sign test as the message, so the positive colour
                // goes with the left text and the negative colour with the over text.
                if (remaining >= 0L) {
                    composer.startReplaceGroup(-821735608);
                    color = ((ColorTriple) composer.consume(AmountColors.LOCAL)).positive;
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-821648932);
                    color = AmountColors.current(composer).negative;
                    composer.end(false);
                }
                TextComposable.text(message, PaddingHelper.sides(baseModifier, 44.0F, 0.0F, 0.0F, 4.0F, 6), color, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, style, composer, 48, 0, 131064);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-821490150);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.fillOutMeasureScope = new ActionBlock(status, currencyCode, onDismiss, changed, (byte) 8);
        }
    }

    /**
     * Dialog for entering one positive amount in a currency. It parses the typed text on every
     * composition and passes the result and a validity flag to the confirm block.
     */
    public static final void showCurrencyAmount(String title, long amount, String currencyCode, ComposableFunction onDismiss, Predicate onConfirm, Composer composer, int changed) {
        composer.startRestartGroup(2038198478);
        int dirty;
        // The composer is queried for a parameter only when the caller's changed flags hold no
        // bits for it. Bits the caller already supplied are kept as they are.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(amount) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(currencyCode) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onConfirm) ? 16384 : 8192;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            Locale locale = UiFormatter.currentLocale(composer);
            Object amountSlot = composer.rememberedValue();
            // The text state has no key, so it is seeded only on first composition. Later changes
            // to the amount argument do not overwrite what the user typed.
            if (amountSlot == Composer.Empty) {
                amountSlot = StateFactory.create(CurrencyFormatter.formatCurrency(amount, currencyCode, locale, false));
                composer.updateRememberedValue(amountSlot);
            }
            MutableStateBox amountText = (MutableStateBox) amountSlot;
            Long parsedAmount = CurrencyFormatter.parseCurrency((String) amountText.getValue(), currencyCode);
            boolean isValid;
            // isValid is true only when the hasInputError check returns true and the text parses
            // to a value above zero. Empty, unparsable or zero input leaves it false.
            if (TransactionFormKt.hasInputError((String) amountText.getValue(), currencyCode) && parsedAmount != null && parsedAmount > 0L) {
                isValid = true;
            } else {
                isValid = false;
            }
            DialogLayout.alertDialog(onDismiss, ComposableLambdaFactory.create(1550870918, new CurrencyBlock(onConfirm, parsedAmount, isValid, (byte) 0), composer), null,
                    ComposableLambdaFactory.create(1889158468, new ClickAction(onDismiss, (byte) 4), composer),
                    ComposableLambdaFactory.create(-2067521278, new TextLambda(title, (byte) 1), composer),
                    ComposableLambdaFactory.create(-1898377503, new CurrencyBlock(currencyCode, isValid, amountText), composer), null, 0L, 0L,
                    0L, 0L, null, composer, dirty >> 9 & 0xe | 0x1b0c30, 16276);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.fillOutMeasureScope = new AmountLambda(title, amount, currencyCode, onDismiss, onConfirm, changed);
        }
    }

    /**
     * Suggestions dialog in which the user can hide categories and override amounts before
     * confirming. The remembered hidden set, the edited-amount map and the pending edit feed the
     * list passed to onConfirm.
     */
    public static final void showCategoryList(List suggestions, String currencyCode, String month, Map currentBudgets, ComposableFunction onDismiss, Predicate onConfirm, Composer composer, int changed) {
        composer.startRestartGroup(1822696926);
        int dirty = changed | (composer.changed(suggestions) ? 4 : 2) | (composer.changed(currencyCode) ? 32 : 16) | (composer.changed(month) ? 256 : 128)
                | (composer.changed(currentBudgets) ? 2048 : 1024) | (composer.changedInstance(onConfirm) ? 131072 : 65536);
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            int suggestionsBits = dirty & 0xe;
            // The dialog state is reset whenever the suggestions change
            int resetHidden = suggestionsBits != 4 ? 0 : 1;
            Object hiddenSlot = composer.rememberedValue();
            EmptyValue empty = Composer.Empty;
            if (resetHidden != 0 || hiddenSlot == empty) {
                hiddenSlot = StateFactory.create(EmptySet.INSTANCE);
                composer.updateRememberedValue(hiddenSlot);
            }
            MutableStateBox hidden = (MutableStateBox) hiddenSlot;
            int resetAmounts = suggestionsBits != 4 ? 0 : 1;
            Object amountsSlot = composer.rememberedValue();
            if (resetAmounts != 0 || amountsSlot == empty) {
                amountsSlot = StateFactory.create(EmptyMap.INSTANCE);
                composer.updateRememberedValue(amountsSlot);
            }
            MutableStateBox currency = (MutableStateBox) amountsSlot;
            int resetEditing = suggestionsBits != 4 ? 0 : 1;
            Object editingSlot = composer.rememberedValue();
            if (resetEditing != 0 || editingSlot == empty) {
                editingSlot = StateFactory.create(null);
                composer.updateRememberedValue(editingSlot);
            }
            MutableStateBox editing = (MutableStateBox) editingSlot;
            // Suggestions whose categoryId is in the hidden set are dropped before the adjusted
            // list is built.
            ArrayList visible = new ArrayList<>();
            Iterator iterator = suggestions.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                BudgetSuggestion suggestion = (BudgetSuggestion) item;
                if (!((Set) hidden.getValue()).contains(suggestion.categoryId)) {
                    visible.add(item);
                }
            }
            // Each visible suggestion is copied with its amount replaced by the edited value, if
            // there is one. The confirm lambda therefore gets what the user sees.
            ArrayList adjusted = new ArrayList<>(CollectionsUtil.collectionSizeOrDefault(visible));
            int size = visible.size();
            int index = 0;
            while (index < size) {
                Object item = visible.get(index);
                index++;
                BudgetSuggestion suggestion = (BudgetSuggestion) item;
                long effectiveAmount = getEffectiveAmount(currency, suggestion);
                String categoryId = suggestion.categoryId;
                String name = suggestion.name;
                String builtinKey = suggestion.builtinKey;
                String detail = suggestion.icon;
                Integer position = suggestion.color;
                adjusted.add(new BudgetSuggestion(categoryId, builtinKey, name, detail, position, effectiveAmount));
            }
            // The previous-month list is recomputed only when the month's dirty bits show a
            // change, not on every recomposition.
            int monthChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object monthsSlot = composer.rememberedValue();
            if (monthChanged != 0 || monthsSlot == empty) {
                monthsSlot = ListHelper.toList(YearMonthUtils.listPreviousMonths(4, month));
                composer.updateRememberedValue(monthsSlot);
            }
            List previousMonths = (List) monthsSlot;
            ComposableLambda confirmButton = ComposableLambdaFactory.create(-953226090, new SuggestionLambda(adjusted, onConfirm, (byte) 3), composer);
            ComposableLambda dismissButton = ComposableLambdaFactory.create(-1493655596, new ClickAction(onDismiss, (byte) 2), composer);
            ComposableLambda text = ComposableLambdaFactory.create(-156816207,
                    new ModelLambda(suggestions, previousMonths, hidden, currentBudgets, currency, currencyCode, editing, adjusted), composer);
            DialogLayout.alertDialog(onDismiss, confirmButton, null, dismissButton, BudgetComposables.dialogTitle, text, null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
            // A non-null pending edit opens the amount dialog on top of the list. It starts from
            // the effective amount, so an earlier override is shown again.
            BudgetSuggestion pendingEdit = (BudgetSuggestion) editing.getValue();
            if (pendingEdit == null) {
                composer.startReplaceGroup(-1297981480);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1297981479);
                String categoryName = UiFormatter.resolveCategoryLabel(pendingEdit.builtinKey, pendingEdit.name, composer);
                long effectiveAmount = getEffectiveAmount(currency, pendingEdit);
                boolean editingChanged = composer.changed(editing);
                Object dismissSlot = composer.rememberedValue();
                if (editingChanged || dismissSlot == empty) {
                    dismissSlot = new FlagSetter(editing, (byte) 13);
                    composer.updateRememberedValue(dismissSlot);
                }
                ComposableFunction onAmountDismiss = (ComposableFunction) dismissSlot;
                // The apply lambda writes into the amount map and also gets the hidden set and the
                // editing state. It is rebuilt when any of these states or the edited suggestion
                // changes.
                boolean applyChanged = composer.changed(currency) | composer.changedInstance(pendingEdit) | composer.changed(hidden) | composer.changed(editing);
                Object applySlot = composer.rememberedValue();
                if (applyChanged || applySlot == empty) {
                    applySlot = new ApplyAmountLambda(pendingEdit, currency, hidden, editing, (byte) 1);
                    composer.updateRememberedValue(applySlot);
                }
                showCurrencyAmount(categoryName, effectiveAmount, currencyCode, onAmountDismiss, (Predicate) applySlot, composer, dirty << 3 & 0x380);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            scopeUpdater.fillOutMeasureScope = new ListLambda(suggestions, currencyCode, month, currentBudgets, onDismiss, onConfirm, changed);
        }
    }

    /**
     * Returns the user's override for the suggestion's category if the map has one, otherwise the
     * suggested amount. For example, with an override of 12000 for a category whose suggestion is
     * 9000, the result is 12000.
     */
    public static final long getEffectiveAmount(MutableStateBox currency, BudgetSuggestion suggestion) {
        Long edited = (Long) ((Map) currency.getValue()).get(suggestion.categoryId);
        if (edited != null) {
            return edited;
        }
        return suggestion.amount;
    }

    public static boolean copyStreamToFile(File file, InputStream stream) {
        // Disk writes are allowed for this thread only while copying. The returned policy is
        // restored in finally on every path.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();
        FileOutputStream output = null;
        try {
            // Opening with append set to false replaces any existing content. The input stream is
            // left open for the caller.
            output = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    // Returning from inside the loop still runs finally, so the output is closed
                    // and the policy restored on success as well.
                    return true;
                }
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    // closing failures are ignored
                }
            }
            StrictMode.setThreadPolicy(policy);
        }
    }

    /**
     * Creates an empty, uniquely named file in the app cache directory. It returns null when there
     * is no cache directory or no free name is found.
     */
    public static File createTempFontFile(Context context) {
        File parentDir = context.getCacheDir();
        if (parentDir == null) {
            return null;
        }
        // The prefix includes the process and thread ids. For example, pid 1234 and tid 56 give
        // ".font1234-56-", and each try adds the try counter to that prefix.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int numTries = 0; numTries < 100; numTries++) {
            File file = new File(parentDir, TextUtil.concat(prefix, numTries));
            try {
                // createNewFile returns false when the name already exists. Both that case and an
                // IOException move on to the next counter, for up to 100 names.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // try the next name
            }
        }
        return null;
    }

    public static final void refreshIfAttached(NodeOwner node) {
        // The coordinator is invalidated only while the node is attached.
        if (((ModifierNode) node).node.isAttached) {
            NodeHelper.requireCoordinator(node, 1).invalidate();
        }
    }

    /**
     * Maps the whole content at the URI read-only and returns null when no descriptor is returned
     * or any IOException occurs.
     */
    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // Both the descriptor and the stream are closed by try-with-resources. A mapped buffer
        // stays valid after its channel is closed, so the returned buffer can still be read.
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel fileChannel = fileInputStream.getChannel();
                long size = fileChannel.size();
                // The mapping covers offset 0 to the channel size at this moment, so an empty file
                // gives a buffer with no bytes.
                return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
