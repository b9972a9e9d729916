/*
 * Renders the bank CSV import screen and its helpers. BankImportScreen gets the repository from
 * the BookSession and keeps its state in holders: import items, selected source name, parse
 * result, column mapping, import result, an importing flag and an error message. It hands all of
 * them to ImportActionsFactory, whose ImportRunner is wrapped for the first button. The layout
 * shows help text, the account section, that button, a row while importing, any error, the mapping
 * and recent cards until an import result exists, and a done card once it does. TransactionRow and
 * formatColumnValue turn one parsed row into a preview line, and appendItem merges values into one
 * item or a list.
 */
package unnamed;

import android.content.Context;

import com.hermansenlabs.saldo.R;

import java.util.List;
import kotlin.jvm.functions.Function1;

public abstract class BankImportComposables {

    public static final void TransactionRow(ParseResult parseResult, Composer composer, int i) {
        composer.W(1238125129);
        // Bit value 4 is ORed in when composer.h(parseResult) returns true, otherwise 2. Bit 0 of
        // i goes to N as its first argument. With i = 0, N's second argument is true for 4 (4 & 3
        // = 0) and false for 2 (2 & 3 = 2).
        int dirtyFlags = i | (composer.h(parseResult) ? 4 : 2);
        if (composer.N(dirtyFlags & 1, (dirtyFlags & 3) != 2)) {
            ColumnMap columns = parseResult.columns;

            StringBuilder sb = new StringBuilder();
            sb.append(StringResources.get(R.string.label_date, composer));
            sb.append(": ");
            sb.append(formatColumnValue(parseResult, columns.dateIndex));
            sb.append("   ");
            sb.append(StringResources.get(R.string.label_amount, composer));
            sb.append(": ");
            // A non-negative amountIndex means one amount column; otherwise the debit and credit
            // columns are joined as "debit / credit". E.g. amountIndex -1, debitIndex 3 and
            // creditIndex 4, with values[3] = "12.00" and values[4] blank, gives "12.00 / "
            // followed by formatColumnValue's fallback for column 5.
            int amountIdx = columns.amountIndex;
            if (amountIdx >= 0) {
                sb.append(formatColumnValue(parseResult, amountIdx));
            } else {
                sb.append(formatColumnValue(parseResult, columns.debitIndex));
                sb.append(" / ");
                sb.append(formatColumnValue(parseResult, columns.creditIndex));
            }
            sb.append("   ");
            sb.append(StringResources.get(R.string.label_note, composer));
            sb.append(": ");
            sb.append(formatColumnValue(parseResult, columns.noteIndex));
            String previewText = sb.toString();

            // The style comes from the strings local's bodyStyle and the color from
            // ExtendedColors.subtitle, both read through composer.j with their keys.
            BankImportStrings strings = (BankImportStrings) composer.j(StringsLocal.stringsKey);
            TextStyle color = strings.bodyStyle;
            ExtendedColors extColors = (ExtendedColors) composer.j(ExtendedColorsLocal.colorsKey);
            TextComposable.Text(previewText, null, extColors.subtitle, 0L,
                    null, null, 0L, null, 0L,
                    0, false, 0, 0, color, composer, 0, 0, 130938);
        } else {
            composer.Q();
        }

        // Runs after either branch: when composer.r() is non-null, its block gets a RowRenderer
        // holding the parseResult and i this call received.
        ScopeUpdater scopeUpdate = composer.r();
        if (scopeUpdate != null) {
            scopeUpdate.block = new RowRenderer(parseResult, i, (byte) 13);
        }
    }

    /**
     * A negative index returns an em dash. If getOrNull yields null or a blank value, the label is
     * the one ProviderFactory.formatIndex builds from "#" and the one-based number i + 1.
     * Otherwise the raw value is returned. E.g. i = 2 with values ["a", "b", " "] takes the
     * fallback with 3.
     */
    public static final String formatColumnValue(ParseResult parseResult, int i) {
        List list = parseResult.values;
        if (i < 0) {
            return "\u2014";
        }
        CharSequence str = (CharSequence) IndexChecks.getOrNull(i, list);
        if (str == null || TextHelper.isBlank(str)) {
            return ProviderFactory.formatIndex(i + 1, "#");
        }
        // The element is cast to String, so a non-String CharSequence at i would throw
        // ClassCastException here even though it passed the blank check.
        return (String) list.get(i);
    }

