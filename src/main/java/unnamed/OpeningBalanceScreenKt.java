/*
 * Renders an edit form for one transaction, where a null transactionId means a new entry, and also
 * holds three static index checks. EditTransactionScreen takes the repository from the BookSession
 * and loads the transaction, the account list and a default account id. It returns early while the
 * transaction is still loading or when there are no accounts. Otherwise it seeds the form state
 * from the loaded transaction and emits a column holding a top bar, a scrolling form and an action
 * box. After that column it draws the category picker or the delete dialog when their flags are
 * set, and saving and deleting run through actions that capture the repository, navigator and
 * coroutine scope.
 */
package unnamed;

import com.hermansenlabs.saldo.R;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class OpeningBalanceScreenKt {

    /**
     * changed is folded into dirty here and is also passed unchanged into the ScreenContentLambda
     * stored at each exit, so the stored lambda carries this call's exact arguments.
     */
    public static final void EditTransactionScreen(BookSession state, Navigator navigator, String transactionId, Composer composer, int changed) {
        NodeSetter setModifier = ComposeSetters.setModifier;
        KeyHashSetter setCompositeKeyHash = ComposeSetters.setCompositeKeyHash;
        NodeSetter setLocalMap = ComposeSetters.setLocalMap;
        NodeSetter setMeasurePolicy = ComposeSetters.setMeasurePolicy;
        VerticalAlignment centerVertically = ArrangementTags.centerVertically;
        composer.W(-163605598);
        // Each argument contributes one of two bits: the checks on state, navigator and
        // transactionId add 4, 32 or 256 when they return true, and 2, 16 or 128 when they return
        // false. With all three false and changed 0, dirty is 2 + 16 + 128 = 146.
        int dirty = changed | (composer.h(state) ? 4 : 2) | (composer.f(navigator) ? 32 : 16) | (composer.f(transactionId) ? 256 : 128);
        RecomposeScope scope;
        // 0x93 keeps bits 1, 2, 16 and 128, so the second argument is false only when that masked
        // value is exactly 146, as in the all-false example. When composer.N returns false, the
        // whole body is replaced by composer.Q().
        if (composer.N(dirty & 1, (dirty & 0x93) != 146)) {
            FinanceRepository repository = state.getRepository();
            // The coroutine scope is built only when the slot from composer.K() holds
            // Composer.Empty, and no key is checked, so nothing else causes a rebuild. This is the
            // scope captured by the submit and delete-confirm actions.
            Object scopeValue = composer.K();
            EmptyValue empty = Composer.Empty;
            if (scopeValue == empty) {
                scopeValue = EffectHelpers.rememberCoroutineScope(composer);
                composer.e0(scopeValue);
            }
            fh0 coroutineScope = (fh0) scopeValue;
            // The locale is used only to format the starting amount text below.
            Locale locale = UiFormatter.currentLocale(composer);
            int idBits = dirty & 0x380;
            // idBits equals 256 when the transactionId check returned true and changed sets
            // neither bit 128 nor bit 512. The non-short-circuit | still calls
            // composer.h(repository) on every pass.
            boolean loadInvalid = idBits == 256 | composer.h(repository);
            Object loadTransaction = composer.K();
            // Every builder below follows this pattern: the value from composer.K() is used as is
            // unless it is Composer.Empty or a key check is true. In either of those cases a new
            // value is built and passed to composer.e0 before use.
            if (loadInvalid || loadTransaction == empty) {
                loadTransaction = new AccountLoader(transactionId, repository, null, (byte) 4);
                composer.e0(loadTransaction);
            }
            // transactionState yields a Transaction or null; a null value makes every form field
            // below fall back to its default.
            AnimatedValue transactionState = StateHelper.collect(repository, new Object[0], (ValueCallback) loadTransaction, composer);
            boolean accountsInvalid = composer.h(repository);
            Object loadAccounts = composer.K();
            if (accountsInvalid || loadAccounts == empty) {
                loadAccounts = new ImportLoader(repository, null, (byte) 8);
                composer.e0(loadAccounts);
            }
            DefaultFormat context = DefaultFormat.INSTANCE;
            AnimatedValue accountsState = StateHelper.collectWithInitial(repository, context, new Object[0], (ValueCallback) loadAccounts, composer, 48);
            boolean defaultAccountInvalid = composer.h(repository);
            Object loadDefaultAccount = composer.K();
            if (defaultAccountInvalid || loadDefaultAccount == empty) {
                loadDefaultAccount = new ImportLoader(repository, null, (byte) 9);
                composer.e0(loadDefaultAccount);
            }
            // The default account id is read only as a fallback when the selected account is
            // seeded.
            AnimatedValue defaultAccountState = StateHelper.collect(repository, new Object[0], (ValueCallback) loadDefaultAccount, composer);
            // The transaction being edited has not been loaded yet.
            if (transactionId != null && (Transaction) transactionState.getValue() == null) {
                // Returns before any account or form slot is read. Like every exit, it stores a
                // ScreenContentLambda built from the original changed, not dirty.
                scope = composer.r();
                if (scope != null) {
                    scope.d = new ScreenContentLambda(state, navigator, transactionId, changed, (byte) 4);
                }
                return;
            }
            // This check runs after the loading guard, so when transactionId is set the
            // transaction is already loaded before the no-accounts message can appear. Passing
            // this check also guarantees a non-empty list for the CollectionsKt.first calls below,
            // which would throw on an empty list.
            if (((List) accountsState.getValue()).isEmpty()) {
                composer.V(814228098);
                SignedAmountLayout.TitledRow(Strings.get(R.string.error_no_accounts, composer), Strings.get(R.string.account_opening_balance_help, composer), null, null,
                        composer, 0, 12);
                composer.p(false);
                scope = composer.r();
                if (scope != null) {
                    scope.d = new ScreenContentLambda(state, navigator, transactionId, changed, (byte) 5);
                }
                return;
            }
            composer.V(814410688);
            composer.p(false);
            Transaction transaction = (Transaction) transactionState.getValue();
            // Every form slot from here through the recurrence end is keyed on transaction.id. A
            // transaction with a different id reseeds them from its fields, while a pass with the
            // same id keeps the existing state box and whatever was written into it.
            boolean typeChanged = composer.f(transaction != null ? transaction.id : null);
            Object typeValue = composer.K();
            if (typeChanged || typeValue == empty) {
                TransactionType type;
                // A missing transaction or a null type starts the form as EXPENSE.
                if (transaction == null || (type = transaction.type) == null) {
                    type = TransactionType.EXPENSE;
                }
                typeValue = StateFactory.mutableStateOf(type);
                composer.e0(typeValue);
            }
            MutableStateBox typeState = (MutableStateBox) typeValue;
            boolean accountChanged = composer.f(transaction != null ? transaction.id : null);
            Object accountValue = composer.K();
            if (accountChanged || accountValue == empty) {
                String accountId;
                // The starting account comes from the transaction first, then from the default
                // account id, then from the first listed account.
                if (transaction == null || (accountId = transaction.accountId) == null) {
                    accountId = (String) defaultAccountState.getValue();
                    if (accountId == null) {
                        accountId = ((ImportResultItem) CollectionsKt.first((List) accountsState.getValue())).id;
                    }
                }
                accountValue = StateFactory.mutableStateOf(accountId);
                composer.e0(accountValue);
            }
            MutableStateBox accountIdState = (MutableStateBox) accountValue;
            // This linear search looks for the selected id. If the id is not in the current list,
            // account falls back to the first entry, so account is never null past this point.
            Iterator accounts = ((List) accountsState.getValue()).iterator();
            Object matchingAccount = null;
            while (accounts.hasNext()) {
                Object next = accounts.next();
                if (Intrinsics.areEqual(((ImportResultItem) next).id, (String) accountIdState.getValue())) {
                    matchingAccount = next;
                    break;
                }
            }
            ImportResultItem selectedAccount = (ImportResultItem) matchingAccount;
            ImportResultItem account = selectedAccount == null ? (ImportResultItem) CollectionsKt.first((List) accountsState.getValue()) : selectedAccount;
            boolean amountChanged = composer.f(transaction != null ? transaction.id : null);
            Object amountValue = composer.K();
            if (amountChanged || amountValue == empty) {
                String amount;
                if (transaction != null) {
                    // The absolute value is shown, so stored amounts of -1250 and 1250 seed the
                    // same text; the sign is not carried in this field.
                    amount = CurrencyFormatter.formatCurrency(Math.abs(transaction.amount), transaction.currency, locale, false);
                } else {
                    amount = "";
                }
                amountValue = StateFactory.mutableStateOf(amount);
                composer.e0(amountValue);
            }
            MutableStateBox amountState = (MutableStateBox) amountValue;
            boolean dateChanged = composer.f(transaction != null ? transaction.id : null);
            Object dateValue = composer.K();
            if (dateChanged || dateValue == empty) {
                String date;
                if (transaction == null || (date = transaction.date) == null) {
                    // Without a stored date, the field starts at YearMonthUtils.today().
                    date = YearMonthUtils.today();
                }
                dateValue = StateFactory.mutableStateOf(date);
                composer.e0(dateValue);
            }
            MutableStateBox dateState = (MutableStateBox) dateValue;
            boolean categoryChanged = composer.f(transaction != null ? transaction.id : null);
            Object categoryValue = composer.K();
            if (categoryChanged || categoryValue == empty) {
                categoryValue = StateFactory.mutableStateOf(transaction != null ? transaction.categoryId : null);
                composer.e0(categoryValue);
            }
            MutableStateBox categoryIdState = (MutableStateBox) categoryValue;
            boolean payeeChanged = composer.f(transaction != null ? transaction.id : null);
            Object payeeValue = composer.K();
            if (payeeChanged || payeeValue == empty) {
                String payee;
                if (transaction != null) {
                    payee = transaction.payee;
                } else {
                    payee = null;
                }
                // A null payee, and likewise a null note below, becomes "" so the text fields
                // always receive a string.
                payeeValue = StateFactory.mutableStateOf(payee == null ? "" : payee);
                composer.e0(payeeValue);
            }
            MutableStateBox payeeState = (MutableStateBox) payeeValue;
            boolean noteChanged = composer.f(transaction != null ? transaction.id : null);
            Object noteValue = composer.K();
            if (noteChanged || noteValue == empty) {
                String note;
                if (transaction != null) {
                    note = transaction.note;
                } else {
                    note = null;
                }
                noteValue = StateFactory.mutableStateOf(note == null ? "" : note);
                composer.e0(noteValue);
            }
            MutableStateBox noteState = (MutableStateBox) noteValue;
            boolean excludeChanged = composer.f(transaction != null ? transaction.id : null);
            Object excludeValue = composer.K();
            if (excludeChanged || excludeValue == empty) {
                excludeValue = StateFactory.mutableStateOf(transaction != null ? transaction.excludeFromBudget : false);
                composer.e0(excludeValue);
            }
            MutableStateBox excludeState = (MutableStateBox) excludeValue;
            // The category-picker flag starts false and has no key, so it is built once and keeps
            // its value when the transaction changes. The delete-dialog flag below works the same
            // way.
            Object pickerValue = composer.K();
            if (pickerValue == empty) {
                pickerValue = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.e0(pickerValue);
            }
            MutableStateBox showCategoryPicker = (MutableStateBox) pickerValue;
            // The recurrence settings are never read from the transaction. Any change of
            // transaction id resets them to off, MONTHLY and a null end.
            boolean recurringChanged = composer.f(transaction != null ? transaction.id : null);
            Object recurringValue = composer.K();
            if (recurringChanged || recurringValue == empty) {
                recurringValue = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.e0(recurringValue);
            }
            MutableStateBox recurringState = (MutableStateBox) recurringValue;
            boolean frequencyChanged = composer.f(transaction != null ? transaction.id : null);
            Object frequencyValue = composer.K();
            if (frequencyChanged || frequencyValue == empty) {
                frequencyValue = StateFactory.mutableStateOf(Frequency.MONTHLY);
                composer.e0(frequencyValue);
            }
            MutableStateBox frequencyState = (MutableStateBox) frequencyValue;
            boolean recurrenceEndChanged = composer.f(transaction != null ? transaction.id : null);
            Object recurrenceEndValue = composer.K();
            if (recurrenceEndChanged || recurrenceEndValue == empty) {
                recurrenceEndValue = StateFactory.mutableStateOf(null);
                composer.e0(recurrenceEndValue);
            }
            MutableStateBox recurrenceEndState = (MutableStateBox) recurrenceEndValue;
            Object dialogValue = composer.K();
            if (dialogValue == empty) {
                dialogValue = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.e0(dialogValue);
            }
            MutableStateBox showDeleteDialog = (MutableStateBox) dialogValue;
            // The current type is passed in the key array and typeState is key-checked, so both
            // category queries follow the selected type. The two loaders differ only in their tag,
            // 3 and 4.
            Object[] categoryKeys = {(TransactionType) typeState.getValue()};
            boolean categoriesInvalid = composer.h(repository) | composer.f(typeState);
            Object loadCategories = composer.K();
            if (categoriesInvalid || loadCategories == empty) {
                loadCategories = new SelectTypeFunction(repository, typeState, null, (byte) 3);
                composer.e0(loadCategories);
            }
            AnimatedValue categoriesState = StateHelper.collectWithInitial(repository, context, categoryKeys, (ValueCallback) loadCategories, composer, 48);
            Object[] secondaryKeys = {(TransactionType) typeState.getValue()};
            boolean secondaryInvalid = composer.h(repository) | composer.f(typeState);
            Object loadSecondary = composer.K();
            if (secondaryInvalid || loadSecondary == empty) {
                loadSecondary = new SelectTypeFunction(repository, typeState, null, (byte) 4);
                composer.e0(loadSecondary);
            }
            AnimatedValue secondaryCategoriesState = StateHelper.collectWithInitial(repository, context, secondaryKeys, (ValueCallback) loadSecondary, composer, 48);
            // selectedCategory stays null when the stored category id is null or is not found in
            // the current list.
            Iterator categories = ((List) categoriesState.getValue()).iterator();
            Object matchingCategory = null;
            while (categories.hasNext()) {
                Object next = categories.next();
                if (Intrinsics.areEqual(((CategoryEntity) next).id, (String) categoryIdState.getValue())) {
                    matchingCategory = next;
                    break;
                }
            }
            CategoryEntity selectedCategory = (CategoryEntity) matchingCategory;
            // newTransactionState holds a NewTransaction or null produced by FindCategoryFunction,
            // keyed on the transaction and the repository. Further down, a non-null value shows a
            // WalletContent card in place of the recurrence editor.
            boolean findInvalid = composer.h(transaction) | composer.h(repository);
            Object findCategory = composer.K();
            if (findInvalid || findCategory == empty) {
                findCategory = new FindCategoryFunction(transaction, repository, null);
                composer.e0(findCategory);
            }
            AnimatedValue newTransactionState = StateHelper.collect(repository, new Object[0], (ValueCallback) findCategory, composer);
            // Each layout node is emitted the same way: build the policy, hash, local map and
            // modifier, then call composer.k(nodeFactory) or composer.h0() depending on
            // composer.S, then run the four ComposeRuntime.set calls. Every such node is closed by
            // a matching composer.p(true).
            FillModifier fillWidth = SizeModifiers.FILL_ALL;
            HorizontalAlignment start = Alignments.COLUMN_HORIZONTAL;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, start, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            PersistentCompositionLocalMap localMap = composer.l();
            Modifier columnModifier = ComposeScope.materializeModifier(composer, fillWidth);
            composer.Y();
            boolean inserting = composer.S;
            ComposeNodeMarker nodeFactory = UiNodeFactories.CONSTRUCTOR;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            ComposeRuntime.set(setMeasurePolicy, composer, columnPolicy);
            ComposeRuntime.set(setLocalMap, composer, localMap);
            ColumnHelper.setKeyHash(hashCode, composer, setCompositeKeyHash, composer);
            ComposeRuntime.set(setModifier, composer, columnModifier);
            // The title content gets the transaction and typeState, and the action content gets
            // the transaction and showDeleteDialog. The dialog below is drawn only while that flag
            // is true.
            ImportScaffold.topBar(ComposableLambdaHelper.lambda(-991199020, new ContentLambda(transaction, typeState, (byte) 15), composer), null, null,
                    ComposableLambdaHelper.lambda(2091110793, new ScreenLambda(transaction, showDeleteDialog, (byte) 3), composer), 0.0F, null, null, composer, 3078, 246);
            // The form column gets a weight of 1 and vertical scrolling, and its children are
            // spaced 12 apart.
            Modifier scrollModifier = PaddingHelper.symmetric(RowScopeHelper.verticalScroll(new WeightModifier(1.0F, true), RowScopeHelper.rememberScroll(composer)), 16.0F, 0.0F, 2);
            ColumnMeasurePolicy formPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(12.0F, new SpacingAlignment((byte) 0)), start, composer, 6);
            int hashCode1 = Long.hashCode(composer.T);
            PersistentCompositionLocalMap localMap1 = composer.l();
            Modifier formModifier = ComposeScope.materializeModifier(composer, scrollModifier);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            ComposeRuntime.set(setMeasurePolicy, composer, formPolicy);
            ComposeRuntime.set(setLocalMap, composer, localMap1);
            ColumnHelper.setKeyHash(hashCode1, composer, setCompositeKeyHash, composer);
            ComposeRuntime.set(setModifier, composer, formModifier);
            TransactionType originalType = transaction != null ? transaction.type : null;
            TransactionType transfer = TransactionType.TRANSFER;
            // Transfers keep their type; other transactions may switch it.
            if (originalType != transfer) {
                composer.V(799111796);
                TransactionType currentType = (TransactionType) typeState.getValue();
                boolean typeInvalid = composer.f(typeState) | composer.f(categoryIdState);
                Object onTypeChange = composer.K();
                if (typeInvalid || onTypeChange == empty) {
                    onTypeChange = new TypeChangeFunction(typeState, categoryIdState, (byte) 2);
                    composer.e0(onTypeChange);
                }
                TransactionFormKt.TransactionTypeSelector(currentType, (ChangeHandler) onTypeChange, null, false, composer, 3072);
                composer.p(false);
            } else {
                composer.V(799603828);
                composer.p(false);
            }
            String amountText = (String) amountState.getValue();
            // The currency comes from the resolved account, so choosing another account changes
            // the currency used to check the amount here and to parse it in the save check.
            String currency = account.currency;
            boolean amountInvalid = composer.f(amountState);
            Object onAmountChange = composer.K();
            if (amountInvalid || onAmountChange == empty) {
                onAmountChange = new StateSetter(amountState, (byte) 22);
                composer.e0(onAmountChange);
            }
            TransactionFormKt.AmountField(amountText, currency, (ChangeHandler) onAmountChange, null, null, !TransactionFormKt.hasInputError((String) amountState.getValue(), currency), composer, 0, 24);
            FillTag modifier = FillTag.INSTANCE;
            // The date row holds only the date field and is closed by the composer.p(true) that
            // follows DatePickerField.
            Modifier rowModifier = SizeModifiers.fillWidth(modifier, 1.0F);
            PageContent rowPolicy = PageHelper.rowPolicy(new SpacedArrangement(12.0F, new SpacingAlignment((byte) 0)), centerVertically, composer, 54);
            int hashCode2 = Long.hashCode(composer.T);
            PersistentCompositionLocalMap localMap2 = composer.l();
            Modifier dateRowModifier = ComposeScope.materializeModifier(composer, rowModifier);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            ComposeRuntime.set(setMeasurePolicy, composer, rowPolicy);
            ComposeRuntime.set(setLocalMap, composer, localMap2);
            ColumnHelper.setKeyHash(hashCode2, composer, setCompositeKeyHash, composer);
            ComposeRuntime.set(setModifier, composer, dateRowModifier);
            String dateText = (String) dateState.getValue();
            boolean dateInvalid = composer.f(dateState);
            Object onDateChange = composer.K();
            if (dateInvalid || onDateChange == empty) {
                onDateChange = new StateSetter(dateState, (byte) 23);
                composer.e0(onDateChange);
            }
            TransactionFormKt.DatePickerField(dateText, (ChangeHandler) onDateChange, null, composer, 0);
            composer.p(true);
            List accountList = (List) accountsState.getValue();
            String selectedAccountId = (String) accountIdState.getValue();
            boolean accountInvalid = composer.f(accountIdState);
            Object onAccountChange = composer.K();
            if (accountInvalid || onAccountChange == empty) {
                // A chosen account id is written into accountIdState, and the next pass resolves
                // it to account through the linear search above.
                onAccountChange = new StateSetter(accountIdState, (byte) 25);
                composer.e0(onAccountChange);
            }
            TransactionFormKt.AccountItemsSection(accountList, selectedAccountId, (ChangeHandler) onAccountChange, null, null, composer, 0, 24);
            // The category card receives the resolved category, which may be null, together with
            // the picker flag. The picker itself is drawn after the outer column is closed.
            SignedAmountLayout.ContentCard(Strings.get(R.string.label_category, composer), null, null, ComposableLambdaHelper.lambda(2086566021, new SelectCategoryAction((byte) 1, selectedCategory, showCategoryPicker), composer),
                    composer, 3072, 6);
            String payeeText = (String) payeeState.getValue();
            Modifier payeeModifier = SizeModifiers.fillWidth(modifier, 1.0F);
            boolean payeeInvalid = composer.f(payeeState);
            Object onPayeeChange = composer.K();
            if (payeeInvalid || onPayeeChange == empty) {
                onPayeeChange = new StateSetter(payeeState, (byte) 26);
                composer.e0(onPayeeChange);
            }
            TextFields.outlined(payeeText, (ValueCallback) onPayeeChange, payeeModifier, false, null, ComposableSingletons.PAYEE_LABEL, null, null, false, null, null, null, true, 0, 0, null,
                    null, composer, 1573248, 12582912, 8257464);
            String noteText = (String) noteState.getValue();
            Modifier noteModifier = SizeModifiers.fillWidth(modifier, 1.0F);
            boolean noteInvalid = composer.f(noteState);
            Object onNoteChange = composer.K();
            if (noteInvalid || onNoteChange == empty) {
                onNoteChange = new StateSetter(noteState, (byte) 24);
                composer.e0(onNoteChange);
            }
            TextFields.outlined(noteText, (ValueCallback) onNoteChange, noteModifier, false, null, ComposableSingletons.NOTE_LABEL, null, null, false, null, null, null, false, 0, 0, null,
                    null, composer, 1573248, 0, 8388536);
            // Receipts are loaded only when transactionId is set. The first receipt with a
            // non-null image path is shown in an images card, and the card is skipped when no
            // receipt has one. This AccountLoader takes repository before transactionId, the
            // reverse of the transaction loader's order.
            if (transactionId != null) {
                composer.V(801693135);
                boolean imagesInvalid = composer.h(repository) | idBits == 256;
                Object loadImages = composer.K();
                if (imagesInvalid || loadImages == empty) {
                    loadImages = new AccountLoader(repository, transactionId, null, (byte) 3);
                    composer.e0(loadImages);
                }
                Iterator receipts = ((List) StateHelper.collectWithInitial(repository, context, new Object[0], (ValueCallback) loadImages, composer, 48).getValue()).iterator();
                Object firstWithImage = null;
                while (receipts.hasNext()) {
                    Object next = receipts.next();
                    if (((Receipt) next).getImagePath() != null) {
                        firstWithImage = next;
                        break;
                    }
                }
                Receipt receipt = (Receipt) firstWithImage;
                if (receipt != null) {
                    composer.V(801883940);
                    SignedAmountLayout.ContentCard(Strings.get(R.string.images_title, composer), null, null, ComposableLambdaHelper.lambda(1019986930, new ScreenLambda(state, receipt, (byte) 4), composer),
                            composer, 3072, 6);
                    composer.p(false);
                } else {
                    composer.V(802053076);
                    composer.p(false);
                }
                composer.p(false);
            } else {
                composer.V(802066964);
                composer.p(false);
            }
            // In the exclude row the label carries a weight modifier and the switch follows it;
            // the switch writes through ImportTableRowAction tag 0.
            PageContent excludeRowPolicy = PageHelper.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int hashCode3 = Long.hashCode(composer.T);
            PersistentCompositionLocalMap localMap3 = composer.l();
            Modifier excludeRowModifier = ComposeScope.materializeModifier(composer, modifier);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            ComposeRuntime.set(setMeasurePolicy, composer, excludeRowPolicy);
            ComposeRuntime.set(setLocalMap, composer, localMap3);
            ColumnHelper.setKeyHash(hashCode3, composer, setCompositeKeyHash, composer);
            ComposeRuntime.set(setModifier, composer, excludeRowModifier);
            String text = Strings.get(R.string.txn_exclude_from_budget, composer);
            TextStyle textStyle = ((BankImportStrings) composer.j(TypographyLocal.LOCAL)).bodyStyle;
            TextComposable.text(text, new WeightModifier(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131068);
            boolean excluded = (Boolean) excludeState.getValue();
            boolean excludeInvalid = composer.f(excludeState);
            Object onExcludeChange = composer.K();
            if (excludeInvalid || onExcludeChange == empty) {
                onExcludeChange = new ImportTableRowAction(excludeState, (byte) 0);
                composer.e0(onExcludeChange);
            }
            Switches.toggle(excluded, (ValueCallback) onExcludeChange, null, false, null, composer, 0);
            composer.p(true);
            // Transfers get neither card. Otherwise, a non-null NewTransaction shows its
            // WalletContent card, and a null one shows the recurrence editor, which shares the
            // frequency, end, recurring, date, payee and note states with the form.
            if ((transaction != null ? transaction.type : null) != transfer) {
                composer.V(803072821);
                NewTransaction newTransaction = (NewTransaction) newTransactionState.getValue();
                if (newTransaction != null) {
                    composer.V(803082896);
                    SignedAmountLayout.ContentCard(null, null, null, ComposableLambdaHelper.lambda(659527219, new WalletContent(newTransaction, (byte) 5), composer), composer, 3072, 7);
                    composer.p(false);
                } else {
                    composer.V(803438528);
                    SignedAmountLayout.ContentCard(null, null, null, ComposableLambdaHelper.lambda(-497028164, new MetaRowContent(frequencyState, recurrenceEndState, recurringState, dateState, payeeState, noteState), composer), composer, 3072, 7);
                    composer.p(false);
                }
                composer.p(false);
            } else {
                composer.V(805593524);
                composer.p(false);
            }
            SignedAmountLayout.Spacer(composer, SizeModifiers.height(modifier, 8.0F));
            composer.p(true);
            // The action box is padded by 16 on all sides after the inset padding.
            Modifier boxModifier = PaddingHelper.all(InsetsHelper.insetPadding(modifier), 16.0F);
            MeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignments.BOX_DEFAULT, false);
            int hashCode4 = Long.hashCode(composer.T);
            PersistentCompositionLocalMap localMap4 = composer.l();
            Modifier actionsModifier = ComposeScope.materializeModifier(composer, boxModifier);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }
            ComposeRuntime.set(setMeasurePolicy, composer, boxPolicy);
            ComposeRuntime.set(setLocalMap, composer, localMap4);
            ColumnHelper.setKeyHash(hashCode4, composer, setCompositeKeyHash, composer);
            ComposeRuntime.set(setModifier, composer, actionsModifier);
            // canSave needs an amount that parses, under the account's currency, to a non-zero
            // value. A null parse result or 0 disables saving before the recurrence rule is looked
            // at.
            Number parsedAmount = CurrencyFormatter.parseCurrency((String) amountState.getValue(), currency);
            boolean canSave;
            if (parsedAmount != null && parsedAmount.longValue() != 0L) {
                // A recurring entry also needs a payee or a note.
                if ((Boolean) recurringState.getValue()) {
                    String payee = (String) payeeState.getValue();
                    String note = (String) noteState.getValue();
                    // Payee is checked first, and the note is consulted only when the payee is
                    // empty after TextHelper.trim. A null value counts as "".
                    String trimmedPayee = TextHelper.trim(payee == null ? "" : payee).toString();
                    // With recurring on, payee "  " and note "" both trim to "", so canSave is
                    // false; payee "  " with note "rent" yields "rent", so canSave is true.
                    if ((trimmedPayee.length() <= 0 ? TextHelper.trim(note != null ? note : "").toString() : trimmedPayee).length() <= 0) {
                        canSave = false;
                    } else {
                        canSave = true;
                    }
                } else {
                    canSave = true;
                }
            } else {
                canSave = false;
            }
            // navigatorBits is 32 when the navigator check returned true and changed sets neither
            // bit 16 nor bit 64. This value decides when the back and submit actions are rebuilt.
            int navigatorBits = dirty & 0x70;
            boolean navigatorChanged = navigatorBits == 32;
            Object onBack = composer.K();
            if (navigatorChanged || onBack == empty) {
                onBack = new ImportCallbacksAction(navigator, (byte) 10);
                composer.e0(onBack);
            }
            Action onCancel = (Action) onBack;
            // The submit action is rebuilt whenever any value it captures changes. Any value added
            // to FormSubmitAction must also be added to this key list, otherwise the existing
            // action keeps being used with the old value.
            boolean submitInvalid = navigatorBits == 32 | (composer.f(amountState) | composer.h(account) | composer.f(recurrenceEndState) | composer.f(dateState)
                    | composer.h(coroutineScope) | composer.f(typeState) | composer.h(transaction) | composer.f(categoryIdState)
                    | composer.f(payeeState) | composer.f(noteState) | composer.f(excludeState) | composer.h(repository)
                    | composer.f(recurringState) | composer.f(frequencyState));
            Object onSubmit = composer.K();
            if (submitInvalid || onSubmit == empty) {
                onSubmit = new FormSubmitAction(account, coroutineScope, amountState, recurrenceEndState, dateState, transaction, repository, navigator,
                        typeState, categoryIdState, payeeState, noteState, excludeState, recurringState, frequencyState);
                composer.e0(onSubmit);
            }
            // The save button gets canSave, which is recomputed on every pass from the current
            // states.
            TransactionFormKt.SaveButtonBar(onCancel, (Action) onSubmit, canSave, null, null, composer, 0);
            // These two calls close the action box and then the outer column, so the picker and
            // the dialog below are emitted outside it.
            composer.p(true);
            composer.p(true);
            // The picker lists both category queries and writes the chosen id into
            // categoryIdState. Its dismiss action is built only once, which is enough because
            // showCategoryPicker is itself created only once above.
            if ((Boolean) showCategoryPicker.getValue()) {
                composer.V(828233154);
                List categoryList = (List) categoriesState.getValue();
                List secondaryList = (List) secondaryCategoriesState.getValue();
                String selectedCategoryId = (String) categoryIdState.getValue();
                boolean selectInvalid = composer.f(categoryIdState);
                Object onSelect = composer.K();
                if (selectInvalid || onSelect == empty) {
                    onSelect = new ImportTableRowAction(categoryIdState, (byte) 1);
                    composer.e0(onSelect);
                }
                ChangeHandler onCategorySelected = (ChangeHandler) onSelect;
                Object onDismissPicker = composer.K();
                if (onDismissPicker == empty) {
                    onDismissPicker = new FlagSetter(showCategoryPicker, (byte) 1);
                    composer.e0(onDismissPicker);
                }
                TransactionFormKt.CategoryPicker(categoryList, secondaryList, selectedCategoryId, null, onCategorySelected, (Action) onDismissPicker, null, composer, 196608, 72);
                composer.p(false);
            } else {
                composer.V(828477248);
                composer.p(false);
            }
            // The delete dialog needs both the flag and a non-null transaction. The confirm
            // content captures the scope, repository, transaction and navigator, while the cancel
            // content gets only the flag.
            if ((Boolean) showDeleteDialog.getValue() && transaction != null) {
                composer.V(828539372);
                Object onDismissDialog = composer.K();
                if (onDismissDialog == empty) {
                    onDismissDialog = new FlagSetter(showDeleteDialog, (byte) 27);
                    composer.e0(onDismissDialog);
                }
                Dialogs.alert((Action) onDismissDialog, ComposableLambdaHelper.lambda(548307118, new ConfirmButtonContent(coroutineScope, repository, transaction, navigator, (byte) 4), composer), null,
                        ComposableLambdaHelper.lambda(837126508, new CancelButtonContent(showDeleteDialog, (byte) 4), composer), ComposableSingletons.TXN_DIALOG_TITLE, ComposableSingletons.TXN_DIALOG_TEXT, null, 0L, 0L, 0L, 0L, null, composer,
                        1772598, 16276);
                composer.p(false);
            } else {
                composer.V(829235136);
                composer.p(false);
            }
        } else {
            // A skipped pass emits nothing and falls through to the same lambda storage as a full
            // pass.
            composer.Q();
        }
        // Every exit, including the skipped path, stores a ScreenContentLambda with the original
        // arguments and changed. Only the tag differs: 4, 5 or 6.
        scope = composer.r();
        if (scope == null) {
            return;
        }
        scope.d = new ScreenContentLambda(state, navigator, transactionId, changed, (byte) 6);
    }

    /**
     * Requires 0 <= index < size, and a negative index is reported first even when size is also
     * negative. A non-negative index with a negative size throws IllegalArgumentException. For
     * example, index 5 with size 5 gives "index (5) must be less than size (5)", and index 0 with
     * size -1 gives "negative size: -1".
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String strFormat;
            if (index < 0) {
                strFormat = String.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            } else {
                strFormat = String.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            }
            throw new IndexOutOfBoundsException(strFormat);
        }
    }

    /**
     * Requires 0 <= start <= end <= size, reporting a bad start first, then an end outside
     * 0..size, then an end before the start. Start 3, end 2, size 5 passes both range checks and
     * gives "end index (2) must not be less than start index (3)". Start 0, end -1 gives "end
     * index (-1) must not be negative".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String strD;
        if (start < 0 || end < start || end > size) {
            if (start < 0 || start > size) {
                strD = badPositionIndex(start, size, "start index");
            } else {
                strD = (end < 0 || end > size) ? badPositionIndex(end, size, "end index") : String.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
            }
            throw new IndexOutOfBoundsException(strD);
        }
    }

    /**
     * A negative index is reported before the size is looked at, as in "start index (-2) must not
     * be negative". Index 7 with size 5 gives "start index (7) must not be greater than size (5)".
     * A non-negative index with a negative size throws instead of returning a message.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return String.format("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size >= 0) {
            return String.format("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
        throw new IllegalArgumentException("negative size: " + size);
    }
}
