/*
 * Builds four Compose screens of a finance app by driving the Composer directly: an account
 * overview with a net-worth row, an account create-or-edit form, a navigation menu and a settings
 * page. It also holds a clickable menu row shared by the menu, and a helper that packs key
 * modifiers into bits. Each screen gets a FinanceRepository from the AppComponent, remembers
 * loader callbacks and collects them into observable values, then emits nested layout nodes whose
 * start and end calls must stay paired. User actions are remembered callback objects that capture
 * the Navigator, the repository or mutable form state. Each composable ends by registering a
 * restart block that re-invokes it with its original arguments.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;

import com.hermansenlabs.saldo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The class is abstract and has only static members, so it is never instantiated. Each composable
 * here takes the Composer and the caller's changed mask as trailing parameters, and MenuItem also
 * takes a defaults mask. These let it be called from other composables and skip work when its
 * inputs are unchanged.
 */
public abstract class ComposeScreensKt {

    public static final void OverviewScreen(AppComponent appComponent, Navigator navigator, Composer composer, int changed) {
        // The setters and alignments are read into locals once because every layout node this
        // screen creates gets the same four setters, always in the order measure policy, locals,
        // key hash, modifier.
        NodeSetter setModifier = ComposeSetters.SET_MODIFIER;
        KeyHashSetter setKeyHash = ComposeSetters.SET_KEY_HASH;
        NodeSetter setLocals = ComposeSetters.SET_LOCALS;
        NodeSetter setMeasurePolicy = ComposeSetters.SET_MEASURE_POLICY;
        VerticalAlignment rowAlignment = Alignments.ROW_VERTICAL;
        HorizontalAlignment columnAlignment = Alignments.COLUMN_HORIZONTAL;
        composer.startRestartGroup(483815073);
        // Folds per-argument change flags into the caller's mask. appComponent adds 4 when its
        // instance differs and 2 when it is the same. navigator sits three bits higher and adds 32
        // or 16.
        int dirty = changed | (composer.changedInstance(appComponent) ? 4 : 2) | (composer.changed(navigator) ? 32 : 16);
        // With both arguments unchanged and bit 0 clear, dirty is 2|16 = 18, and 18 & 0x13 is 18,
        // so the second argument is false and the body may be skipped. If appComponent changed,
        // dirty is 4|16 = 20, and 20 & 0x13 = 16, which differs from 18, so the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            FinanceRepository repo = appComponent.repository();
            Object[] itemsKeys = new Object[0];
            boolean repoChanged = composer.changedInstance(repo);
            Object itemsLoader = composer.rememberedValue();
            EmptyValue empty = Composer.Empty;
            // The loader is rebuilt only when the repository instance differs from the one
            // remembered last time, or when the slot still holds Composer.Empty on first
            // composition. Otherwise the same loader object is handed to the collector again on
            // each recomposition.
            if (repoChanged || itemsLoader == empty) {
                itemsLoader = new ImportLoader(repo, null, (byte) 17);
                composer.updateRememberedValue(itemsLoader);
            }
            ValueCallback itemsProducer = (ValueCallback) itemsLoader;
            // The item list starts from DefaultFormat.EMPTY with an empty key array. The loop
            // below casts the value to List and each element to AccountItem, so this loader has to
            // produce AccountItem lists.
            AnimatedValue items = StateHelper.collectWithInitial(repo, DefaultFormat.EMPTY, itemsKeys, itemsProducer, composer, 48);
            Object[] currencyKeys = new Object[0];
            boolean repoChangedForCurrency = composer.changedInstance(repo);
            Object currencyLoader = composer.rememberedValue();
            if (repoChangedForCurrency || currencyLoader == empty) {
                currencyLoader = new ImportLoader(repo, null, (byte) 16);
                composer.updateRememberedValue(currencyLoader);
            }
            // mainCurrency is collected with no initial value. Further down, a null value means
            // the whole net-worth row is left out, so the overview shows only the account rows
            // until a currency arrives.
            AnimatedValue mainCurrency = StateHelper.collect(repo, currencyKeys, (ValueCallback) currencyLoader, composer);
            FillModifier fillAll = SizeModifiers.FILL_ALL;
            VerticalArrangement columnArrangement = Arrangements.COLUMN_DEFAULT;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(columnArrangement, columnAlignment, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap locals = composer.currentLocals();
            Modifier materialized = ComposeScope.materialize(composer, fillAll);
            // On the first composition of this slot, inserting is true and a fresh node is created
            // from the shared factory; later passes reuse the existing node. Every
            // startReusableNode here is paired with a later composer.end(true), and the four
            // setters must run between them so they apply to this node.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            ComposeNodeMarker nodeFactory = UiNodeFactories.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(setMeasurePolicy, composer, columnPolicy);
            ComposeRuntime.set(setLocals, composer, locals);
            ColumnHelper.setKeyHash(keyHash, composer, setKeyHash, composer);
            ComposeRuntime.set(setModifier, composer, materialized);
            // The top-bar actions are a composable lambda with a fixed key that wraps an
            // AccountItemsSection built from the navigator. The fixed key lets the composer find
            // the same lambda slot again on recomposition.
            ComposableLambda actions = ComposableLambdaHelper.lambda(-120683640, new AccountItemsSection(navigator, (byte) 0), composer);
            ImportScaffold.topBar(ComposableSingletons.OVERVIEW_TITLE, null, null, actions, 0.0F, null, null, composer, 3078, 246);
            // The scroll state is remembered, so the scroll offset survives recompositions. The
            // inner column scrolls vertically with padding amounts 16 and 0 and uses the same
            // default arrangement and alignment as the outer column.
            ScrollState scrollState = RowScopeHelper.rememberScroll(composer);
            FillTag root = FillTag.INSTANCE;
            Modifier contentModifier = PaddingHelper.symmetric(RowScopeHelper.verticalScroll(root, scrollState), 16.0F, 0.0F, 2);
            ColumnMeasurePolicy contentPolicy = ColumnLayout.measurePolicy(columnArrangement, columnAlignment, composer, 0);
            int contentKeyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap contentLocals = composer.currentLocals();
            Modifier contentMaterialized = ComposeScope.materialize(composer, contentModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(setMeasurePolicy, composer, contentPolicy);
            ComposeRuntime.set(setLocals, composer, contentLocals);
            ColumnHelper.setKeyHash(contentKeyHash, composer, setKeyHash, composer);
            ComposeRuntime.set(setModifier, composer, contentMaterialized);
            // All account rows sit inside one replace group, which is closed right after the loop.
            // Rows carry no per-item key, so on recomposition they are matched to existing nodes
            // by position. An empty list produces an empty group.
            composer.startReplaceGroup(-855370533);
            Iterator iterator = ((List) items.getValue()).iterator();
            HorizontalArrangement rowArrangement;
            while (true) {
                boolean hasNext = iterator.hasNext();
                // rowArrangement is assigned before the hasNext test, so Java sees it as
                // definitely set after the loop even for an empty list. The net-worth row below
                // reuses it.
                rowArrangement = Arrangements.ROW_DEFAULT;
                if (!hasNext) {
                    break;
                }
                AccountItem item = (AccountItem) iterator.next();
                Modifier rowWidth = SizeModifiers.fillWidth(root, 1.0F);
                // The non-short-circuit | makes sure changedInstance(item) runs every time, which
                // keeps the composer's slot reads in the same order on each pass. The callback is
                // rebuilt when the navigator bits equal 32 or when the item instance differs.
                boolean clickChanged = (dirty & 0x70) == 32 | composer.changedInstance(item);
                Object onClick = composer.rememberedValue();
                if (clickChanged || onClick == empty) {
                    onClick = new MenuItemAction(navigator, item, (byte) 3);
                    composer.updateRememberedValue(onClick);
                }
                // Each row fills the width, is clickable through the remembered MenuItemAction,
                // and gets padding amounts 0 and 12. The row policy aligns its children with the
                // vertical alignment read at the top.
                Modifier rowModifier = PaddingHelper.symmetric(ClickableHelper.clickable(rowWidth, false, null, (Action) onClick, 15), 0.0F, 12.0F, 1);
                PageContent rowPolicy = PageHelper.rowPolicy(rowArrangement, rowAlignment, composer, 48);
                int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                PersistentCompositionLocalMap rowLocals = composer.currentLocals();
                Modifier rowMaterialized = ComposeScope.materialize(composer, rowModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeRuntime.set(setMeasurePolicy, composer, rowPolicy);
                ComposeRuntime.set(setLocals, composer, rowLocals);
                ColumnHelper.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
                ComposeRuntime.set(setModifier, composer, rowMaterialized);
                // The text column gets weight 1 with fill true, so it takes the row's leftover
                // width and the balance amount sits after it at the row's end.
                WeightModifier weight = new WeightModifier(1.0F, true);
                ColumnMeasurePolicy textPolicy = ColumnLayout.measurePolicy(columnArrangement, columnAlignment, composer, 0);
                int textKeyHash = Long.hashCode(composer.compoundKeyHash);
                PersistentCompositionLocalMap textLocals = composer.currentLocals();
                Modifier textMaterialized = ComposeScope.materialize(composer, weight);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeRuntime.set(setMeasurePolicy, composer, textPolicy);
                ComposeRuntime.set(setLocals, composer, textLocals);
                ColumnHelper.setKeyHash(textKeyHash, composer, setKeyHash, composer);
                ComposeRuntime.set(setModifier, composer, textMaterialized);
                BankAccount account = item.account;
                String name = account.name;
                CompositionLocal typography = TypographyLocal.LOCAL;
                TextComposable.text(name, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((BankImportStrings) composer.consume(typography)).titleStyle, composer, 0, 0, 131070);
                composer.startReplaceGroup(-131372554);
                // The subtitle is the account kind label, followed by " · " and the archived label
                // for archived accounts only. An archived account gives "<kind> · <archived>", an
                // active one just "<kind>". Each branch opens its own replace group so the
                // composer can tell the two shapes apart by key.
                StringBuilder builder = new StringBuilder();
                builder.append(UiFormatter.accountKindLabel(account.type, composer));
                if (account.archived) {
                    composer.startReplaceGroup(-250436756);
                    builder.append(" \u00b7 ");
                    builder.append(Strings.get(R.string.account_archived, composer));
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-250272425);
                    composer.end(false);
                }
                String subtitle = builder.toString();
                composer.end(false);
                TextStyle captionStyle = ((BankImportStrings) composer.consume(typography)).captionStyle;
                TextComposable.text(subtitle, null, ((ExtendedColors) composer.consume(ExtendedColorsLocal.LOCAL)).secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066);
                // This end(true) closes the text column node opened for the row, and the end(true)
                // after the amount closes the row itself. Removing either would leave the node
                // tree unbalanced for every later sibling.
                composer.end(true);
                long balance = item.balance;
                // The sign is passed as its own flag (balance < 0) next to the raw balance and the
                // account's currency. For example, -250 passes true and 0 passes false.
                SignedAmountLayout.SignedAmountText(balance, account.currency, null, null, false, balance < 0L, composer, 24576, 12);
                composer.end(true);
                // A divider follows every row, including the last one, before the net-worth
                // section.
                Dividers.horizontal(null, 0.0F, 0L, composer, 0, 7);
            }
            composer.end(false);
            // The net-worth section depends on the main currency. If it is null, an empty replace
            // group stands in and nothing is drawn.
            String currency = (String) mainCurrency.getValue();
            if (currency == null) {
                composer.startReplaceGroup(-745364502);
                composer.end(false);
            } else {
                // spacerGroup receives the group key -745364501 along with the 12 spacing. The
                // end(false) after the total row pairs with that key, in the same way the null
                // branch opens and closes -745364502.
                ColumnHelper.spacerGroup(12.0F, -745364501, composer, composer, root);
                Modifier totalWidth = SizeModifiers.fillWidth(root, 1.0F);
                PageContent totalPolicy = PageHelper.rowPolicy(rowArrangement, rowAlignment, composer, 48);
                int totalKeyHash = Long.hashCode(composer.compoundKeyHash);
                PersistentCompositionLocalMap totalLocals = composer.currentLocals();
                Modifier totalMaterialized = ComposeScope.materialize(composer, totalWidth);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeRuntime.set(setMeasurePolicy, composer, totalPolicy);
                ComposeRuntime.set(setLocals, composer, totalLocals);
                ColumnHelper.setKeyHash(totalKeyHash, composer, setKeyHash, composer);
                ComposeRuntime.set(setModifier, composer, totalMaterialized);
                String netWorthLabel = Strings.get(R.string.overview_net_worth, composer);
                TextStyle headlineStyle = ((BankImportStrings) composer.consume(TypographyLocal.LOCAL)).headlineStyle;
                TextComposable.text(netWorthLabel, new WeightModifier(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, headlineStyle, composer, 0, 0, 131068);
                // Only active accounts that are marked for the total count towards net worth
                Iterable allItems = (List) items.getValue();
                ArrayList included = new ArrayList<>();
                for (Object element : allItems) {
                    BankAccount elementAccount = ((AccountItem) element).account;
                    if (!elementAccount.archived && elementAccount.includeInTotal) {
                        included.add(element);
                    }
                }
                // The second pass adds up the filtered balances by index. For included balances
                // 1000 and -250 the total is 750, and the negative flag is false. If every account
                // is archived or excluded, the list is empty and the total stays 0. The sum is
                // plain long addition and wraps on overflow. Balances are added as stored and
                // shown with the main currency.
                int size = included.size();
                long total = 0L;
                int index = 0;
                while (index < size) {
                    Object element = included.get(index);
                    index++;
                    total += ((AccountItem) element).balance;
                }
                SignedAmountLayout.SignedAmountText(total, currency, null, null, false, total < 0L, composer, 24576, 12);
                composer.end(true);
                composer.end(false);
            }
            // A fixed 80-unit spacer ends the scrolling content, so the last rows can scroll above
            // anything drawn over the screen's bottom.
            SignedAmountLayout.Spacer(composer, SizeModifiers.height(root, 80.0F));
            // The first end(true) closes the scrolling content column and the second closes the
            // outer full-size column, in reverse order of creation.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // When endRestartGroup yields a scope, its block gets a lambda holding the original
        // arguments and the caller's changed mask, not dirty. A restart therefore recomputes the
        // change checks from scratch.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ImportScreenAction(appComponent, navigator, changed, (byte) 7);
        }
    }

    public static final void AccountEditScreen(AppComponent appComponent, Navigator navigator, String accountId, Composer composer, int changed) {
        composer.startRestartGroup(1282597503);
        // Adds accountId as a third argument slot: 256 when it changed, 128 when it is the same,
        // on top of the appComponent and navigator flags.
        int dirty = changed | (composer.changedInstance(appComponent) ? 4 : 2) | (composer.changed(navigator) ? 32 : 16) | (composer.changed(accountId) ? 256 : 128);
        RecomposeScope scope;
        ScreenContentLambda restart;
        // 0x93 is 147. With all three arguments unchanged, dirty is 2|16|128 = 146, so the body
        // may be skipped. Any changed argument or bit 0 breaks that equality.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            FinanceRepository repo = appComponent.repository();
            Object rememberedScope = composer.rememberedValue();
            EmptyValue empty = Composer.Empty;
            if (rememberedScope == empty) {
                // The coroutine scope is remembered with no key, so one scope serves the whole
                // time this slot lives. It is handed to the action, save and dialog callbacks
                // below.
                rememberedScope = DocFetcher.rememberScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            // The locale is read here because the opening-balance text of an existing account is
            // formatted with it.
            Locale locale = UiFormatter.currentLocale(composer);
            Object[] accountKeys = new Object[0];
            // The account loader is rebuilt when the accountId bits equal 256 (caller reports a
            // new id) or when the repository instance differs. The | evaluates both checks every
            // time.
            boolean accountChanged = (dirty & 0x380) == 256 | composer.changedInstance(repo);
            Object accountLoader = composer.rememberedValue();
            String noId = null;
            if (accountChanged || accountLoader == empty) {
                accountLoader = new AccountLoader(accountId, repo, null, (byte) 5);
                composer.updateRememberedValue(accountLoader);
            }
            AnimatedValue accountState = StateHelper.collect(repo, accountKeys, (ValueCallback) accountLoader, composer);
            Object[] currencyKeys = new Object[0];
            boolean repoChanged = composer.changedInstance(repo);
            Object currencyLoader = composer.rememberedValue();
            if (repoChanged || currencyLoader == empty) {
                currencyLoader = new ImportLoader(repo, null, (byte) 18);
                composer.updateRememberedValue(currencyLoader);
            }
            // The main currency is only a fallback. It seeds the currency field when the account
            // is null or has no currency.
            AnimatedValue mainCurrency = StateHelper.collect(repo, currencyKeys, (ValueCallback) currencyLoader, composer);
            // An existing account is still loading: draw nothing until it arrives
            if (accountId != null && (BankAccount) accountState.getValue() == null) {
                // The restart group still has to be closed, and a restart block registered, before
                // returning, so that the screen runs again when the account value arrives. No
                // layout nodes or inner groups are open yet, so this is the only group to end. A
                // null accountId skips this wait and goes straight to an empty form.
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new ScreenContentLambda(appComponent, navigator, accountId, changed, (byte) 7);
                    scope.block = restart;
                    return;
                }
                return;
            }
            BankAccount account = (BankAccount) accountState.getValue();
            // Each form field lives in its own remembered mutable value keyed by the account id.
            // When the account first loads or a different id arrives, the field is re-seeded from
            // the account and unsaved edits are replaced. For a new account the key stays null, so
            // edits survive recompositions.
            boolean nameKeyChanged = composer.changed(account != null ? account.id : null);
            Object nameState = composer.rememberedValue();
            String emptyText = "";
            if (nameKeyChanged || nameState == empty) {
                String name;
                if (account != null) {
                    name = account.name;
                } else {
                    name = null;
                }
                // A missing account or a null name both start the name field as an empty string,
                // which the save check treats as blank.
                nameState = StateFactory.mutableOf(name == null ? "" : name);
                composer.updateRememberedValue(nameState);
            }
            MutableValue nameValue = (MutableValue) nameState;
            boolean typeKeyChanged = composer.changed(account != null ? account.id : null);
            Object typeState = composer.rememberedValue();
            if (typeKeyChanged || typeState == empty) {
                AccountType type;
                // The type field falls back to AccountType.CHECKING both for a new account and for
                // an account whose type is null.
                if (account == null || (type = account.type) == null) {
                    type = AccountType.CHECKING;
                }
                typeState = StateFactory.mutableOf(type);
                composer.updateRememberedValue(typeState);
            }
            MutableValue typeValue = (MutableValue) typeState;
            String accountKey = account != null ? account.id : null;
            String defaultCurrency = (String) mainCurrency.getValue();
            // The currency field is keyed by the account id and also by the main currency. Its
            // seed is the account's currency, then the main currency, then the fixed code "NOK".
            // For a new account composed before the main currency loads, the field starts as
            // "NOK". When the main currency then arrives, the changed key replaces the state with
            // it, along with any chip choice made before.
            boolean currencyKeyChanged = composer.changed(accountKey) | composer.changed(defaultCurrency);
            Object currencyState = composer.rememberedValue();
            if (currencyKeyChanged || currencyState == empty) {
                String currency;
                if (account == null || (currency = account.currency) == null) {
                    currency = (String) mainCurrency.getValue();
                    if (currency == null) {
                        currency = "NOK";
                    }
                }
                currencyState = StateFactory.mutableOf(currency);
                composer.updateRememberedValue(currencyState);
            }
            MutableValue currencyValue = (MutableValue) currencyState;
            boolean includeKeyChanged = composer.changed(account != null ? account.id : null);
            Object includeState = composer.rememberedValue();
            if (includeKeyChanged || includeState == empty) {
                // Inclusion in the total defaults to true for a new account, so new accounts count
                // toward net worth unless switched off.
                includeState = StateFactory.mutableOf(account != null ? account.includeInTotal : true);
                composer.updateRememberedValue(includeState);
            }
            MutableValue includeValue = (MutableValue) includeState;
            boolean openingKeyChanged = composer.changed(account != null ? account.id : noId);
            Object openingState = composer.rememberedValue();
            if (openingKeyChanged || openingState == empty) {
                // An existing account's opening balance is turned into editable text with
                // formatCurrency, using its own currency, the current locale and false as the last
                // flag. A new account starts with empty text.
                openingState = StateFactory.mutableOf(account != null ? CurrencyFormatter.formatCurrency(account.openingBalance, account.currency, locale, false) : emptyText);
                composer.updateRememberedValue(openingState);
            }
            MutableValue openingValue = (MutableValue) openingState;
            // The dialog flag is remembered with no key and starts false. It keeps its value even
            // when the account reloads.
            Object dialogState = composer.rememberedValue();
            if (dialogState == empty) {
                dialogState = StateFactory.mutableOf(Boolean.FALSE);
                composer.updateRememberedValue(dialogState);
            }
            MutableValue showDialog = (MutableValue) dialogState;
            FillModifier fillAll = SizeModifiers.FILL_ALL;
            HorizontalAlignment columnAlignment = Alignments.COLUMN_HORIZONTAL;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.COLUMN_DEFAULT, columnAlignment, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap locals = composer.currentLocals();
            Modifier materialized = ComposeScope.materialize(composer, fillAll);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            ComposeNodeMarker nodeFactory = UiNodeFactories.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeSetters.SET_MEASURE_POLICY;
            ComposeRuntime.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocals = ComposeSetters.SET_LOCALS;
            ComposeRuntime.set(setLocals, composer, locals);
            // This first node sets its key hash with ComposeRuntime.set followed by applyKeyHash.
            // Later nodes in this method route the same step through ColumnHelper.setKeyHash.
            Integer keyHashValue = keyHash;
            KeyHashSetter setKeyHash = ComposeSetters.SET_KEY_HASH;
            ComposeRuntime.set(setKeyHash, composer, keyHashValue);
            ComposeRuntime.applyKeyHash(composer);
            NodeSetter setModifier = ComposeSetters.SET_MODIFIER;
            ComposeRuntime.set(setModifier, composer, materialized);
            // The top-bar title is a keyed composable lambda built from the account, which is null
            // when a new account is being created.
            ImportScaffold.topBar(ComposableLambdaHelper.lambda(534268721, new ContentLambda(account, (byte) 21), composer), null, null, null, 0.0F, null, null, composer, 6, 254);
            // The form column gets weight 1 and its own remembered vertical scroll. It takes the
            // height left between the top bar and the bottom save bar, and only the form scrolls.
            Modifier formModifier = PaddingHelper.symmetric(RowScopeHelper.verticalScroll(new WeightModifier(1.0F, true), RowScopeHelper.rememberScroll(composer)), 16.0F, 0.0F, 2);
            // Children of the form column are spaced 12 apart through a SpacedArrangement, so the
            // fields need no padding of their own.
            ColumnMeasurePolicy formPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(12.0F, new SpacingAlignment((byte) 0)), columnAlignment, composer, 6);
            int formKeyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap formLocals = composer.currentLocals();
            Modifier formMaterialized = ComposeScope.materialize(composer, formModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(setMeasurePolicy, composer, formPolicy);
            ComposeRuntime.set(setLocals, composer, formLocals);
            ColumnHelper.setKeyHash(formKeyHash, composer, setKeyHash, composer);
            ComposeRuntime.set(setModifier, composer, formMaterialized);
            String nameText = (String) nameValue.getValue();
            FillTag root = FillTag.INSTANCE;
            Modifier nameWidth = SizeModifiers.fillWidth(root, 1.0F);
            // The change callback wraps the current name state object. It is rebuilt when that
            // object changes, which happens whenever the id key re-seeds the field; otherwise
            // edits would go to a state that is no longer read.
            boolean nameChanged = composer.changed(nameValue);
            Object onNameChange = composer.rememberedValue();
            if (nameChanged || onNameChange == empty) {
                onNameChange = new StateSetter(nameValue, (byte) 4);
                composer.updateRememberedValue(onNameChange);
            }
            TextFields.outlined(nameText, (ValueCallback) onNameChange, nameWidth, false, null, ComposableSingletons.NAME_LABEL, null, null, false, null, null, null, true, 0, 0, null,
                    null, composer, 1573248, 12582912, 8257464);
            // The account-type chips sit in a flow row with 8 spacing. The keyed lambda captures
            // typeValue, so a chip selection writes straight into the form state.
            FlowLayouts.row(null, new SpacedArrangement(8.0F, new SpacingAlignment((byte) 0)), null, null, 0, 0,
                    ComposableLambdaHelper.lambda(2054100368, new ChipsContent(typeValue, (byte) 5), composer), composer, 1572912, 61);
            // Once an account exists, its currency is shown as read-only text. For a new account,
            // currency chips write into currencyValue instead. Each branch has its own replace
            // group key.
            if (account != null) {
                composer.startReplaceGroup(597804266);
                String currencyLabel = Strings.get(R.string.label_currency, composer) + ": " + (String) currencyValue.getValue();
                TextStyle bodyStyle = ((BankImportStrings) composer.consume(TypographyLocal.LOCAL)).bodyStyle;
                TextComposable.text(currencyLabel, null, ((ExtendedColors) composer.consume(ExtendedColorsLocal.LOCAL)).secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
                composer.end(false);
            } else {
                composer.startReplaceGroup(597354115);
                FlowLayouts.row(null, new SpacedArrangement(8.0F, new SpacingAlignment((byte) 0)), null, null, 0, 0,
                        ComposableLambdaHelper.lambda(-295884821, new ChipsContent(currencyValue, (byte) 6), composer), composer, 1572912, 61);
                composer.end(false);
            }
            String openingText = (String) openingValue.getValue();
            String currencyText = (String) currencyValue.getValue();
            boolean openingChanged = composer.changed(openingValue);
            Object onOpeningChange = composer.rememberedValue();
            if (openingChanged || onOpeningChange == empty) {
                onOpeningChange = new StateSetter(openingValue, (byte) 5);
                composer.updateRememberedValue(onOpeningChange);
            }
            // AmountField gets the opening text, the selected currency, the remembered change
            // callback, the label string, and the negation of hasInputError for the current
            // opening text and currency. The currency is read fresh, so switching chips
            // re-evaluates the flag.
            TransactionFormKt.AmountField(openingText, currencyText, (ChangeHandler) onOpeningChange, null, Strings.get(R.string.account_opening_balance, composer),
                    !TransactionFormKt.hasInputError((String) openingValue.getValue(), (String) currencyValue.getValue()), composer, 0, 8);
            String helpText = Strings.get(R.string.account_opening_balance_help, composer);
            CompositionLocal typography = TypographyLocal.LOCAL;
            TextStyle captionStyle = ((BankImportStrings) composer.consume(typography)).captionStyle;
            TextComposable.text(helpText, null, ((ExtendedColors) composer.consume(ExtendedColorsLocal.LOCAL)).secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066);
            VerticalAlignment rowAlignment = Alignments.ROW_VERTICAL;
            PageContent rowPolicy = PageHelper.rowPolicy(Arrangements.ROW_DEFAULT, rowAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap rowLocals = composer.currentLocals();
            Modifier rowMaterialized = ComposeScope.materialize(composer, root);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(setMeasurePolicy, composer, rowPolicy);
            ComposeRuntime.set(setLocals, composer, rowLocals);
            ColumnHelper.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
            ComposeRuntime.set(setModifier, composer, rowMaterialized);
            // The include-in-total row puts a weighted label before the switch, which pushes the
            // switch to the row's end. The switch writes through a StateSetter keyed on
            // includeValue.
            TextComposable.text(Strings.get(R.string.account_include_in_total, composer), new WeightModifier(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, ((BankImportStrings) composer.consume(typography)).bodyStyle, composer, 0, 0, 131068);
            boolean include = (Boolean) includeValue.getValue();
            boolean includeChanged = composer.changed(includeValue);
            Object onIncludeChange = composer.rememberedValue();
            if (includeChanged || onIncludeChange == empty) {
                onIncludeChange = new StateSetter(includeValue, (byte) 6);
                composer.updateRememberedValue(onIncludeChange);
            }
            Switches.toggle(include, (ValueCallback) onIncludeChange, null, false, null, composer, 0);
            composer.end(true);
            // The two extra buttons exist only for an existing account. The first runs an
            // AccountButtonAction built from the scope, repository, account and navigator. The
            // second sets the dialog flag.
            if (account != null) {
                composer.startReplaceGroup(599028270);
                boolean actionChanged = composer.changedInstance(coroutineScope) | composer.changedInstance(repo) | composer.changedInstance(account) | (dirty & 0x70) == 32;
                Object onAccountAction = composer.rememberedValue();
                if (actionChanged || onAccountAction == empty) {
                    AccountButtonAction action = new AccountButtonAction(coroutineScope, repo, account, navigator, (byte) 0);
                    composer.updateRememberedValue(action);
                    onAccountAction = action;
                }
                Buttons.outlined((Action) onAccountAction, null, false, null, null, null, ComposableSingletons.ACCOUNT_BUTTON_LABEL, composer, 805306368, 510);
                Object onOpenDialog = composer.rememberedValue();
                // The open-dialog callback is remembered with no key, because showDialog is a
                // state object created once per slot and never replaced.
                if (onOpenDialog == empty) {
                    onOpenDialog = new FlagSetter(showDialog, (byte) 5);
                    composer.updateRememberedValue(onOpenDialog);
                }
                Buttons.outlined((Action) onOpenDialog, null, false, null, null, null, ComposableSingletons.DIALOG_BUTTON_LABEL, composer, 805306374, 510);
                composer.end(false);
            } else {
                composer.startReplaceGroup(599590455);
                composer.end(false);
            }
            composer.end(true);
            // The bottom bar is a box padded first by the insets and then by 16 on all sides. It
            // sits outside the weighted form column, so it stays in place while the form scrolls.
            Modifier barModifier = PaddingHelper.all(InsetsHelper.insetPadding(root), 16.0F);
            MeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignments.BOX_DEFAULT, false);
            int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap boxLocals = composer.currentLocals();
            Modifier boxMaterialized = ComposeScope.materialize(composer, barModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(setMeasurePolicy, composer, boxPolicy);
            ComposeRuntime.set(setLocals, composer, boxLocals);
            ColumnHelper.setKeyHash(boxKeyHash, composer, setKeyHash, composer);
            ComposeRuntime.set(setModifier, composer, boxMaterialized);
            // Saving is enabled only when the name is not blank and hasInputError returns true for
            // the opening text and currency. For example, a blank name disables the button
            // whatever the amount.
            boolean canSave = !StringHelper.isBlank((String) nameValue.getValue()) && TransactionFormKt.hasInputError((String) openingValue.getValue(), (String) currencyValue.getValue());
            int navigatorBits = dirty & 0x70;
            // A navigator slot equal to 32 means the caller reported a new navigator. Both the
            // cancel and save callbacks use this bit to refresh what they hold.
            int navigatorChanged = navigatorBits != 32 ? 0 : 1;
            Object onCancel = composer.rememberedValue();
            if (navigatorChanged != 0 || onCancel == empty) {
                onCancel = new ImportCallbacksAction(navigator, (byte) 10);
                composer.updateRememberedValue(onCancel);
            }
            Action cancel = (Action) onCancel;
            // The save callback holds the scope, account, repository, navigator and all five field
            // states. It is rebuilt when any of them differs, so it always refers to the current
            // state objects. The | chain runs every changed check in the same order on each pass.
            boolean saveChanged = composer.changedInstance(coroutineScope) | composer.changed(openingValue) | composer.changed(currencyValue) | composer.changedInstance(account) | composer.changedInstance(repo) | composer.changed(nameValue) | composer.changed(typeValue) | composer.changed(includeValue) | navigatorBits == 32;
            Object onSave = composer.rememberedValue();
            if (saveChanged || onSave == empty) {
                SaveAccountAction save = new SaveAccountAction(coroutineScope, account, repo, navigator, openingValue, currencyValue, nameValue, typeValue, includeValue);
                composer.updateRememberedValue(save);
                onSave = save;
            }
            TransactionFormKt.SaveButtonBar(cancel, (Action) onSave, canSave, null, null, composer, 0);
            composer.end(true);
            composer.end(true);
            // The delete-style dialog is composed only while the flag is true and an account
            // exists. Dismissing sets the flag through a separate FlagSetter. The dismiss button
            // lambda also receives showDialog.
            if ((Boolean) showDialog.getValue() && account != null) {
                composer.startReplaceGroup(1839347806);
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new FlagSetter(showDialog, (byte) 6);
                    composer.updateRememberedValue(onDismiss);
                }
                Dialogs.alert((Action) onDismiss, ComposableLambdaHelper.lambda(-1882491255, new ConfirmButtonContent(coroutineScope, repo, account, navigator, (byte) 7), composer), null,
                        ComposableLambdaHelper.lambda(795035591, new DismissButtonContent(coroutineScope, repo, account, navigator, showDialog), composer), ComposableSingletons.DIALOG_TITLE, ComposableSingletons.DIALOG_TEXT, null, 0L, 0L, 0L, 0L, null, composer,
                        1772598, 16276);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1840213667);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        // The normal exit registers a restart block tagged 7, while the early return above
        // registers one tagged 8. Both carry the same arguments and the caller's mask.
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new ScreenContentLambda(appComponent, navigator, accountId, changed, (byte) 8);
        scope.block = restart;
    }

    /**
     * Draws one full-width clickable row: the icon, a 16-unit spacer, the title with weight 1,
     * and, when present, the subtitle after the title in the secondary color. Bit 4 of defaults
     * means the subtitle was not supplied and is treated as null.
     */
    public static final void MenuItem(IconVector icon, String title, String subtitle, Action onClick, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1043059531);
        // The icon uses the 4/2 slot and the title the 32/16 slot. The caller's changed bits are
        // kept as they are.
        int dirty = (composer.changed(icon) ? 4 : 2) | changed | (composer.changed(title) ? 32 : 16);
        int subtitleDefault = defaults & 4;
        int flags;
        String shownSubtitle;
        // When the subtitle is defaulted, its slot is set to 0x180 (both 128 and 256) so it is
        // never compared. Otherwise it adds 256 when changed and 128 when the same.
        if (subtitleDefault != 0) {
            flags = dirty | 0x180;
            shownSubtitle = subtitle;
        } else {
            shownSubtitle = subtitle;
            flags = dirty | (composer.changed(subtitle) ? 256 : 128);
        }
        // onClick is compared only when the caller left its bits 0xc00 clear. Every call in this
        // file passes changed 0, so it is compared each time.
        if ((changed & 0xc00) == 0) {
            flags |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        // 0x493 is 1171. With icon, title, subtitle and onClick all unchanged, flags is
        // 2|16|128|1024 = 1170, so the body may be skipped.
        if (composer.shouldExecute(flags & 1, (flags & 0x493) != 1170)) {
            // The default is applied only inside the executing branch. The restart block below
            // still receives defaults, so the default is applied again on a restart.
            if (subtitleDefault != 0) {
                shownSubtitle = null;
            }
            FillTag root = FillTag.INSTANCE;
            Modifier rowModifier = PaddingHelper.symmetric(ClickableHelper.clickable(SizeModifiers.fillWidth(root, 1.0F), false, null, onClick, 15), 0.0F, 14.0F, 1);
            VerticalAlignment rowAlignment = Alignments.ROW_VERTICAL;
            PageContent rowPolicy = PageHelper.rowPolicy(Arrangements.ROW_DEFAULT, rowAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap locals = composer.currentLocals();
            Modifier materialized = ComposeScope.materialize(composer, rowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(UiNodeFactories.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(ComposeSetters.SET_MEASURE_POLICY, composer, rowPolicy);
            ComposeRuntime.set(ComposeSetters.SET_LOCALS, composer, locals);
            Integer keyHashValue = keyHash;
            ComposeRuntime.set(ComposeSetters.SET_KEY_HASH, composer, keyHashValue);
            ComposeRuntime.applyKeyHash(composer);
            ComposeRuntime.set(ComposeSetters.SET_MODIFIER, composer, materialized);
            CompositionLocal colors = ExtendedColorsLocal.LOCAL;
            // The icon gets its own slot bits (flags & 0xe) plus 0x30 for the next argument. The
            // title's bits are shifted down into the first slot: a changed title adds 32, and 32
            // >> 3 & 0xe = 4. The subtitle uses >> 6 in the same way, so 256 becomes 4.
            ImportButton.icon(icon, null, null, ((ExtendedColors) composer.consume(colors)).secondary, composer, flags & 0xe | 0x30, 4);
            SignedAmountLayout.Spacer(composer, SizeModifiers.width(root, 16.0F));
            CompositionLocal typography = TypographyLocal.LOCAL;
            TextStyle titleStyle = ((BankImportStrings) composer.consume(typography)).titleStyle;
            TextComposable.text(title, new WeightModifier(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, flags >> 3 & 0xe, 0,
                    131068);
            // The subtitle text is composed only when present. The null case keeps an empty
            // replace group with its own key, so rows with and without a subtitle are told apart.
            if (shownSubtitle != null) {
                composer.startReplaceGroup(1240870331);
                TextStyle bodyStyle = ((BankImportStrings) composer.consume(typography)).bodyStyle;
                TextComposable.text(shownSubtitle, null, ((ExtendedColors) composer.consume(colors)).secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, flags >> 6 & 0xe, 0,
                        131066);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1241047465);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block gets the subtitle as it stands after defaulting and the original
            // masks, so a restart reproduces this row.
            scope.block = new ComposeCallback(icon, title, shownSubtitle, onClick, changed, defaults, (byte) 3);
        }
    }

    public static final void MenuScreen(AppComponent appComponent, BookManager bookManager, Navigator navigator, Composer composer, int changed) {
        // One boxed zero is shared as the starting value of the three counters below.
        Long zero = 0L;
        composer.startRestartGroup(-97939984);
        // The three argument slots are appComponent (4/2), bookManager (32/16) and navigator
        // (256/128). With all unchanged, dirty is 146, which the 0x93 mask compares against.
        int dirty = changed | (composer.changedInstance(appComponent) ? 4 : 2) | (composer.changedInstance(bookManager) ? 32 : 16) | (composer.changed(navigator) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            FinanceRepository repo = appComponent.repository();
            Object[] accountKeys = new Object[0];
            boolean repoChanged = composer.changedInstance(repo);
            Object accountLoader = composer.rememberedValue();
            EmptyValue empty = Composer.Empty;
            if (repoChanged || accountLoader == empty) {
                accountLoader = new ImportLoader(repo, null, (byte) 19);
                composer.updateRememberedValue(accountLoader);
            }
            // Each count is read as a Number and turned into text with longValue. A collected 3
            // becomes the subtitle "3", and before a value arrives it shows "0".
            AnimatedValue accountCount = StateHelper.collectWithInitial(repo, zero, accountKeys, (ValueCallback) accountLoader, composer, 48);
            Object[] recurringKeys = new Object[0];
            boolean repoChangedForRecurring = composer.changedInstance(repo);
            Object recurringLoader = composer.rememberedValue();
            if (repoChangedForRecurring || recurringLoader == empty) {
                recurringLoader = new ImportLoader(repo, null, (byte) 21);
                composer.updateRememberedValue(recurringLoader);
            }
            AnimatedValue recurringCount = StateHelper.collectWithInitial(repo, zero, recurringKeys, (ValueCallback) recurringLoader, composer, 48);
            Object[] categoryKeys = new Object[0];
            boolean repoChangedForCategories = composer.changedInstance(repo);
            Object categoryLoader = composer.rememberedValue();
            if (repoChangedForCategories || categoryLoader == empty) {
                categoryLoader = new ImportLoader(repo, null, (byte) 20);
                composer.updateRememberedValue(categoryLoader);
            }
            AnimatedValue categoryCount = StateHelper.collectWithInitial(repo, zero, categoryKeys, (ValueCallback) categoryLoader, composer, 48);
            FillModifier fillAll = SizeModifiers.FILL_ALL;
            HorizontalAlignment columnAlignment = Alignments.COLUMN_HORIZONTAL;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.COLUMN_DEFAULT, columnAlignment, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap locals = composer.currentLocals();
            Modifier materialized = ComposeScope.materialize(composer, fillAll);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            ComposeNodeMarker nodeFactory = UiNodeFactories.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeSetters.SET_MEASURE_POLICY;
            ComposeRuntime.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocals = ComposeSetters.SET_LOCALS;
            ComposeRuntime.set(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            KeyHashSetter setKeyHash = ComposeSetters.SET_KEY_HASH;
            ComposeRuntime.set(setKeyHash, composer, keyHashValue);
            ComposeRuntime.applyKeyHash(composer);
            NodeSetter setModifier = ComposeSetters.SET_MODIFIER;
            ComposeRuntime.set(setModifier, composer, materialized);
            ImportScaffold.topBar(ComposableSingletons.MENU_TITLE, null, null, null, 0.0F, null, null, composer, 6, 254);
            ScrollState scrollState = RowScopeHelper.rememberScroll(composer);
            FillTag root = FillTag.INSTANCE;
            Modifier listModifier = PaddingHelper.symmetric(RowScopeHelper.verticalScroll(root, scrollState), 16.0F, 0.0F, 2);
            ColumnMeasurePolicy listPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(4.0F, new SpacingAlignment((byte) 0)), columnAlignment, composer, 6);
            int listKeyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap listLocals = composer.currentLocals();
            Modifier listMaterialized = ComposeScope.materialize(composer, listModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(setMeasurePolicy, composer, listPolicy);
            ComposeRuntime.set(setLocals, composer, listLocals);
            ColumnHelper.setKeyHash(listKeyHash, composer, setKeyHash, composer);
            ComposeRuntime.set(setModifier, composer, listMaterialized);
            IconVector accountsIcon = AccountsIcon.get();
            String accountsTitle = Strings.get(R.string.accounts_title, composer);
            String accountsCount = String.valueOf(((Number) accountCount.getValue()).longValue());
            // The navigator slot is read once. A value of 256 means a new navigator was reported,
            // and every menu callback below is keyed only on that bit, so they are all rebuilt
            // together. Each callback is an ImportCallbacksAction over the navigator with its own
            // byte tag.
            int navigatorBits = dirty & 0x380;
            int accountsNavChanged = navigatorBits != 256 ? 0 : 1;
            Object onAccounts = composer.rememberedValue();
            if (accountsNavChanged != 0 || onAccounts == empty) {
                onAccounts = new ImportCallbacksAction(navigator, (byte) 11);
                composer.updateRememberedValue(onAccounts);
            }
            MenuItem(accountsIcon, accountsTitle, accountsCount, (Action) onAccounts, composer, 0, 0);
            IconVector booksIcon = BooksIcon.get();
            String booksTitle = Strings.get(R.string.books_title, composer);
            // The book count is not collected through a loader. It is read from the book store's
            // list at composition time.
            String booksCount = String.valueOf(bookManager.getBookStore().books().size());
            int booksNavChanged = navigatorBits != 256 ? 0 : 1;
            Object onBooks = composer.rememberedValue();
            if (booksNavChanged != 0 || onBooks == empty) {
                onBooks = new ImportCallbacksAction(navigator, (byte) 15);
                composer.updateRememberedValue(onBooks);
            }
            MenuItem(booksIcon, booksTitle, booksCount, (Action) onBooks, composer, 0, 0);
            // The icon is built lazily into a static cache field on first use, and later
            // compositions reuse it. The builder gets a 24 by 24 size and viewport, and two closed
            // subpaths with a solid black fill are added before build.
            IconVector repeatIcon = RepeatIconCache.icon;
            if (repeatIcon == null) {
                ImageBuilder builder = new ImageBuilder("Filled.Repeat", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                SolidBrush fill = new SolidBrush(ColorValues.BLACK);
                PathBuilder path = new PathBuilder((byte) 0);
                path.moveTo(7.0F, 7.0F);
                path.relativeHorizontalTo(10.0F);
                path.relativeVerticalTo(3.0F);
                path.relativeLineTo(4.0F, -4.0F);
                path.relativeLineTo(-4.0F, -4.0F);
                path.relativeVerticalTo(3.0F);
                path.lineTo(5.0F, 5.0F);
                path.relativeVerticalTo(6.0F);
                path.relativeHorizontalTo(2.0F);
                path.lineTo(7.0F, 7.0F);
                path.close();
                path.moveTo(17.0F, 17.0F);
                path.lineTo(7.0F, 17.0F);
                path.relativeVerticalTo(-3.0F);
                path.relativeLineTo(-4.0F, 4.0F);
                path.relativeLineTo(4.0F, 4.0F);
                path.relativeVerticalTo(-3.0F);
                path.relativeHorizontalTo(12.0F);
                path.relativeVerticalTo(-6.0F);
                path.relativeHorizontalTo(-2.0F);
                path.relativeVerticalTo(4.0F);
                path.close();
                ImageBuilder.addPath(builder, path.nodes, fill);
                repeatIcon = builder.build();
                RepeatIconCache.icon = repeatIcon;
            }
            String recurringTitle = Strings.get(R.string.recurring_title, composer);
            String recurringText = String.valueOf(((Number) recurringCount.getValue()).longValue());
            int recurringNavChanged = navigatorBits != 256 ? 0 : 1;
            Object onRecurring = composer.rememberedValue();
            if (recurringNavChanged != 0 || onRecurring == empty) {
                onRecurring = new ImportCallbacksAction(navigator, (byte) 16);
                composer.updateRememberedValue(onRecurring);
            }
            MenuItem(repeatIcon, recurringTitle, recurringText, (Action) onRecurring, composer, 0, 0);
            IconVector categoryIcon = CategoryIconCache.icon;
            if (categoryIcon == null) {
                ImageBuilder builder = new ImageBuilder("Filled.Category", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                long black;
                SolidBrush fill = new SolidBrush(black = ColorValues.BLACK);
                // This icon is assembled from explicit node lists rather than a PathBuilder. It
                // has three shapes, each with its own black brush, and one PathClose instance is
                // shared. The circle moves from 17.5 to 13 on x, then two 4.5-radius arcs go +9 to
                // 22 and -9 back to 13.
                ArrayList triangle = new ArrayList<>(32);
                triangle.add(new MoveTo(12.0F, 2.0F));
                triangle.add(new RelativeLineTo(-5.5F, 9.0F));
                triangle.add(new RelativeHorizontalLineTo(11.0F));
                PathClose close = PathClose.INSTANCE;
                triangle.add(close);
                ImageBuilder.addPath(builder, triangle, fill);
                SolidBrush circleFill = new SolidBrush(black);
                ArrayList circle = new ArrayList<>(32);
                circle.add(new MoveTo(17.5F, 17.5F));
                circle.add(new RelativeMoveTo(-4.5F, 0.0F));
                circle.add(new RelativeArcTo(4.5F, 4.5F, 0.0F, true, true, 9.0F, 0.0F));
                circle.add(new RelativeArcTo(4.5F, 4.5F, 0.0F, true, true, -9.0F, 0.0F));
                ImageBuilder.addPath(builder, circle, circleFill);
                SolidBrush squareFill = new SolidBrush(black);
                ArrayList square = new ArrayList<>(32);
                // The square starts at (3, 13.5), goes 8 right and 8 down, then back to x = 3
                // before closing, giving an 8 by 8 block.
                square.add(new MoveTo(3.0F, 13.5F));
                square.add(new RelativeHorizontalLineTo(8.0F));
                square.add(new RelativeVerticalLineTo(8.0F));
                square.add(new HorizontalLineTo(3.0F));
                square.add(close);
                ImageBuilder.addPath(builder, square, squareFill);
                categoryIcon = builder.build();
                CategoryIconCache.icon = categoryIcon;
            }
            String categoriesTitle = Strings.get(R.string.categories_title, composer);
            String categoriesText = String.valueOf(((Number) categoryCount.getValue()).longValue());
            int categoriesNavChanged = navigatorBits != 256 ? 0 : 1;
            Object onCategories = composer.rememberedValue();
            if (categoriesNavChanged != 0 || onCategories == empty) {
                onCategories = new ImportCallbacksAction(navigator, (byte) 17);
                composer.updateRememberedValue(onCategories);
            }
            MenuItem(categoryIcon, categoriesTitle, categoriesText, (Action) onCategories, composer, 0, 0);
            // Same lazy cache pattern: the icon is built once with two closed subpaths and stored
            // for later compositions.
            IconVector transferIcon = SwapHorizIconCache.icon;
            if (transferIcon == null) {
                ImageBuilder builder = new ImageBuilder("Filled.SwapHoriz", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                SolidBrush fill = new SolidBrush(ColorValues.BLACK);
                PathBuilder path = new PathBuilder((byte) 0);
                path.moveTo(6.99F, 11.0F);
                path.lineTo(3.0F, 15.0F);
                path.relativeLineTo(3.99F, 4.0F);
                path.relativeVerticalTo(-3.0F);
                path.horizontalTo(14.0F);
                path.relativeVerticalTo(-2.0F);
                path.horizontalTo(6.99F);
                path.relativeVerticalTo(-3.0F);
                path.close();
                path.moveTo(21.0F, 9.0F);
                path.relativeLineTo(-3.99F, -4.0F);
                path.relativeVerticalTo(3.0F);
                path.horizontalTo(10.0F);
                path.relativeVerticalTo(2.0F);
                path.relativeHorizontalTo(7.01F);
                path.relativeVerticalTo(3.0F);
                path.lineTo(21.0F, 9.0F);
                path.close();
                ImageBuilder.addPath(builder, path.nodes, fill);
                transferIcon = builder.build();
                SwapHorizIconCache.icon = transferIcon;
            }
            String transferTitle = Strings.get(R.string.txn_new_transfer, composer);
            int transferNavChanged = navigatorBits != 256 ? 0 : 1;
            Object onTransfer = composer.rememberedValue();
            if (transferNavChanged != 0 || onTransfer == empty) {
                onTransfer = new ImportCallbacksAction(navigator, (byte) 18);
                composer.updateRememberedValue(onTransfer);
            }
            // Passing defaults 4 makes MenuItem ignore the null subtitle slot. Entries without a
            // subtitle use this form.
            MenuItem(transferIcon, transferTitle, null, (Action) onTransfer, composer, 0, 4);
            IconVector downloadIcon = DownloadIconCache.icon;
            if (downloadIcon == null) {
                ImageBuilder builder = new ImageBuilder("Filled.Download", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                SolidBrush fill = new SolidBrush(ColorValues.BLACK);
                PathBuilder path = new PathBuilder((byte) 0);
                path.moveTo(5.0F, 20.0F);
                path.relativeHorizontalTo(14.0F);
                path.relativeVerticalTo(-2.0F);
                path.horizontalTo(5.0F);
                path.verticalTo(20.0F);
                path.close();
                path.moveTo(19.0F, 9.0F);
                path.relativeHorizontalTo(-4.0F);
                path.verticalTo(3.0F);
                path.horizontalTo(9.0F);
                path.relativeVerticalTo(6.0F);
                path.horizontalTo(5.0F);
                path.relativeLineTo(7.0F, 7.0F);
                path.lineTo(19.0F, 9.0F);
                path.close();
                ImageBuilder.addPath(builder, path.nodes, fill);
                downloadIcon = builder.build();
                DownloadIconCache.icon = downloadIcon;
            }
            String importTitle = Strings.get(R.string.bank_import_csv, composer);
            int importNavChanged = navigatorBits != 256 ? 0 : 1;
            Object onImport = composer.rememberedValue();
            if (importNavChanged != 0 || onImport == empty) {
                onImport = new ImportCallbacksAction(navigator, (byte) 19);
                composer.updateRememberedValue(onImport);
            }
            MenuItem(downloadIcon, importTitle, null, (Action) onImport, composer, 0, 4);
            IconVector shotIcon = ShotIcon.get();
            String shotTitle = Strings.get(R.string.shot_title, composer);
            String shotSubtitle = Strings.get(R.string.shot_subtitle, composer);
            int shotNavChanged = navigatorBits != 256 ? 0 : 1;
            Object onShot = composer.rememberedValue();
            if (shotNavChanged != 0 || onShot == empty) {
                onShot = new ImportCallbacksAction(navigator, (byte) 20);
                composer.updateRememberedValue(onShot);
            }
            MenuItem(shotIcon, shotTitle, shotSubtitle, (Action) onShot, composer, 0, 0);
            IconVector cloudOffIcon = CloudOffIconCache.icon;
            if (cloudOffIcon == null) {
                ImageBuilder builder = new ImageBuilder("Filled.CloudOff", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                SolidBrush fill = new SolidBrush(ColorValues.BLACK);
                // PathBuilders.startAt returns a builder that is already positioned at the first
                // point, so the path begins without a separate moveTo.
                PathBuilder path = PathBuilders.startAt(19.35F, 10.04F);
                path.curveTo(18.67F, 6.59F, 15.64F, 4.0F, 12.0F, 4.0F);
                path.relativeCurveTo(-1.48F, 0.0F, -2.85F, 0.43F, -4.01F, 1.17F);
                path.relativeLineTo(1.46F, 1.46F);
                path.curveTo(10.21F, 6.23F, 11.08F, 6.0F, 12.0F, 6.0F);
                path.relativeCurveTo(3.04F, 0.0F, 5.5F, 2.46F, 5.5F, 5.5F);
                path.relativeVerticalTo(0.5F);
                path.horizontalTo(19.0F);
                path.relativeCurveTo(1.66F, 0.0F, 3.0F, 1.34F, 3.0F, 3.0F);
                path.relativeCurveTo(0.0F, 1.13F, -0.64F, 2.11F, -1.56F, 2.62F);
                path.relativeLineTo(1.45F, 1.45F);
                path.curveTo(23.16F, 18.16F, 24.0F, 16.68F, 24.0F, 15.0F);
                path.relativeCurveTo(0.0F, -2.64F, -2.05F, -4.78F, -4.65F, -4.96F);
                path.close();
                path.moveTo(3.0F, 5.27F);
                path.relativeLineTo(2.75F, 2.74F);
                path.curveTo(2.56F, 8.15F, 0.0F, 10.77F, 0.0F, 14.0F);
                path.relativeCurveTo(0.0F, 3.31F, 2.69F, 6.0F, 6.0F, 6.0F);
                path.relativeHorizontalTo(11.73F);
                path.relativeLineTo(2.0F, 2.0F);
                path.lineTo(21.0F, 20.73F);
                path.lineTo(4.27F, 4.0F);
                path.lineTo(3.0F, 5.27F);
                path.close();
                path.moveTo(7.73F, 10.0F);
                path.relativeLineTo(8.0F, 8.0F);
                path.horizontalTo(6.0F);
                path.relativeCurveTo(-2.21F, 0.0F, -4.0F, -1.79F, -4.0F, -4.0F);
                path.relativeReflectiveCurveTo(1.79F, -4.0F, 4.0F, -4.0F);
                path.relativeHorizontalTo(1.73F);
                path.close();
                ImageBuilder.addPath(builder, path.nodes, fill);
                cloudOffIcon = builder.build();
                CloudOffIconCache.icon = cloudOffIcon;
            }
            String syncTitle = Strings.get(R.string.sync_title, composer);
            String syncSubtitle;
            // The subtitle depends on whether a fixed string is blank. If it is, the sync-off
            // label is read inside a keyed group. Otherwise an empty group with a different key is
            // emitted and the subtitle stays null.
            if (StringHelper.isBlank("https://api.sync.example")) {
                syncSubtitle = ColumnHelper.groupedString(composer, 1403631197, R.string.sync_off, composer, false);
            } else {
                composer.startReplaceGroup(1403708666);
                composer.end(false);
                syncSubtitle = null;
            }
            int syncNavChanged = navigatorBits != 256 ? 0 : 1;
            Object onSync = composer.rememberedValue();
            if (syncNavChanged != 0 || onSync == empty) {
                onSync = new ImportCallbacksAction(navigator, (byte) 21);
                composer.updateRememberedValue(onSync);
            }
            MenuItem(cloudOffIcon, syncTitle, syncSubtitle, (Action) onSync, composer, 0, 0);
            IconVector settingsIcon = SettingsIconCache.icon;
            if (settingsIcon == null) {
                ImageBuilder builder = new ImageBuilder("Filled.Settings", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                SolidBrush fill = new SolidBrush(ColorValues.BLACK);
                PathBuilder path = PathBuilders.startAt(19.14F, 12.94F);
                path.relativeCurveTo(0.04F, -0.3F, 0.06F, -0.61F, 0.06F, -0.94F);
                path.relativeCurveTo(0.0F, -0.32F, -0.02F, -0.64F, -0.07F, -0.94F);
                path.relativeLineTo(2.03F, -1.58F);
                path.relativeCurveTo(0.18F, -0.14F, 0.23F, -0.41F, 0.12F, -0.61F);
                path.relativeLineTo(-1.92F, -3.32F);
                path.relativeCurveTo(-0.12F, -0.22F, -0.37F, -0.29F, -0.59F, -0.22F);
                path.relativeLineTo(-2.39F, 0.96F);
                path.relativeCurveTo(-0.5F, -0.38F, -1.03F, -0.7F, -1.62F, -0.94F);
                path.lineTo(14.4F, 2.81F);
                path.relativeCurveTo(-0.04F, -0.24F, -0.24F, -0.41F, -0.48F, -0.41F);
                path.relativeHorizontalTo(-3.84F);
                path.relativeCurveTo(-0.24F, 0.0F, -0.43F, 0.17F, -0.47F, 0.41F);
                path.lineTo(9.25F, 5.35F);
                path.curveTo(8.66F, 5.59F, 8.12F, 5.92F, 7.63F, 6.29F);
                path.lineTo(5.24F, 5.33F);
                path.relativeCurveTo(-0.22F, -0.08F, -0.47F, 0.0F, -0.59F, 0.22F);
                path.lineTo(2.74F, 8.87F);
                path.curveTo(2.62F, 9.08F, 2.66F, 9.34F, 2.86F, 9.48F);
                path.relativeLineTo(2.03F, 1.58F);
                path.curveTo(4.84F, 11.36F, 4.8F, 11.69F, 4.8F, 12.0F);
                path.relativeReflectiveCurveTo(0.02F, 0.64F, 0.07F, 0.94F);
                path.relativeLineTo(-2.03F, 1.58F);
                path.relativeCurveTo(-0.18F, 0.14F, -0.23F, 0.41F, -0.12F, 0.61F);
                path.relativeLineTo(1.92F, 3.32F);
                path.relativeCurveTo(0.12F, 0.22F, 0.37F, 0.29F, 0.59F, 0.22F);
                path.relativeLineTo(2.39F, -0.96F);
                path.relativeCurveTo(0.5F, 0.38F, 1.03F, 0.7F, 1.62F, 0.94F);
                path.relativeLineTo(0.36F, 2.54F);
                path.relativeCurveTo(0.05F, 0.24F, 0.24F, 0.41F, 0.48F, 0.41F);
                path.relativeHorizontalTo(3.84F);
                path.relativeCurveTo(0.24F, 0.0F, 0.44F, -0.17F, 0.47F, -0.41F);
                path.relativeLineTo(0.36F, -2.54F);
                path.relativeCurveTo(0.59F, -0.24F, 1.13F, -0.56F, 1.62F, -0.94F);
                path.relativeLineTo(2.39F, 0.96F);
                path.relativeCurveTo(0.22F, 0.08F, 0.47F, 0.0F, 0.59F, -0.22F);
                path.relativeLineTo(1.92F, -3.32F);
                path.relativeCurveTo(0.12F, -0.22F, 0.07F, -0.47F, -0.12F, -0.61F);
                path.lineTo(19.14F, 12.94F);
                path.close();
                path.moveTo(12.0F, 15.6F);
                path.relativeCurveTo(-1.98F, 0.0F, -3.6F, -1.62F, -3.6F, -3.6F);
                path.relativeReflectiveCurveTo(1.62F, -3.6F, 3.6F, -3.6F);
                path.relativeReflectiveCurveTo(3.6F, 1.62F, 3.6F, 3.6F);
                path.reflectiveCurveTo(13.98F, 15.6F, 12.0F, 15.6F);
                path.close();
                ImageBuilder.addPath(builder, path.nodes, fill);
                settingsIcon = builder.build();
                SettingsIconCache.icon = settingsIcon;
            }
            String settingsTitle = Strings.get(R.string.settings_title, composer);
            int settingsNavChanged = navigatorBits != 256 ? 0 : 1;
            Object onSettings = composer.rememberedValue();
            if (settingsNavChanged != 0 || onSettings == empty) {
                onSettings = new ImportCallbacksAction(navigator, (byte) 22);
                composer.updateRememberedValue(onSettings);
            }
            MenuItem(settingsIcon, settingsTitle, null, (Action) onSettings, composer, 0, 4);
            // spacedString receives a 16 spacing and the section resource and returns the label.
            // The label is drawn in the secondary color with 16 start and 4 bottom padding, so it
            // stands apart from the rows above.
            String docSection = ColumnHelper.spacedString(16.0F, R.string.doc_section, composer, composer, root);
            TextStyle labelStyle = ((BankImportStrings) composer.consume(TypographyLocal.LOCAL)).labelStyle;
            long sectionColor = ((ExtendedColors) composer.consume(ExtendedColorsLocal.LOCAL)).secondary;
            TextComposable.text(docSection, PaddingHelper.sides(root, 16.0F, 0.0F, 0.0F, 4.0F, 6), sectionColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer,
                    48, 0, 131064);
            IconVector helpIcon = HelpOutlineIconCache.icon;
            if (helpIcon == null) {
                // This builder passes true for the flag before 96, where every other icon here
                // passes false. It is the only icon whose name starts with "AutoMirrored".
                ImageBuilder builder = new ImageBuilder("AutoMirrored.Filled.HelpOutline", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
                int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                SolidBrush fill = new SolidBrush(ColorValues.BLACK);
                PathBuilder path = new PathBuilder((byte) 0);
                path.moveTo(11.0F, 18.0F);
                path.relativeHorizontalTo(2.0F);
                path.relativeVerticalTo(-2.0F);
                path.relativeHorizontalTo(-2.0F);
                path.relativeVerticalTo(2.0F);
                path.close();
                path.moveTo(12.0F, 2.0F);
                path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                path.relativeReflectiveCurveTo(4.48F, 10.0F, 10.0F, 10.0F);
                path.relativeReflectiveCurveTo(10.0F, -4.48F, 10.0F, -10.0F);
                path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
                path.close();
                path.moveTo(12.0F, 20.0F);
                path.relativeCurveTo(-4.41F, 0.0F, -8.0F, -3.59F, -8.0F, -8.0F);
                path.relativeReflectiveCurveTo(3.59F, -8.0F, 8.0F, -8.0F);
                path.relativeReflectiveCurveTo(8.0F, 3.59F, 8.0F, 8.0F);
                path.relativeReflectiveCurveTo(-3.59F, 8.0F, -8.0F, 8.0F);
                path.close();
                path.moveTo(12.0F, 6.0F);
                path.relativeCurveTo(-2.21F, 0.0F, -4.0F, 1.79F, -4.0F, 4.0F);
                path.relativeHorizontalTo(2.0F);
                path.relativeCurveTo(0.0F, -1.1F, 0.9F, -2.0F, 2.0F, -2.0F);
                path.relativeReflectiveCurveTo(2.0F, 0.9F, 2.0F, 2.0F);
                path.relativeCurveTo(0.0F, 2.0F, -3.0F, 1.75F, -3.0F, 5.0F);
                path.relativeHorizontalTo(2.0F);
                path.relativeCurveTo(0.0F, -2.25F, 3.0F, -2.5F, 3.0F, -5.0F);
                path.relativeCurveTo(0.0F, -2.21F, -1.79F, -4.0F, -4.0F, -4.0F);
                path.close();
                ImageBuilder.addPath(builder, path.nodes, fill);
                helpIcon = builder.build();
                HelpOutlineIconCache.icon = helpIcon;
            }
            String faqTitle = Strings.get(R.string.doc_faq, composer);
            int faqNavChanged = navigatorBits != 256 ? 0 : 1;
            Object onFaq = composer.rememberedValue();
            if (faqNavChanged != 0 || onFaq == empty) {
                onFaq = new ImportCallbacksAction(navigator, (byte) 23);
                composer.updateRememberedValue(onFaq);
            }
            MenuItem(helpIcon, faqTitle, null, (Action) onFaq, composer, 0, 4);
            IconVector aboutIcon = AboutIcon.get();
            String aboutTitle = Strings.get(R.string.doc_about, composer);
            int aboutNavChanged = navigatorBits != 256 ? 0 : 1;
            Object onAbout = composer.rememberedValue();
            if (aboutNavChanged != 0 || onAbout == empty) {
                onAbout = new ImportCallbacksAction(navigator, (byte) 12);
                composer.updateRememberedValue(onAbout);
            }
            MenuItem(aboutIcon, aboutTitle, null, (Action) onAbout, composer, 0, 4);
            IconVector lockIcon = LockIconCache.icon;
            if (lockIcon == null) {
                ImageBuilder builder = new ImageBuilder("Filled.Lock", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                SolidBrush fill = new SolidBrush(ColorValues.BLACK);
                PathBuilder path = new PathBuilder((byte) 0);
                path.moveTo(18.0F, 8.0F);
                path.relativeHorizontalTo(-1.0F);
                path.lineTo(17.0F, 6.0F);
                path.relativeCurveTo(0.0F, -2.76F, -2.24F, -5.0F, -5.0F, -5.0F);
                path.reflectiveCurveTo(7.0F, 3.24F, 7.0F, 6.0F);
                path.relativeVerticalTo(2.0F);
                path.lineTo(6.0F, 8.0F);
                path.relativeCurveTo(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                path.relativeVerticalTo(10.0F);
                path.relativeCurveTo(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                path.relativeHorizontalTo(12.0F);
                path.relativeCurveTo(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.lineTo(20.0F, 10.0F);
                path.relativeCurveTo(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                path.close();
                path.moveTo(12.0F, 17.0F);
                path.relativeCurveTo(-1.1F, 0.0F, -2.0F, -0.9F, -2.0F, -2.0F);
                path.relativeReflectiveCurveTo(0.9F, -2.0F, 2.0F, -2.0F);
                path.relativeReflectiveCurveTo(2.0F, 0.9F, 2.0F, 2.0F);
                path.relativeReflectiveCurveTo(-0.9F, 2.0F, -2.0F, 2.0F);
                path.close();
                path.moveTo(15.1F, 8.0F);
                path.lineTo(8.9F, 8.0F);
                path.lineTo(8.9F, 6.0F);
                path.relativeCurveTo(0.0F, -1.71F, 1.39F, -3.1F, 3.1F, -3.1F);
                path.relativeCurveTo(1.71F, 0.0F, 3.1F, 1.39F, 3.1F, 3.1F);
                path.relativeVerticalTo(2.0F);
                path.close();
                ImageBuilder.addPath(builder, path.nodes, fill);
                lockIcon = builder.build();
                LockIconCache.icon = lockIcon;
            }
            String privacyTitle = Strings.get(R.string.doc_privacy, composer);
            int privacyNavChanged = navigatorBits != 256 ? 0 : 1;
            Object onPrivacy = composer.rememberedValue();
            if (privacyNavChanged != 0 || onPrivacy == empty) {
                onPrivacy = new ImportCallbacksAction(navigator, (byte) 13);
                composer.updateRememberedValue(onPrivacy);
            }
            MenuItem(lockIcon, privacyTitle, null, (Action) onPrivacy, composer, 0, 4);
            IconVector termsIcon = TermsIcon.get();
            String termsTitle = Strings.get(R.string.doc_terms, composer);
            int termsNavChanged = navigatorBits != 256 ? 0 : 1;
            Object onTerms = composer.rememberedValue();
            if (termsNavChanged != 0 || onTerms == empty) {
                onTerms = new ImportCallbacksAction(navigator, (byte) 14);
                composer.updateRememberedValue(onTerms);
            }
            MenuItem(termsIcon, termsTitle, null, (Action) onTerms, composer, 0, 4);
            // Like the overview, the list ends with an 80-unit spacer, followed by end calls for
            // the list column and the outer column in reverse order.
            SignedAmountLayout.Spacer(composer, SizeModifiers.height(root, 80.0F));
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block keeps all three original arguments and the caller's mask, so a restart
        // re-runs the same change checks.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new MenuAction(appComponent, bookManager, navigator, changed, (byte) 1);
        }
    }

    public static final void SettingsScreen(AppComponent appComponent, Navigator navigator, Composer composer, int changed) {
        composer.startRestartGroup(-690505724);
        // Only appComponent is added to dirty. The navigator is never compared, so the mask 3 with
        // value 2 means appComponent was reported unchanged and bit 0 is clear.
        int dirty = changed | (composer.changedInstance(appComponent) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            FinanceRepository repo = appComponent.repository();
            // The context comes from a composition local and is used for the language setting: it
            // is read once here and handed to the language card.
            Context context = (Context) composer.consume(ContextLocal.CONTEXT);
            Object rememberedScope = composer.rememberedValue();
            EmptyValue empty = Composer.Empty;
            if (rememberedScope == empty) {
                rememberedScope = DocFetcher.rememberScope(composer);
                composer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            // TRUE for capture, 1 for the budget start day and 60 for the sync interval are passed
            // as starting values to collectWithInitial. The source and currency collectors below
            // take none.
            Boolean enabledDefault = Boolean.TRUE;
            Object[] captureKeys = new Object[0];
            boolean repoChanged = composer.changedInstance(repo);
            Object captureLoader = composer.rememberedValue();
            if (repoChanged || captureLoader == empty) {
                captureLoader = new ImportLoader(repo, null, (byte) 22);
                composer.updateRememberedValue(captureLoader);
            }
            MutableValue captureEnabled = StateHelper.collectWithInitial(repo, enabledDefault, captureKeys, (ValueCallback) captureLoader, composer, 48);
            Integer startDayDefault = 1;
            Object[] budgetKeys = new Object[0];
            boolean repoChangedForBudget = composer.changedInstance(repo);
            Object budgetLoader = composer.rememberedValue();
            if (repoChangedForBudget || budgetLoader == empty) {
                budgetLoader = new ImportLoader(repo, null, (byte) 24);
                composer.updateRememberedValue(budgetLoader);
            }
            MutableValue budgetStartDay = StateHelper.collectWithInitial(repo, startDayDefault, budgetKeys, (ValueCallback) budgetLoader, composer, 48);
            Object[] sourceKeys = new Object[0];
            // The source loader is rebuilt when the appComponent slot equals 4 (reported changed)
            // or its instance differs, and kept otherwise. The && makes a 4 skip the instance
            // check.
            int appChanged = (dirty & 0xe) != 4 && !composer.changedInstance(appComponent) ? 0 : 1;
            Object sourceLoader = composer.rememberedValue();
            if (appChanged != 0 || sourceLoader == empty) {
                sourceLoader = new AppLoader(appComponent, null, (byte) 0);
                composer.updateRememberedValue(sourceLoader);
            }
            // The capture source comes from an AppLoader over appComponent rather than a
            // repository loader, yet the repository is still passed as the collector's first
            // argument.
            MutableValue captureSource = StateHelper.collect(repo, sourceKeys, (ValueCallback) sourceLoader, composer);
            Integer intervalDefault = 60;
            Object[] intervalKeys = new Object[0];
            boolean repoChangedForInterval = composer.changedInstance(repo);
            Object intervalLoader = composer.rememberedValue();
            if (repoChangedForInterval || intervalLoader == empty) {
                intervalLoader = new ImportLoader(repo, null, (byte) 25);
                composer.updateRememberedValue(intervalLoader);
            }
            MutableValue syncInterval = StateHelper.collectWithInitial(repo, intervalDefault, intervalKeys, (ValueCallback) intervalLoader, composer, 48);
            // The app language is read from AppLocaleStore once per slot with no key. Later
            // recompositions reuse the first value without reading it again.
            Object rememberedLanguage = composer.rememberedValue();
            if (rememberedLanguage == empty) {
                rememberedLanguage = AppLocaleStore.getAppLanguage(context);
                composer.updateRememberedValue(rememberedLanguage);
            }
            String language = (String) rememberedLanguage;
            Object[] currencyKeys = new Object[0];
            boolean repoChangedForCurrency = composer.changedInstance(repo);
            Object currencyLoader = composer.rememberedValue();
            if (repoChangedForCurrency || currencyLoader == empty) {
                currencyLoader = new ImportLoader(repo, null, (byte) 23);
                composer.updateRememberedValue(currencyLoader);
            }
            MutableValue mainCurrency = StateHelper.collect(repo, currencyKeys, (ValueCallback) currencyLoader, composer);
            FillModifier fillAll = SizeModifiers.FILL_ALL;
            HorizontalAlignment columnAlignment = Alignments.COLUMN_HORIZONTAL;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.COLUMN_DEFAULT, columnAlignment, composer, 0);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap locals = composer.currentLocals();
            Modifier materialized = ComposeScope.materialize(composer, fillAll);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            ComposeNodeMarker nodeFactory = UiNodeFactories.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeSetters.SET_MEASURE_POLICY;
            ComposeRuntime.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocals = ComposeSetters.SET_LOCALS;
            ComposeRuntime.set(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            KeyHashSetter setKeyHash = ComposeSetters.SET_KEY_HASH;
            ComposeRuntime.set(setKeyHash, composer, keyHashValue);
            ComposeRuntime.applyKeyHash(composer);
            NodeSetter setModifier = ComposeSetters.SET_MODIFIER;
            ComposeRuntime.set(setModifier, composer, materialized);
            ImportScaffold.topBar(ComposableSingletons.SETTINGS_TITLE, null, null, null, 0.0F, null, null, composer, 6, 254);
            ScrollState scrollState = RowScopeHelper.rememberScroll(composer);
            FillTag root = FillTag.INSTANCE;
            // Unlike the other screens, this content column is padded 16 on every side. Its cards
            // are spaced 16 apart by the arrangement below.
            Modifier contentModifier = PaddingHelper.all(RowScopeHelper.verticalScroll(root, scrollState), 16.0F);
            ColumnMeasurePolicy sectionPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(16.0F, new SpacingAlignment((byte) 0)), columnAlignment, composer, 6);
            int sectionKeyHash = Long.hashCode(composer.compoundKeyHash);
            PersistentCompositionLocalMap sectionLocals = composer.currentLocals();
            Modifier sectionMaterialized = ComposeScope.materialize(composer, contentModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeRuntime.set(setMeasurePolicy, composer, sectionPolicy);
            ComposeRuntime.set(setLocals, composer, sectionLocals);
            ColumnHelper.setKeyHash(sectionKeyHash, composer, setKeyHash, composer);
            ComposeRuntime.set(setModifier, composer, sectionMaterialized);
            // Each settings card gets a localized title and a keyed composable lambda for its
            // body. The trailing 3072 and 6 are passed the same way for every card.
            SignedAmountLayout.ContentCard(Strings.get(R.string.settings_language, composer), null, null,
                    ComposableLambdaHelper.lambda(-609275929, new LanguageAction(language, context, (byte) 0), composer), composer, 3072, 6);
            // The main-currency card receives the scope, the repository and the collected currency
            // value, and the capture card receives both the enabled flag and the capture source.
            // These values are read inside the lambdas, not here.
            SignedAmountLayout.ContentCard(Strings.get(R.string.settings_main_currency, composer), null, null,
                    ComposableLambdaHelper.lambda(214364254, new CurrencyAction(coroutineScope, repo, mainCurrency, (byte) 0), composer), composer, 3072, 6);
            SignedAmountLayout.ContentCard(Strings.get(R.string.nav_capture, composer), null, null,
                    ComposableLambdaHelper.lambda(-1791126625, new NotifyAction(coroutineScope, repo, captureEnabled, captureSource, (byte) 4), composer), composer, 3072, 6);
            SignedAmountLayout.ContentCard(Strings.get(R.string.budget_title, composer), null, null,
                    ComposableLambdaHelper.lambda(498349792, new CurrencyAction(budgetStartDay, coroutineScope, repo), composer), composer, 3072, 6);
            SignedAmountLayout.ContentCard(Strings.get(R.string.settings_sync_how_often, composer), null, null,
                    ComposableLambdaHelper.lambda(-1507141087, new CurrencyAction(coroutineScope, repo, syncInterval, (byte) 2), composer), composer, 3072, 6);
            // The about card's body is a static composable singleton, so it has no captured state.
            SignedAmountLayout.ContentCard(Strings.get(R.string.settings_about, composer), null, null, ComposableSingletons.ABOUT_CONTENT, composer, 3072, 6);
            SignedAmountLayout.Spacer(composer, SizeModifiers.height(root, 80.0F));
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block carries navigator even though this screen never reads it, so the
            // same arguments come back on a restart.
            scope.block = new ImportScreenAction(appComponent, navigator, changed, (byte) 8);
        }
    }

    // Bit flags: 1 = Alt, 2 = Ctrl, 4 = Meta, 8 = Shift
    public static final int getModifiers(KeyEvent event) {
        // Each pressed modifier adds its own bit. For example, Ctrl plus Shift gives 2 | 8 = 10,
        // and no modifiers gives 0.
        return (event.isAltPressed() ? 1 : 0) | (event.isCtrlPressed() ? 2 : 0) | (event.isMetaPressed() ? 4 : 0)
                | (event.isShiftPressed() ? 8 : 0);
    }
}