    public static final void BankImportScreen(final BookSession appComponent, ImportCallbacks modifier, Composer composer, final int changed) {
        composer.W(-1033100281);
        // ORs 4 or 2 from composer.h(appComponent) and 32 or 16 from composer.f(modifier) into
        // changed. Mask 19 keeps bits 0, 1 and 4. With changed = 0 and both checks false, 18 & 19
        // = 18, so N's second argument is false. Any true check gives 20 & 19 = 16, 34 & 19 = 2 or
        // 36 & 19 = 0, none of which equals 18.
        int i = changed | (composer.h(appComponent) ? 4 : 2) | (composer.f(modifier) ? 32 : 16);

        if (composer.N(i & 1, (i & 19) != 18)) {
            Context context = (Context) composer.j(ContextLocal.contextKey);
            FinanceRepository repository = appComponent.getRepository();
            // Slot pattern used throughout: composer.K() reads a stored value. A new object is
            // built and passed to composer.e0 only when that value is Composer.Empty or a listed
            // check returned true; otherwise the stored one is reused. The scope from
            // DocFetcher.create is made once and kept.
            Object obj = composer.K();
            EmptyValue empty = Composer.Empty;
            if (obj == empty) {
                obj = DocFetcher.create(composer);
                composer.e0(obj);
            }
            fh0 scope = (fh0) obj;

            boolean changed2 = composer.h(repository);
            Object obj2 = composer.K();
            // Rebuilt when composer.h(repository) returns true, tying the provider, and so the
            // importer, to the repository object passed in.
            if (changed2 || obj2 == empty) {
                obj2 = new ImportSourceProvider(repository, (byte) 0);
                composer.e0(obj2);
            }
            TransactionImporter importer = (TransactionImporter) StateHelper.deriveValue((ComposableFunction) obj2, composer);

            Object[] importArray = new Object[0];
            boolean changed3 = composer.h(repository);
            Object obj3 = composer.K();
            if (changed3 || obj3 == empty) {
                obj3 = new ImportLoader(repository, null, (byte) 10);
                composer.e0(obj3);
            }
            // The value of importItems is cast to List wherever it is read, so collectWithInitial
            // must supply a List; ImportLoader is the callback it receives.
            MutableStateBox importItems = StateHelper.collectWithInitial(repository, DefaultFormat.INSTANCE, importArray, (ValueCallback) obj3, composer, 48);

            // When composer.f returns true for the current list, or the slot is Empty, a fresh
            // holder replaces the earlier selection. It starts at the first item's name, or null
            // when firstOrNull yields null.
            boolean changed4 = composer.f((List) importItems.getValue());
            Object obj4 = composer.K();
            if (changed4 || obj4 == empty) {
                ImportResultItem first = (ImportResultItem) IndexChecks.firstOrNull((List) importItems.getValue());
                obj4 = StateFactory.create(first != null ? first.name : null);
                composer.e0(obj4);
            }
            MutableStateBox sourceName = (MutableStateBox) obj4;

            // The next five holders are created only while their slot is Empty, starting at null,
            // or false for importing. Later passes reuse them, so values written through them
            // persist.
            Object obj5 = composer.K();
            if (obj5 == empty) {
                obj5 = StateFactory.create(null);
                composer.e0(obj5);
            }
            MutableStateBox parseResult = (MutableStateBox) obj5;

            Object obj6 = composer.K();
            if (obj6 == empty) {
                obj6 = StateFactory.create(null);
                composer.e0(obj6);
            }
            MutableStateBox columnMapping = (MutableStateBox) obj6;

            Object obj7 = composer.K();
            if (obj7 == empty) {
                obj7 = StateFactory.create(null);
                composer.e0(obj7);
            }
            MutableStateBox importResult = (MutableStateBox) obj7;

            Object obj8 = composer.K();
            if (obj8 == empty) {
                obj8 = StateFactory.create(Boolean.FALSE);
                composer.e0(obj8);
            }
            MutableStateBox importing = (MutableStateBox) obj8;

            Object obj9 = composer.K();
            if (obj9 == empty) {
                obj9 = StateFactory.create(null);
                composer.e0(obj9);
            }
            MutableStateBox errorMsg = (MutableStateBox) obj9;

            ImportRequest provider2 = new ImportRequest((byte) 0);
            // The non-short-circuit | runs all five calls on every pass, whichever returns true.
            // The other holders are not checked because each is created once and never replaced.
            boolean b = composer.f(importItems)
                      | composer.f(sourceName)
                      | composer.h(scope)
                      | composer.h(context)
                      | composer.h(importer);
            Object obj10 = composer.K();
            if (b || obj10 == empty) {
                // Receives every holder it may update, plus the scope, context and importer.
                // ImportStarter.start turns it into importAction, which the first button wraps.
                obj10 = new ImportActionsFactory(scope, importItems, sourceName, importing, importResult, context, importer, errorMsg, parseResult, columnMapping);
                composer.e0(obj10);
            }
            ImportRunner importAction = ImportStarter.start(provider2, (Function1) obj10, composer, 0);

            // Outer column node
            FillModifier allTag = SizeModifiers.FILL_ALL;
            HorizontalAlignment verticalTag = ArrangementTags.Start;
            // Outer column: full size, children placed from ThemePalette.top with Start alignment.
            ColumnMeasurePolicy measurePolicy = LayoutHelper.measure(ThemePalette.top, verticalTag, composer, 0);
            int hashOut = Long.hashCode(composer.T);
            PersistentCompositionLocalMap computation1 = composer.l();
            Modifier progressStyle = ComposeScope.materialize(composer, allTag);

            // Node order, repeated for each container here: composer.Y(), then
            // composer.k(nodeFactory) when composer.S is true or composer.h0() when false. Then
            // come the measure policy, composition locals, composite key hash and modifier through
            // the shared setters. Each such container is later closed by a composer.p(true).
            composer.Y();
            boolean inserting = composer.S;
            NodeFactory nodeFactory = ComposeNodeMarker.Constructor;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }

            NodeSetter composeSetter = ComposeSetters.setMeasurePolicy;
            ComposerHelper.setValue(composeSetter, composer, measurePolicy);

            NodeSetter composeSetter2 = ComposeSetters.setCompositionLocals;
            ComposerHelper.setValue(composeSetter2, composer, computation1);

            Integer hashBoxed = Integer.valueOf(hashOut);
            KeyHashSetter composeSetter3 = ComposeSetters.setCompositeKeyHash;
            ComposerHelper.setValue(composeSetter3, composer, hashBoxed);

            // The outer column calls ComposerHelper.reset between the key hash and the modifier;
            // the inner containers use ColumnHelper.updateKey for the hash step instead.
            ComposerHelper.reset(composer);

            NodeSetter composeSetter4 = ComposeSetters.setModifier;
            ComposerHelper.setValue(composeSetter4, composer, progressStyle);

            ImportScaffold.topBar(ImportTheme.scaffoldStyle, null, null, null,
                    0.0f, null, null, composer, 6, 254);

            // Scrollable, padded inner column
            ScrollState rowScope = RowScopeHelper.rememberScroll(composer);
            FillTag fillTag = FillTag.fillTag;
            // The inner column scrolls vertically with rowScope and has padding of 16 on every
            // side; the spaced arrangement below puts 16 between children.
            Modifier paded = PaddingHelper.all(RowScopeHelper.verticalScroll(fillTag, rowScope), 16.0F);

            ColumnMeasurePolicy vertLayout = LayoutHelper.measure(new SpacedArrangement(16.0F, new Diagnostics((byte) 0)), verticalTag, composer, 6);
            int hashOut2 = Long.hashCode(composer.T);
            PersistentCompositionLocalMap computation3 = composer.l();
            Modifier rowMod2 = ComposeScope.materialize(composer, paded);

            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.h0();
            }

