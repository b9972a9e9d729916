/*
 * Draws the parts of a transaction form through a Composer: account chips, an amount field, a
 * category dialog, a currency row, a date field with a picker dialog, a save bar, a suggestion
 * list and a type selector. It also holds a text-input check and two builders for float animation
 * state. Each drawing function opens a group with W, folds each argument's composer.f/g/h/d result
 * into an int change mask, and asks composer.N whether to draw. If drawing is skipped, only
 * composer.Q runs. Most of them open a container node with Y, set its policy, locals, key hash and
 * modifier, emit children, and close it with p(true). Each one ends by storing in scope.d of
 * composer.r() an updater object built from its own arguments and masks.
 */
package unnamed;

import android.content.res.Configuration;

import com.hermansenlabs.saldo.R;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import kotlin.Pair;

/**
 * Holds only static members and is abstract, so it is not instantiated directly.
 */
public abstract class TransactionFormKt {
    /**
     * Draws a label, a flow row of account chips and, when account names repeat, a small notice
     * below. With zero or one item nothing is drawn and the method returns early. The changed and
     * changed1 masks come from the caller: bit 1 of changed selects the keep-arguments path, and
     * bit 16 of changed1 asks for the default label.
     */
    public static final void AccountItemsSection(List items, String selectedAccount, ChangeHandler onEditAccount,
                                                 Modifier modifier, String label, Composer composer, int changed, int changed1) {
        int i;
        String label2;
        Modifier modifier2;
        // Calling getClass on a null argument throws NullPointerException, so null items or
        // onEditAccount fail here before anything is drawn.
        items.getClass();
        onEditAccount.getClass();
        composer.W(964244921);
        // Each argument adds one of two bit values to the mask, depending on what composer.f or
        // composer.h reports. The modifier is never passed to composer; the constant 3072 is ORed
        // in its place in the mask.
        int changed2 = changed | (composer.f(items) ? 4 : 2) | (composer.f(selectedAccount) ? 32 : 16)
                | (composer.h(onEditAccount) ? 256 : 128) | 3072;
        // With bit 16 of changed1 clear the caller's label is checked (16384 or 8192). Otherwise
        // the label slot always gets 8192, because a default label is loaded later.
        if ((changed1 & 16) == 0) {
            label2 = label;
            i = composer.f(label) ? 16384 : 8192;
        } else {
            label2 = label;
            i = 8192;
        }
        int changed3 = changed2 | i;
        // Bit 1 of the mask plus the comparison of the masked bits decide, through composer.N,
        // whether the body is drawn; when it is not, the else branch at the end only calls
        // composer.Q.
        if (composer.N(changed3 & 1, (changed3 & 9363) != 9362)) {
            composer.S();
            FillTag fillTag = FillTag.INSTANCE;
            // The passed modifier is kept only when bit 1 of changed is set and composer.x() is
            // false. On the other path it is replaced by FillTag.INSTANCE whatever the caller
            // gave. For example, changed = 0 always takes that default path.
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
                // -57345 is ~57344 (0xE000), so this clears the bits the label check set (8192 or
                // 16384) when the default label is in use.
                changed3 = (changed1 & 16) != 0 ? changed3 & -57345 : changed3;
                modifier2 = modifier;
            } else {
                if ((changed1 & 16) != 0) {
                    label2 = StringResources.load(R.string.label_account, composer);
                    changed3 &= -57345;
                }
                modifier2 = fillTag;
            }
            composer.q();
            // Returning here skips the container node entirely, so no p(true) is owed. The updater
            // still gets the resolved modifier and label, marked with byte 0 instead of the byte 1
            // used at the normal end.
            if (items.size() <= 1) {
                RecomposeScope scope = composer.r();
                if (scope != null) {
                    scope.d = new AccountItemsUpdater(items, selectedAccount, onEditAccount, modifier2, label2, changed,
                            changed1, (byte) 0);
                }
                return;
            }
            // The map holds a count per group of items. For example, names Cash, Cash, Bank give
            // {Cash=2, Bank=1}, which sets duplicateAccounts below.
            Map map = DocFetcher.countGroups(new AccountNameGrouping(items, (byte) 20));
            // Several accounts share one name when any group counts more than one entry
            boolean duplicateAccounts = false;
            if (!map.isEmpty()) {
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    if (((Number) ((Map.Entry) it.next()).getValue()).intValue() > 1) {
                        duplicateAccounts = true;
                        break;
                    }
                }
            }
            // Collects the currency field of every item. The set/list round trip at the next step
            // counts distinct values: EUR, EUR, USD gives 2, so hasMultiple is true, while EUR,
            // EUR gives 1 and false.
            List accountIds = new ArrayList(CollectionsUtil.collectionSizeOrDefault(items));
            Iterator it2 = items.iterator();
            while (it2.hasNext()) {
                accountIds.add(((ImportResultItem) it2.next()).currency);
            }
            boolean hasMultiple = IndexChecks.toList(IndexChecks.toMutableSet(accountIds)).size() > 1;
            // Created new on every drawn pass and never stored through composer.K/e0, so whatever
            // the chip content puts in it does not carry over to the next pass.
            Map expandedAccounts = new LinkedHashMap();
            ComposedMeasurePolicy policy = LayoutHelper.columnPolicy(ThemePalette.top, ArrangementTags.start, composer, 0);
            int hash = Long.hashCode(composer.T);
            ComposeNode l = composer.l();
            Modifier c = ComposeScope.materializeModifier(composer, modifier2);
            ColorSchemeHolder.companion.getClass();
            composer.Y();
            // When composer.S is set, a fresh node comes from nodeFactory; otherwise h0 is called
            // on the current one. The four update calls after this must follow the node step.
            if (composer.S) {
                composer.k(ComposeNodeMarker.nodeFactory);
            } else {
                composer.h0();
            }
            // The setters run in a fixed order, the same in every function here: measure policy,
            // local map, key hash (then updateKeyHash), and modifier last.
            ComposerHelper.update(ComposeSetters.setMeasurePolicy, composer, policy);
            ComposerHelper.update(ComposeSetters.setLocalMap, composer, l);
            ComposerHelper.update(ComposeSetters.setKeyHash, composer, Integer.valueOf(hash));
            ComposerHelper.updateKeyHash(composer);
            ComposerHelper.update(ComposeSetters.setModifier, composer, c);
            CompositionLocal typographyKey = StringsLocal.LOCAL;
            TextStyle labelStyle = ((TypeScale) composer.j(typographyKey)).headerStyle;
            CompositionLocal colorsKey = ColorsLocal.LOCAL;
            // changed3 >> 12 & 14 moves the label bits into the text call's first slot. For
            // example, 16384 >> 12 = 4 and 8192 >> 12 = 2, and both survive & 14.
            TextComposable.text(label2, null, ((ColorPalette) composer.j(colorsKey)).secondaryColor, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, labelStyle, composer, changed3 >> 12 & 14, 0, 131066);
            SignedAmountLayout.Spacer(composer, PaddingHelper.all(fillTag, 2.0F));
            // The chips sit 8 apart in a flow row. Their content receives the group counts, the
            // per-pass expanded map, the selection, the edit handler and the multi-currency flag.
            FlowRowLayout.flowRow(null, new SpacedArrangement(8.0F, new Diagnostics((byte) 0)), null, null, 0, 0,
                    ComposableLambdaFactory.create(-391026732, new AccountChipsContent(items, map, expandedAccounts,
                            selectedAccount, onEditAccount, hasMultiple), composer), composer, 1572912, 61);
            // Both branches open a group with V under different keys and close it with p(false),
            // so the notice's group never lines up with the empty branch's group.
            if (duplicateAccounts) {
                composer.V(303894401);
                SignedAmountLayout.Spacer(composer, PaddingHelper.all(fillTag, 2.0F));
                String sameNameText = StringResources.load(R.string.account_same_name, composer);
                TextStyle smallStyle = ((TypeScale) composer.j(typographyKey)).smallStyle;
                TextComposable.text(sameNameText, null, ((ColorPalette) composer.j(colorsKey)).secondaryColor, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, smallStyle, composer, 0, 0, 131066);
                composer.p(false);
            } else {
                composer.V(304157715);
                composer.p(false);
            }
            // Closes the container node opened at composer.Y(); it pairs with that call only, not
            // with the V groups.
            composer.p(true);
        } else {
            // On a skipped pass the label stays as passed and the modifier argument is kept for
            // the updater.
            composer.Q();
            modifier2 = modifier;
        }
        RecomposeScope scope = composer.r();
        if (scope == null) {
            return;
        }
        AccountItemsUpdater updater = new AccountItemsUpdater(items, selectedAccount, onEditAccount, modifier2, label2,
                changed, changed1, (byte) 1);
        scope.d = updater;
    }

    /**
     * Draws a column holding a full-width outlined text field, with the label and currency as text
     * slots. When z is true, an error line is added under the field. The field's value and changes
     * go straight to value and onValueChange.
     */
    public static final void AmountField(final String value, final String currency,
                                         final ChangeHandler onValueChange, Modifier modifier,
                                         String label, final boolean z, Composer composer, int i, int i2) {
        int i3;
        String label2;
        Modifier modifier2;
        value.getClass();
        currency.getClass();
        onValueChange.getClass();
        composer.W(-185239895);
        int changed = (composer.f(value) ? 4 : 2) | i | (composer.f(currency) ? 32 : 16);
        // onValueChange adds its bit only when the caller left bits 384 of i clear. Otherwise the
        // caller's own bits for that slot stay as given.
        int changed2 = ((i & 384) == 0 ? changed | (composer.h(onValueChange) ? 256 : 128) : changed) | 3072;
        if ((i2 & 16) == 0) {
            label2 = label;
            i3 = composer.f(label) ? 16384 : 8192;
        } else {
            label2 = label;
            i3 = 8192;
        }
        // z adds 131072 when composer.g reports it and 65536 otherwise. These are the bits later
        // shifted into the text field's second mask.
        int changed3 = changed2 | i3 | (composer.g(z) ? 131072 : 65536);
        if (composer.N(changed3 & 1, (changed3 & 74899) != 74898)) {
            composer.S();
            FillTag companion = FillTag.INSTANCE;
            if ((i & 1) != 0 && !composer.x()) {
                composer.Q();
                // -57345 clears 0xE000, the label bits, when the default label replaces the
                // argument. The same rule is used in AccountItemsSection.
                changed3 = (i2 & 16) != 0 ? changed3 & -57345 : changed3;
                modifier2 = modifier;
            } else {
                if ((i2 & 16) != 0) {
                    label2 = StringResources.load(R.string.label_amount, composer);
                    changed3 &= -57345;
                }
                modifier2 = companion;
            }
            composer.q();
            ComposedMeasurePolicy policy = LayoutHelper.columnPolicy(ThemePalette.top, ArrangementTags.start, composer, 0);
            int hash = Long.hashCode(composer.T);
            ComposeNode l = composer.l();
            Modifier c = ComposeScope.materializeModifier(composer, modifier2);
            ColorSchemeHolder.companion.getClass();
            composer.Y();
            if (composer.S) {
                composer.k(ComposeNodeMarker.nodeFactory);
            } else {
                composer.h0();
            }
            ComposerHelper.update(ComposeSetters.setMeasurePolicy, composer, policy);
            ComposerHelper.update(ComposeSetters.setLocalMap, composer, l);
            ComposerHelper.update(ComposeSetters.setKeyHash, composer, Integer.valueOf(hash));
            ComposerHelper.updateKeyHash(composer);
            ComposerHelper.update(ComposeSetters.setModifier, composer, c);
            KeyboardConfig keyboardConfig = new KeyboardConfig(9, 123);
            Modifier fieldModifier = ModifierSizes.fillMaxWidth(companion, 1.0F);
            ComposableLambda labelContent = ComposableLambdaFactory.create(1827482937, new TextLambda(label2, (byte) 12),
                    composer);
            ComposableLambda currencyContent = ComposableLambdaFactory.create(-2014147929,
                    new TextLambda(currency, (byte) 13), composer);
            // The modifier parameter is overwritten with the resolved value so that the updater at
            // the end receives it; on the skip path it keeps the caller's value.
            modifier = modifier2;
            // The mask arithmetic moves bits into the callee's slots. onValueChange's 256 or 128
            // >> 3 becomes 32 or 16 in slot 112, and z's 131072 or 65536 >> 6 becomes 2048 or 1024
            // in slot 7168.
            TextFieldComposable.outlinedTextField(value, onValueChange, fieldModifier, false, null, labelContent, null,
                    currencyContent, z, null, keyboardConfig, null, true, 0, 0, null, null, composer,
                    changed3 & 14 | 1573248 | changed3 >> 3 & 112, changed3 >> 6 & 7168 | 12779568, 8214456);
            // The error text is loaded only when z is true. It is drawn in the palette's error
            // color with 16 and 4 as the first two padding values.
            if (z) {
                composer.V(881289558);
                String invalidText = StringResources.load(R.string.txn_amount_invalid, composer);
                TextStyle smallStyle = ((TypeScale) composer.j(StringsLocal.LOCAL)).smallStyle;
                long errorColor = ((ColorPalette) composer.j(ColorsLocal.LOCAL)).errorColor;
                TextComposable.text(invalidText, PaddingHelper.sides(companion, 16.0F, 4.0F, 0.0F, 0.0F, 12),
                        errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, smallStyle, composer, 48, 0, 131064);
                composer.p(false);
            } else {
                composer.V(881557987);
                composer.p(false);
            }
            composer.p(true);
        } else {
            // When drawing is skipped, label2 and the modifier are the caller's values, and the
            // updater stores them unchanged.
            composer.Q();
        }
        RecomposeScope scope = composer.r();
        if (scope != null) {
            AmountFieldUpdater updater = new AmountFieldUpdater(value, currency, onValueChange, modifier, label2, z, i, i2);
            scope.d = updater;
        }
    }

    /**
     * Builds a float state whose velocity is taken from the argument unless bit 2 of defaultsMask
     * is set. For example, (1f, 5f, 2) gives velocity 0 and (1f, 5f, 0) gives 5. Both frame times
     * start at Long.MIN_VALUE and running starts false.
     */
    public static AnimatedValueState createFloatState(float value, float velocity, int defaultsMask) {
        float initialVelocity = (defaultsMask & 2) != 0 ? 0.0F : velocity;
        Float boxedValue = value;
        VelocityVector velocityVector = new VelocityVector(initialVelocity);
        ValueConverter converter = VectorConverters.FLOAT;
        return new AnimatedValueState(converter, boxedValue, velocityVector, Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    /**
     * Shows an alert dialog titled with the label, with an optional icon slot and a body built
     * from suggestions, recent, s, onSelect and trailingIcon. trailingIcon is passed both as the
     * dialog's first argument and to the dismiss button content.
     */
    public static final void CategoryPicker(List suggestions, final List recent,
                                            String s, String label, ChangeHandler onSelect,
                                            ComposableFunction trailingIcon, ComposableFunction icon,
                                            Composer composer, int i, int i2) {
        int i4;
        String label2;
        int i3;
        ComposableFunction icon2;
        suggestions.getClass();
        recent.getClass();
        onSelect.getClass();
        trailingIcon.getClass();
        composer.W(1200684281);
        int i5 = i | (composer.f(suggestions) ? 4 : 2);
        // recent is checked only when the caller left bits 48 of i clear, so a caller that fills
        // that slot itself keeps its bits.
        int i6 = ((i & 48) == 0 ? i5 | (composer.f(recent) ? 32 : 16) : i5) | (composer.f(s) ? 256 : 128);
        if ((i2 & 8) == 0) {
            label2 = label;
            i4 = composer.f(label) ? 2048 : 1024;
        } else {
            label2 = label;
            i4 = 1024;
        }
        int i7 = i6 | i4 | (composer.h(onSelect) ? 16384 : 8192);
        // Bit 64 of i2 marks the icon as defaulted. The icon slot then gets 1572864, and icon2
        // becomes null on the default path, so no icon is drawn.
        int iconDefault = i2 & 64;
        if (iconDefault != 0) {
            i3 = i7 | 1572864;
            icon2 = icon;
        } else {
            icon2 = icon;
            i3 = i7 | (composer.h(icon) ? 1048576 : 524288);
        }
        if (composer.N(i3 & 1, (599187 & i3) != 599186)) {
            composer.S();
            ComposableLambda iconContent = null;
            if ((i & 1) != 0 && !composer.x()) {
                composer.Q();
            } else {
                // Unlike the other label defaults here, the mask bits of the label are not cleared
                // after loading the resource string.
                if ((i2 & 8) != 0) {
                    label2 = StringResources.load(R.string.label_category, composer);
                }
                if (iconDefault != 0) {
                    icon2 = null;
                }
            }
            composer.q();
            // A null icon leaves iconContent null, so alertDialog receives no icon slot. The
            // V/p(false) pair is still emitted so that the group structure stays the same either
            // way.
            if (icon2 == null) {
                composer.V(1098544038);
                composer.p(false);
            } else {
                composer.V(1098544039);
                iconContent = ComposableLambdaFactory.create(473474182, new IconSlotContent(icon2, trailingIcon, (byte) 24),
                        composer);
                composer.p(false);
            }
            // All slot contents are built with ComposableLambdaFactory.create under fixed keys,
            // and the body content carries the same five inputs that the picker received.
            DialogLayout.alertDialog(trailingIcon,
                    ComposableLambdaFactory.create(-1336690879, new DismissButtonContent(trailingIcon, (byte) 7), composer),
                    null, iconContent,
                    ComposableLambdaFactory.create(-564966075, new TextLambda(label2, (byte) 9), composer),
                    ComposableLambdaFactory.create(-372034874,
                            new SuggestionsUpdater(suggestions, recent, s, onSelect, trailingIcon), composer),
                    null, 0L, 0L, 0L, 0L, null, composer, 1769526, 16276);
        } else {
            composer.Q();
        }
        RecomposeScope scope = composer.r();
        if (scope != null) {
            CategoryPickerUpdater updater = new CategoryPickerUpdater(suggestions, recent, s, label2, onSelect,
                    trailingIcon, icon2, i, i2);
            scope.d = updater;
        }
    }

    /**
     * Draws a column with the main-currency heading and a flow row whose content gets the label,
     * the currency and the change handler. The modifier parameter does not reach the layout: the
     * container always uses FillTag.INSTANCE.
     */
    public static final void CurrencySettingRow(final String currency, ChangeHandler onCurrencyChange,
                                                Modifier modifier, String label, Composer composer, int i, int i2) {
        int i3;
        String label2;
        String label3;
        Modifier modifier2;
        onCurrencyChange.getClass();
        composer.W(2034474670);
        int i4 = i | (composer.f(currency) ? 4 : 2);
        // onCurrencyChange adds its bit only when the caller left bits 48 of i clear.
        if ((i & 48) == 0) {
            i4 |= composer.h(onCurrencyChange) ? 32 : 16;
        }
        int i5 = i4 | 384;
        int labelDefault = i2 & 8;
        if (labelDefault != 0) {
            // This branch ORs into i4 rather than i5. Because 3456 = 2048 + 1024 + 384, the 384 of
            // i5 is already included.
            i3 = i4 | 3456;
            label2 = label;
        } else {
            label2 = label;
            i3 = i5 | (composer.f(label) ? 2048 : 1024);
        }
        // When drawing proceeds with a defaulted label, the label becomes null rather than a
        // resource string, and that null is what the row content and the updater receive.
        if (composer.N(i3 & 1, (i3 & 1171) != 1170)) {
            if (labelDefault != 0) {
                label2 = null;
            }
            ComposedMeasurePolicy policy = LayoutHelper.columnPolicy(ThemePalette.top, ArrangementTags.start, composer, 0);
            int hash = Long.hashCode(composer.T);
            ComposeNode l = composer.l();
            FillTag fillTag = FillTag.INSTANCE;
            Modifier c = ComposeScope.materializeModifier(composer, fillTag);
            ColorSchemeHolder.companion.getClass();
            composer.Y();
            if (composer.S) {
                composer.k(ComposeNodeMarker.nodeFactory);
            } else {
                composer.h0();
            }
            ComposerHelper.update(ComposeSetters.setMeasurePolicy, composer, policy);
            ComposerHelper.update(ComposeSetters.setLocalMap, composer, l);
            ComposerHelper.update(ComposeSetters.setKeyHash, composer, Integer.valueOf(hash));
            ComposerHelper.updateKeyHash(composer);
            ComposerHelper.update(ComposeSetters.setModifier, composer, c);
            String title = StringResources.load(R.string.settings_main_currency, composer);
            TextStyle headerStyle = ((TypeScale) composer.j(StringsLocal.LOCAL)).headerStyle;
            TextComposable.text(title, null, ((ColorPalette) composer.j(ColorsLocal.LOCAL)).secondaryColor, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, headerStyle, composer, 0, 0, 131066);
            SignedAmountLayout.Spacer(composer, PaddingHelper.all(fillTag, 2.0F));
            label3 = label2;
            FlowRowLayout.flowRow(null, new SpacedArrangement(8.0F, new Diagnostics((byte) 0)), null, null, 0, 0,
                    ComposableLambdaFactory.create(-326691255, new RecentContent(label3, currency, onCurrencyChange, (byte) 5),
                            composer), composer, 1572912, 61);
            composer.p(true);
            // On the drawn path the updater is given FillTag.INSTANCE as the modifier, not the
            // argument.
            modifier2 = fillTag;
        } else {
            composer.Q();
            modifier2 = modifier;
            label3 = label2;
        }
        RecomposeScope scope = composer.r();
        if (scope != null) {
            scope.d = new CurrencySettingUpdater(currency, onCurrencyChange, modifier2, label3, i, i2);
        }
    }

    /**
     * Shows the value in a chip with a date icon and opens a date picker dialog while the
     * remembered showDialog flag is true. Only the confirm button content receives onValueChange,
     * together with the picker state and the flag.
     */
    public static final void DatePickerField(final String value, final ChangeHandler onValueChange,
                                             Modifier modifier, Composer composer, int i) {
        Modifier modifier2;
        value.getClass();
        onValueChange.getClass();
        composer.W(1048700841);
        int i3 = (composer.f(value) ? 4 : 2) | i;
        int i2 = ((i & 48) == 0 ? i3 | (composer.h(onValueChange) ? 32 : 16) : i3) | 384;
        if (composer.N(i2 & 1, (i2 & 147) != 146)) {
            // composer.K returns the stored slot value, and Composer.Empty there means nothing has
            // been stored yet. The new state is then saved with e0, so later passes reuse the same
            // showDialog object.
            Object rememberedValue = composer.K();
            EmptyValue empty = Composer.Empty;
            if (rememberedValue == empty) {
                rememberedValue = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.e0(rememberedValue);
            }
            MutableStateBox showDialog = (MutableStateBox) rememberedValue;
            // The chip's click handler is created once around showDialog and reused through the
            // same K/e0 pattern, so the chip never gets a new handler instance.
            Object rememberedValue2 = composer.K();
            if (rememberedValue2 == empty) {
                rememberedValue2 = new SuspendLambdaHolder(showDialog, (byte) 12);
                composer.e0(rememberedValue2);
            }
            TextHelper.chip((ComposableFunction) rememberedValue2,
                    ComposableLambdaFactory.create(-411632116, new TextLambda(value, (byte) 10), composer), false,
                    StaticContents.dateIcon, null, null, null, null, composer, 25014);
            if ((Boolean) showDialog.getValue()) {
                composer.V(255096411);
                YearMonthUtils yearMonthUtils = YearMonthUtils.INSTANCE;
                // An unparsable value gives null, and today's date is used instead. The chosen day
                // is turned into milliseconds at 00:00 UTC, so day N after the epoch becomes N ×
                // 86,400,000.
                LocalDate localDate = YearMonthUtils.parseDate(value);
                // The same millisecond value l is passed twice to the state factory and checked
                // twice in the change test below.
                Long l = (localDate == null ? LocalDate.now() : localDate).atStartOfDay(ZoneOffset.UTC).toInstant()
                        .toEpochMilli();
                YearBounds yearBounds = PickerDefaults.yearBounds;
                DateFilter dateFilter = PickerSettings.selectableDates;
                DisplayModeValue displayMode = PickerSettings.displayMode;
                composer.V(2088426481);
                // Takes the first locale of the current Configuration inside its own V/p(false)
                // group. The locale feeds both the saver's restore step and the state factory.
                Locale locale = ((Configuration) composer.j(AndroidLocals.configuration)).getLocales().get(0);
                composer.p(false);
                Object[] inputs = new Object[0];
                StateSaver saver = SaverFactory.listSaver(new IntSetter((byte) 5),
                        new SaverRestore(displayMode, locale, (byte) 16));
                // If any checked input differs from the last pass, the state factory is rebuilt
                // and stored. rememberSaveable gets an empty inputs array, so only this factory
                // and the list saver shape the state.
                boolean changed = composer.f(l) | composer.f(l) | composer.h(dateFilter) | composer.d(0)
                        | composer.f(displayMode) | composer.h(locale);
                Object rememberedValue3 = composer.K();
                if (changed || rememberedValue3 == empty) {
                    rememberedValue3 = new DatePickerStateFactory(l, l, dateFilter, displayMode, locale, (byte) 3);
                    composer.e0(rememberedValue3);
                }
                DatePickerStateHolder state = (DatePickerStateHolder) SaveableState.rememberSaveable(inputs, saver,
                        (ComposableFunction) rememberedValue3, composer, 0);
                // PickerSettings.displayMode is written into the state when it or another input
                // changes, so a mode the user switched to stays until then.
                if (changed) {
                    state.displayModeState.setValue(displayMode);
                }
                // The dismiss handler is remembered once around showDialog, in the same way as the
                // chip's click handler.
                Object rememberedValue4 = composer.K();
                if (rememberedValue4 == empty) {
                    rememberedValue4 = new SuspendLambdaHolder(showDialog, (byte) 13);
                    composer.e0(rememberedValue4);
                }
                // The dialog receives the dismiss handler, a confirm button (state, onValueChange,
                // showDialog), a cancel button (showDialog) and the picker content bound to the
                // same state.
                DatePickerDialogs.dialog((ComposableFunction) rememberedValue4,
                        ComposableLambdaFactory.create(712936790,
                                new ConfirmButtonContent(state, onValueChange, showDialog, (byte) 17), composer),
                        null,
                        ComposableLambdaFactory.create(6340184, new CancelButtonContent(showDialog, (byte) 6), composer),
                        null, null, null,
                        ComposableLambdaFactory.create(-1011883923, new DatePickerContent(state, (byte) 8), composer),
                        composer, 100666422);
                composer.p(false);
            } else {
                composer.V(256324569);
                composer.p(false);
            }
            // The modifier parameter is never used for layout here. On the drawn path the updater
            // gets FillTag.INSTANCE.
            modifier2 = FillTag.INSTANCE;
        } else {
            composer.Q();
            modifier2 = modifier;
        }
        RecomposeScope scope = composer.r();
        if (scope != null) {
            DatePickerUpdater updater = new DatePickerUpdater(value, onValueChange, modifier2, i);
            scope.d = updater;
        }
    }

    /**
     * Draws a full-width row aligned to the end, with an outlined cancel button, an 8-wide spacer
     * and a filled save button that is enabled only when canSubmit is true. drawerTitle is used
     * only when the caller's bit 1 path or the skip path keeps it; otherwise the label is the save
     * action string.
     */
    public static final void SaveButtonBar(ComposableFunction onBack, ComposableFunction onSave,
                                           boolean canSubmit, String drawerTitle, Modifier modifier,
                                           Composer composer, int i) {
        String label;
        Modifier modifier3;
        onBack.getClass();
        onSave.getClass();
        composer.W(-531663881);
        int i3 = i | (composer.h(onBack) ? 4 : 2) | (composer.h(onSave) ? 32 : 16) | (composer.g(canSubmit) ? 256 : 128)
                | 25600;
        if (composer.N(i3 & 1, (i3 & 9363) != 9362)) {
            composer.S();
            FillTag fillTag = FillTag.INSTANCE;
            int i2;
            if ((i & 1) != 0 && !composer.x()) {
                composer.Q();
                label = drawerTitle;
                // -7169 is ~7168, which clears bits 1024, 2048 and 4096 of the mask on both paths.
                i2 = i3 & -7169;
                modifier3 = modifier;
            } else {
                label = StringResources.load(R.string.action_save, composer);
                i2 = i3 & -7169;
                modifier3 = fillTag;
            }
            composer.q();
            Modifier rowModifier = ModifierSizes.fillMaxWidth(modifier3, 1.0F);
            PageContent policy = PageHelper.rowPolicy(ThemePalette.end, ArrangementTags.centerVertically,
                    composer, 54);
            int hash = Long.hashCode(composer.T);
            ComposeNode l = composer.l();
            Modifier modifier4 = ComposeScope.materializeModifier(composer, rowModifier);
            ColorSchemeHolder.companion.getClass();
            composer.Y();
            if (composer.S) {
                composer.k(ComposeNodeMarker.nodeFactory);
            } else {
                composer.h0();
            }
            ComposerHelper.update(ComposeSetters.setMeasurePolicy, composer, policy);
            ComposerHelper.update(ComposeSetters.setLocalMap, composer, l);
            ComposerHelper.update(ComposeSetters.setKeyHash, composer, Integer.valueOf(hash));
            ComposerHelper.updateKeyHash(composer);
            ComposerHelper.update(ComposeSetters.setModifier, composer, modifier4);
            // i2 & 14 passes onBack's bits (4 or 2) straight into the first slot of the outlined
            // button.
            ImportButton.outlined(onBack, null, false, null, null, null, StaticContents.cancelContent, composer,
                    i2 & 14 | 805306368, 510);
            SignedAmountLayout.Spacer(composer, ModifierSizes.width(fillTag, 8.0F));
            // i2 >> 3 & 14 moves onSave's 32 or 16 down to 4 or 2, and i2 & 896 keeps canSubmit's
            // 256 or 128 in place for the enabled slot.
            ImportButton.filled(onSave, null, canSubmit, null, null, null, null,
                    ComposableLambdaFactory.create(-222107317, new ButtonLabelContent(label, (byte) 0), composer), composer,
                    i2 >> 3 & 14 | 805306368 | i2 & 896, 506);
            composer.p(true);
        } else {
            composer.Q();
            label = drawerTitle;
            modifier3 = modifier;
        }
        RecomposeScope scope = composer.r();
        if (scope == null) {
            return;
        }
        SaveButtonUpdater updater = new SaveButtonUpdater(onBack, onSave, canSubmit, label, modifier3, i);
        scope.d = updater;
    }

    /**
     * Draws a column: if recent is non-empty, a flow row of recent entries, then a lazy list of
     * suggestions limited to a maximum height of 320. The list content receives suggestions,
     * onSelect and s.
     */
    public static final void SuggestionsSection(List suggestions, List recent,
                                                String s, ChangeHandler onSelect, Modifier modifier,
                                                Composer composer, int i) {
        Modifier modifier2;
        suggestions.getClass();
        recent.getClass();
        onSelect.getClass();
        composer.W(-15963707);
        int i3 = i | (composer.f(suggestions) ? 4 : 2) | (composer.f(recent) ? 32 : 16) | (composer.f(s) ? 256 : 128)
                | (composer.h(onSelect) ? 2048 : 1024) | 24576;
        if (composer.N(i3 & 1, (i3 & 9363) != 9362)) {
            ComposedMeasurePolicy policy = LayoutHelper.columnPolicy(ThemePalette.top, ArrangementTags.start, composer, 0);
            int hash = Long.hashCode(composer.T);
            ComposeNode l = composer.l();
            FillTag fillTag = FillTag.INSTANCE;
            Modifier c2 = ComposeScope.materializeModifier(composer, fillTag);
            ColorSchemeHolder.companion.getClass();
            composer.Y();
            if (composer.S) {
                composer.k(ComposeNodeMarker.nodeFactory);
            } else {
                composer.h0();
            }
            ComposerHelper.update(ComposeSetters.setMeasurePolicy, composer, policy);
            ComposerHelper.update(ComposeSetters.setLocalMap, composer, l);
            ComposerHelper.update(ComposeSetters.setKeyHash, composer, Integer.valueOf(hash));
            ComposerHelper.updateKeyHash(composer);
            ComposerHelper.update(ComposeSetters.setModifier, composer, c2);
            // An empty recent list emits only an empty V/p(false) group, so the lazy list keeps
            // the same group position either way.
            if (!recent.isEmpty()) {
                composer.V(2111417910);
                FlowRowLayout.flowRow(
                        PaddingHelper.sides(ModifierSizes.fillMaxWidth(fillTag, 1.0F), 0.0F, 0.0F, 0.0F, 8.0F, 7),
                        new SpacedArrangement(8.0F, new Diagnostics((byte) 0)), null, null, 0, 0,
                        ComposableLambdaFactory.create(-1324204913, new RecentContent(recent, s, onSelect, (byte) 4),
                                composer), composer, 1572918, 60);
                composer.p(false);
            } else {
                composer.V(2112245331);
                composer.p(false);
            }
            Modifier listModifier = ModifierSizes.heightInWithDefaults(fillTag, 0.0F, 320.0F, 1);
            // The list content is rebuilt when onSelect's slot equals 2048, suggestions' slot
            // equals 4 or s's slot equals 256. For example, composer.f(s) true puts 256 in bits
            // 896, which forces a new SuggestionListContent.
            int changedInputs = ((i3 & 7168) == 2048 ? 1 : 0) | ((i3 & 14) != 4 ? 0 : 1) | ((i3 & 896) == 256 ? 1 : 0);
            Object contentSlot = composer.K();
            if (changedInputs != 0 || contentSlot == Composer.Empty) {
                contentSlot = new SuggestionListContent(suggestions, onSelect, s, (byte) 16);
                composer.e0(contentSlot);
            }
            LazyListLayout.lazyColumn(listModifier, null, null, null, null, null, false, null, (ChangeHandler) contentSlot,
                    composer, 6, 510);
            composer.p(true);
            modifier2 = fillTag;
        } else {
            composer.Q();
            modifier2 = modifier;
        }
        RecomposeScope scope = composer.r();
        if (scope != null) {
            SuggestionsUpdater updater = new SuggestionsUpdater(suggestions, recent, s, onSelect, modifier2, i);
            scope.d = updater;
        }
    }

    /**
     * Draws a row of selectable chips, 8 apart, one per type: expense and income always, and
     * transfer only when allowTransfer is true. A chip shows as selected when its type equals
     * selected, and its action receives onSelect and that type.
     */
    public static final void TransactionTypeSelector(final TransactionType selected,
                                                     ChangeHandler onSelect, Modifier modifier,
                                                     boolean allowTransfer, Composer composer, int i) {
        Modifier modifier2;
        selected.getClass();
        onSelect.getClass();
        composer.W(-1137846022);
        // selected is compared through its ordinal via composer.d. allowTransfer is not checked
        // through composer, so only selected and onSelect add compared bits; 384 is a fixed
        // constant.
        int i3 = i | (composer.d(selected.ordinal()) ? 4 : 2) | (composer.h(onSelect) ? 32 : 16) | 384;
        if (composer.N(i3 & 1, (i3 & 1171) != 1170)) {
            ImmutableLists immutableLists = CollectionsUtil.newListBuilder();
            Integer expenseLabel = R.string.label_expense;
            immutableLists.add(new Pair(TransactionType.EXPENSE, expenseLabel));
            Integer incomeLabel = R.string.label_income;
            immutableLists.add(new Pair(TransactionType.INCOME, incomeLabel));
            if (allowTransfer) {
                Integer transferLabel = R.string.label_transfer;
                immutableLists.add(new Pair(TransactionType.TRANSFER, transferLabel));
            }
            // The option order fixed here (expense, income, then transfer) is the order in which
            // the chips are drawn.
            ImmutableLists options = CollectionsUtil.build(immutableLists);
            PageContent rowMetrics = PageHelper.rowPolicy(
                    new SpacedArrangement(8.0F, new Diagnostics((byte) 0)), ArrangementTags.top, composer, 6);
            int hash = Long.hashCode(composer.T);
            ComposeNode l = composer.l();
            FillTag fillTag = FillTag.INSTANCE;
            Modifier c2 = ComposeScope.materializeModifier(composer, fillTag);
            ColorSchemeHolder.companion.getClass();
            composer.Y();
            if (composer.S) {
                composer.k(ComposeNodeMarker.nodeFactory);
            } else {
                composer.h0();
            }
            ComposerHelper.update(ComposeSetters.setMeasurePolicy, composer, rowMetrics);
            ComposerHelper.update(ComposeSetters.setLocalMap, composer, l);
            ComposerHelper.update(ComposeSetters.setKeyHash, composer, Integer.valueOf(hash));
            ComposerHelper.updateKeyHash(composer);
            ComposerHelper.update(ComposeSetters.setModifier, composer, c2);
            // The whole loop sits inside one V/p(false) group, so the number of chips can change
            // between 2 and 3 inside it.
            composer.V(-151187716);
            ListIterator iterator = options.listIterator(0);
            while (true) {
                ListIteratorCursor cursor = (ListIteratorCursor) iterator;
                if (!cursor.hasNext()) {
                    break;
                }
                Pair option = (Pair) cursor.next();
                TransactionType type = (TransactionType) option.getFirst();
                int labelRes = ((Number) option.getSecond()).intValue();
                boolean selectedState = type == selected;
                // A chip's action is rebuilt when onSelect's slot equals 32 or composer.d reports
                // a change for this type's ordinal. Otherwise the stored TypeSelectAction is
                // reused.
                boolean changed = (i3 & 112) == 32 | composer.d(type.ordinal());
                Object constraints = composer.K();
                if (changed || constraints == Composer.Empty) {
                    constraints = new TypeSelectAction(onSelect, type, (byte) 8);
                    composer.e0(constraints);
                }
                TextHelper.selectableChip(selectedState, (ComposableFunction) constraints,
                        ComposableLambdaFactory.create(1881444772, new SyncIntervalLabel(labelRes, (byte) 3), composer),
                        null, false, null, null, null, null, null, composer, 384, 4088);
            }
            composer.p(false);
            composer.p(true);
            modifier2 = fillTag;
        } else {
            composer.Q();
            modifier2 = modifier;
        }
        RecomposeScope scope = composer.r();
        if (scope != null) {
            TypeSelectorUpdater updater = new TypeSelectorUpdater(selected, onSelect, modifier2, allowTransfer, i);
            scope.d = updater;
        }
    }

    /**
     * Returns true for blank input, without parsing. Otherwise it returns true exactly when
     * parseCurrency(str, str2) gives a non-null result. Null arguments throw NullPointerException
     * at getClass.
     */
    public static final boolean hasInputError(String str, String str2) {
        str.getClass();
        str2.getClass();
        return BlankChecks.isBlank(str) || CurrencyFormatter.parseCurrency(str, str2) != null;
    }

    /**
     * Copies a float state. Bit 1 of defaultsMask keeps the state's current value, and bit 2 keeps
     * its velocity; otherwise the arguments are used. For example, mask 3 ignores both value and
     * velocity, and mask 0 uses both. The converter, both frame times and running are always
     * carried over.
     */
    public static AnimatedValueState copyFloatState(AnimatedValueState state, float value, float velocity,
                                                    int defaultsMask) {
        float newValue = (defaultsMask & 1) != 0 ? ((Number) state.valueState.getValue()).floatValue() : value;
        float newVelocity = (defaultsMask & 2) != 0 ? ((VelocityVector) state.velocityVector).value : velocity;
        long lastFrameTimeNanos = state.lastFrameTimeNanos;
        long finishedTimeNanos = state.finishedTimeNanos;
        boolean running = state.running;
        return new AnimatedValueState(state.converter, Float.valueOf(newValue), new VelocityVector(newVelocity),
                lastFrameTimeNanos, finishedTimeNanos, running);
    }
}