            ComposerHelper.setValue(composeSetter, composer, vertLayout);
            ComposerHelper.setValue(composeSetter2, composer, computation3);
            ColumnHelper.updateKey(hashOut2, composer, composeSetter3, composer);
            ComposerHelper.setValue(composeSetter4, composer, rowMod2);

            String helpText = StringResources.get(R.string.bank_import_csv_help, composer);
            BankImportStrings strings = (BankImportStrings) composer.j(StringsLocal.stringsKey);
            TextComposable.Text(helpText, null, 0L, 0L,
                    null, null, 0L, null, 0L,
                    0, false, 0, 0, strings.bodyStyle, composer, 0, 0, 131070);

            List itemsList = (List) importItems.getValue();
            String name = (String) sourceName.getValue();

            // ImportTableRowAction wraps sourceName and is the ChangeHandler given to
            // AccountItemsSection with the list and current name; it is rebuilt when
            // composer.f(sourceName) returns true.
            boolean changed5 = composer.f(sourceName);
            Object obj11 = composer.K();
            if (changed5 || obj11 == empty) {
                obj11 = new ImportTableRowAction(sourceName, (byte) 2);
                composer.e0(obj11);
            }
            TransactionFormKt.AccountItemsSection(itemsList, name, (ChangeHandler) obj11, null, null, composer, 0, 24);

            // The import button needs a non-null source name and no import in progress: a null
            // name or importing true disables it.
            boolean enabled = ((String) sourceName.getValue()) != null && !((Boolean) importing.getValue()).booleanValue();

            boolean changed6 = composer.h(importAction);
            Object obj12 = composer.K();
            if (changed6 || obj12 == empty) {
                obj12 = new ImportDialogAction(importAction, (byte) 3);
                composer.e0(obj12);
            }
            Buttons.filled((Action) obj12, null, enabled, null, null,
                    null, ImportTheme.saveStyle, composer, 805306368, 506);

            // Every conditional here opens with composer.V, using a key distinct per branch, and
            // closes with composer.p(false), even when the branch draws nothing; new branches must
            // keep that pairing. While importing, a vertically centered row holding a 20-size
            // element is emitted and closed with p(true).
            if (((Boolean) importing.getValue()).booleanValue()) {
                composer.V(758907002);
                VerticalAlignment horizontalArr2 = ArrangementTags.CenterVertically;
                PageContent horizontalKey = PageHelper.rowPolicy(ThemePalette.rowArrangement, horizontalArr2, composer, 48);
                int hashOut3 = Long.hashCode(composer.T);
                PersistentCompositionLocalMap computation5 = composer.l();
                Modifier spacerMod = ComposeScope.materialize(composer, fillTag);

                composer.Y();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.h0();
                }

                ComposerHelper.setValue(composeSetter, composer, horizontalKey);
                ComposerHelper.setValue(composeSetter2, composer, computation5);
                ColumnHelper.updateKey(hashOut3, composer, composeSetter3, composer);
                ComposerHelper.setValue(composeSetter4, composer, spacerMod);

                SpacerHelper.spacer(SizeModifiers.size(fillTag, 20.0F), 0L, 0.0f, 0L, 0, 0.0f, composer, 6, 62);
                composer.p(true);
                composer.p(false);
            } else {
                composer.V(759073255);
                composer.p(false);
            }

            // A set error message is shown in ExtendedColors.accent with the default style.
            String errorMessage = (String) errorMsg.getValue();
            if (errorMessage != null) {
                composer.V(759097218);
                ExtendedColors colors = (ExtendedColors) composer.j(ExtendedColorsLocal.colorsKey);
                TextComposable.Text(errorMessage, null, colors.accent, 0L,
                        null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 262138);
                composer.p(false);
            } else {
                composer.V(759097217);
                composer.p(false);
            }

            ParseResult parsed = (ParseResult) parseResult.getValue();
            ImportColumnMapping colMapping = (ImportColumnMapping) columnMapping.getValue();
            // Shown only while both a parse result and a column mapping exist and importResult is
            // still null. Once an import result is stored, this section gives way to the done
            // card.
            if (parsed != null && colMapping != null && ((ImportCounts) importResult.getValue()) == null) {
                composer.V(759456911);

                String mappingTitle = StringResources.get(R.string.bank_import_column_mapping, composer);
                SignedAmountLayout.ContentCard(mappingTitle, null, null,
                        ComposableLambdaFactory.composableLambda(125482482, new ScreenLambda(parsed, colMapping, (byte) 5), composer),
                        composer, 3072, 6);

                // The recent card is skipped when parsed.recent is empty; its content also gets
                // importItems and sourceName.
                if (parsed.recent.isEmpty()) {
                    composer.V(762824999);
                    composer.p(false);
                } else {
                    composer.V(761538220);
                    String recentTitle = StringResources.get(R.string.overview_recent, composer);
                    SignedAmountLayout.ContentCard(recentTitle, null, null,
                            ComposableLambdaFactory.composableLambda(-2043259465, new RecentContent(parsed, importItems, sourceName, (byte) 3), composer),
                            composer, 3072, 6);
                    composer.p(false);
                }

                // Enabled only when at least one column is mapped and no import is running;
                // mappedCount 0 keeps it disabled even when idle.
                boolean mappedEnabled = colMapping.mappedCount > 0 && !((Boolean) importing.getValue()).booleanValue();

                // Same non-short-circuit check as for the first action, also keyed on parsed, so a
                // new parse result gets a MappingAction holding it.
                boolean changed7 = composer.f(importItems)
                                  | composer.f(sourceName)
                                  | composer.h(scope)
                                  | composer.h(importer)
                                  | composer.h(parsed);
                Object obj13 = composer.K();
                if (changed7 || obj13 == empty) {
                    obj13 = new MappingAction(
                            scope, importItems, sourceName,
                            importing, importer, parsed, importResult);
                    composer.e0(obj13);
                }
                Buttons.filled((Action) obj13, null, mappedEnabled, null, null,
                        null, ImportTheme.mappingStyle, composer, 805306368, 506);

                composer.p(false);
            } else {
                composer.V(763416231);
                composer.p(false);
            }

            // Reads importResult afresh and, when set, shows the done card with those counts and
            // the ImportCallbacks passed in.
            ImportCounts imported = (ImportCounts) importResult.getValue();
            if (imported == null) {
                composer.V(763489545);
                composer.p(false);
            } else {
                composer.V(763489546);
                String doneTitle = StringResources.get(R.string.bank_import_done, composer);
                SignedAmountLayout.ContentCard(doneTitle, null, null,
                        ComposableLambdaFactory.composableLambda(-724578720, new ImportDoneContent(imported, modifier, (byte) 0), composer),
                        composer, 3072, 6);
                composer.p(false);
            }

            // A 60-size spacer ends the scrolling content.
            SignedAmountLayout.Spacer(composer, SizeModifiers.size(fillTag, 60.0F));

            // These close the inner column and then the outer one, matching the two containers
            // opened with Y.
            composer.p(true);
            composer.p(true);

        } else {
            composer.Q();
        }

        // ImportScreenAction keeps appComponent, modifier and changed, the arguments this call
        // received.
        ScopeUpdater scopeUpdate = composer.r();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ImportScreenAction(
                    appComponent, modifier, changed, (byte) 5);
        }
    }

    public static final void setFlag(MutableStateBox imported, boolean value) {
        // The boolean is autoboxed to a Boolean before it is stored.
        imported.setValue(value);
    }

    // Accumulates items: a single item is kept as is, more are collected into a list.
    public static final Object appendItem(Object existing, Object newItem) {
        // Null existing returns newItem unchanged, or null if both are null. An ArrayList, even a
        // lone item that is one, grows in place; any other value starts a new list. E.g.
        // appendItem(appendItem(a, b), c) gives [a, b, c] with one list allocated.
        if (existing == null) return newItem;
        if (existing instanceof java.util.ArrayList) {
            ((java.util.ArrayList) existing).add(newItem);
            return existing;
        }
        java.util.ArrayList list = new java.util.ArrayList(4);
        list.add(existing);
        list.add(newItem);
        return list;
    }
}
