package unnamed;

import com.hermansenlabs.saldo.R;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Two behaviours, picked by variant according to which constructor ran. Variant 0 is a callback
 * taking two strings and a boolean: it marks a sync as running, clears the error and launches a
 * SyncRunner in scope. Variant 1 is a composable body that shows the signed-in account, pending
 * count, last success time, a sync button with a progress indicator, the parsed result summary and
 * any error. Both read and write the isSyncing, syncError and resultSummary boxes, so the
 * callback's writes drive what the view shows. pendingCount and lastSync hold different types per
 * variant and are cast in invoke.
 */
public final class SyncStatusContent implements TriFunction {
    /**
     * 0 for the sync callback, 1 for the status view; it never changes after construction.
     */
    public final byte variant;
    public final AnimatedValue email;
    public final BookManager handler;
    public final MutableStateBox isSyncing;
    public final Object lastSync;
    public final Object pendingCount;
    public final MutableStateBox resultSummary;
    public final CoroutineScope scope;
    public final MutableStateBox syncError;

    /**
     * In this variant pendingCount holds the import state and lastSync holds the repository, cast
     * back in invoke.
     */
    public SyncStatusContent(CoroutineScope scope, MutableStateBox isSyncing, MutableStateBox syncError, BankImportState importState, BookManager handler, FinanceRepository repository, MutableStateBox resultSummary, MutableStateBox email) {
        this.variant = 0;
        this.scope = scope;
        this.isSyncing = isSyncing;
        this.syncError = syncError;
        this.pendingCount = importState;
        this.handler = handler;
        this.lastSync = repository;
        this.resultSummary = resultSummary;
        this.email = email;
    }

    public SyncStatusContent(MutableStateBox email, MutableStateBox pendingCount, MutableStateBox lastSync, CoroutineScope scope, BookManager handler, MutableStateBox isSyncing, MutableStateBox syncError, MutableStateBox resultSummary) {
        this.variant = 1;
        this.email = email;
        this.pendingCount = pendingCount;
        this.lastSync = lastSync;
        this.scope = scope;
        this.handler = handler;
        this.isSyncing = isSyncing;
        this.syncError = syncError;
        this.resultSummary = resultSummary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0: {
                BankImportState importState = (BankImportState) this.pendingCount;
                FinanceRepository repository = (FinanceRepository) this.lastSync;
                MutableStateBox emailState = (MutableStateBox) this.email;
                String firstText = (String) obj;
                String secondText = (String) obj2;
                boolean booleanValue = ((Boolean) obj3).booleanValue();
                // Null strings throw NullPointerException here, before any state is touched.
                firstText.getClass();
                secondText.getClass();
                // Setting isSyncing and clearing the old error before launching means the view
                // disables its button and hides the stale error on its next composition.
                this.isSyncing.setValue(Boolean.TRUE);
                this.syncError.setValue(null);
                SyncRunner runner = new SyncRunner(booleanValue, importState, firstText, secondText, this.syncError, this.isSyncing, this.handler, repository, this.resultSummary, emailState, null);
                BuildersKt.launch(this.scope, null, null, runner, 3);
                return Unit.INSTANCE;
            }
            default: {
                ContentScope contentScope = (ContentScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Fallback used for summary fields missing from the split.
                Object zero = 0;
                contentScope.getClass();
                // the body runs unless this group may be skipped on recomposition
                if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                    String account = (String) this.email.getValue();
                    // With no account known, the signed-in line is formatted with an empty name.
                    if (account == null) {
                        account = "";
                    }
                    TextComposable.text(StringResources.stringResource(R.string.sync_signed_in_as, new Object[]{account}, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ThemeAccess.typography(composer).primaryText, composer, 0, 0, 131070);
                    FillTag base = FillTag.INSTANCE;
                    SignedAmountLayout.Spacer(composer, ModifierSizes.height(base, 8.0f));
                    String str;
                    // A positive count shows the pending string with the count narrowed to int;
                    // zero or less shows the all-sent string, each in its own replace group.
                    if (((Number) ((AnimatedValue) this.pendingCount).getValue()).longValue() > 0) {
                        composer.startReplaceGroup(-1917687516);
                        str = StringResources.stringResource(R.string.sync_pending, new Object[]{(int) ((Number) ((AnimatedValue) this.pendingCount).getValue()).longValue()}, composer);
                        composer.endGroup(false);
                    } else {
                        str = ColumnHelper.groupedString(composer, -1917565004, R.string.sync_all_sent, composer, false);
                    }
                    TextStyle pendingStyle = ThemeAccess.typography(composer).secondaryText;
                    TextComposable.text(str, null, ThemeAccess.colors(composer).secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, pendingStyle, composer, 0, 0, 131066);
                    Long lastSuccess = (Long) ((AnimatedValue) this.lastSync).getValue();
                    String lastText;
                    // A missing last-success time leaves lastText null, and the step below then
                    // substitutes the never-synced string.
                    if (lastSuccess == null) {
                        composer.startReplaceGroup(-1917109057);
                        composer.endGroup(false);
                        lastText = null;
                    } else {
                        composer.startReplaceGroup(-1917109056);
                        lastText = UiFormatter.formatTimeAgo(lastSuccess.longValue(), composer);
                        composer.endGroup(false);
                    }
                    if (lastText == null) {
                        lastText = ColumnHelper.groupedString(composer, 1739275211, R.string.sync_never, composer, false);
                    } else {
                        composer.startReplaceGroup(1739272762);
                        composer.endGroup(false);
                    }
                    String lastSuccessText = StringResources.stringResource(R.string.sync_last_success, new Object[]{lastText}, composer);
                    TextStyle lastSuccessStyle = ThemeAccess.typography(composer).tertiaryText;
                    TextComposable.text(lastSuccessText, null, ThemeAccess.colors(composer).secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, lastSuccessStyle, composer, 0, 0, 131066);
                    SignedAmountLayout.Spacer(composer, ModifierSizes.height(base, 12.0f));
                    AlignmentLine alignment = ArrangementTags.ROW_ALIGNMENT;
                    RowPolicy rowPolicy = RememberedPairs.rememberCachedPair(ThemePalette.DEFAULT, alignment, composer, 48);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    ComposeNode locals = composer.currentLocalMap();
                    Modifier modifier = ComposeScope.materialize(composer, base);
                    ColorSchemeHolder.INSTANCE.getClass();
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(ComposeNodeMarker.FACTORY);
                    } else {
                        composer.useNode();
                    }
                    ComposerHelper.set(ComposeSetters.SET_MEASURE_POLICY, composer, rowPolicy);
                    ComposerHelper.set(ComposeSetters.SET_LOCALS, composer, locals);
                    Integer valueOf = Integer.valueOf(hashCode);
                    ComposerHelper.set(ComposeSetters.SET_KEY_HASH, composer, valueOf);
                    // Unlike a conditional key-hash write, the key hash is set on every pass here
                    // before updateNode.
                    ComposerHelper.updateNode(composer);
                    ComposerHelper.set(ComposeSetters.SET_MODIFIER, composer, modifier);
                    // The button stays disabled while a sync is running.
                    boolean enabled = !((Boolean) this.isSyncing.getValue()).booleanValue();
                    // The click handler is rebuilt only when scope or handler changed or nothing
                    // is remembered yet; changes to the state boxes alone reuse the old handler.
                    boolean changed = composer.changed(this.scope) | composer.changed(this.handler);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Empty) {
                        SyncClickHandler clickHandler = new SyncClickHandler(this.scope, this.isSyncing, this.syncError, this.resultSummary, this.handler, (byte) 6);
                        composer.updateRememberedValue(clickHandler);
                        remembered = clickHandler;
                    }
                    ImportButton.button((Action) remembered, null, enabled, null, null, null, null, ButtonContents.SYNC, composer, 805306368, 506);
                    // While syncing, a spacer and a 20-unit-tall progress indicator appear beside
                    // the button.
                    if (((Boolean) this.isSyncing.getValue()).booleanValue()) {
                        composer.startReplaceGroup(-110090137);
                        SignedAmountLayout.Spacer(composer, ModifierSizes.width(base, 12.0f));
                        SpacerHelper.indicator(ModifierSizes.height(base, 20.0f), 0L, 0.0f, 0L, 0, 0.0f, composer, 6, 62);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-109921962);
                        composer.endGroup(false);
                    }
                    // Closes the row node opened by startNode, so the button and indicator sit
                    // inside it.
                    composer.endGroup(true);
                    String summary = (String) this.resultSummary.getValue();
                    if (summary == null) {
                        composer.startReplaceGroup(-1914568080);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-1914568079);
                        // The summary is pipe-separated numbers, and each part that fails to parse
                        // becomes 0. Fields 0 and 1 feed the main result line, and the optional
                        // lines are 2 images, 4 images down, 5 images fresh and 3 books. For
                        // "5|2|0|1" the result line gets 5 and 2, the images line is skipped,
                        // fields 4 and 5 are absent so they read as zero, and the books line shows
                        // 1.
                        Iterable parts = TextHelper.split(summary, new String[]{"|"}, 6);
                        ArrayList arrayList = new ArrayList(CollectionsUtil.collectionSizeOrDefault(parts));
                        for (String part : (Iterable<String>) parts) {
                            Integer parsed = StringHelper.toIntOrNull(part);
                            arrayList.add(Integer.valueOf(parsed != null ? parsed.intValue() : 0));
                        }
                        SignedAmountLayout.Spacer(composer, ModifierSizes.height(base, 8.0f));
                        // Fields 0 and 1 are read without a size check, so the summary needs at
                        // least two parts.
                        TextComposable.text(StringResources.stringResource(R.string.sync_result, new Object[]{arrayList.get(0), arrayList.get(1)}, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ThemeAccess.typography(composer).secondaryText, composer, 0, 0, 131070);
                        // Each optional line appears only when its field exists and is above zero;
                        // a missing field falls back to zero.
                        if (((Number) (2 < arrayList.size() ? arrayList.get(2) : zero)).intValue() > 0) {
                            composer.startReplaceGroup(783788645);
                            TextComposable.text(StringResources.stringResource(R.string.sync_result_images, new Object[]{arrayList.get(2)}, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ThemeAccess.typography(composer).secondaryText, composer, 0, 0, 131070);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(784052920);
                            composer.endGroup(false);
                        }
                        if (((Number) (4 < arrayList.size() ? arrayList.get(4) : zero)).intValue() > 0) {
                            composer.startReplaceGroup(784124096);
                            TextComposable.text(StringResources.stringResource(R.string.sync_result_images_down, new Object[]{arrayList.get(4)}, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ThemeAccess.typography(composer).secondaryText, composer, 0, 0, 131070);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(784393176);
                            composer.endGroup(false);
                        }
                        if (((Number) (5 < arrayList.size() ? arrayList.get(5) : zero)).intValue() > 0) {
                            composer.startReplaceGroup(784773887);
                            TextComposable.text(StringResources.stringResource(R.string.sync_result_images_fresh, new Object[]{arrayList.get(5)}, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ThemeAccess.typography(composer).secondaryText, composer, 0, 0, 131070);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(785043928);
                            composer.endGroup(false);
                        }
                        // Books are checked last even though they sit at field 3, so they appear
                        // below the three image lines.
                        if (((Number) (3 < arrayList.size() ? arrayList.get(3) : zero)).intValue() > 0) {
                            composer.startReplaceGroup(785114918);
                            TextComposable.text(StringResources.stringResource(R.string.sync_result_books, new Object[]{arrayList.get(3)}, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ThemeAccess.typography(composer).secondaryText, composer, 0, 0, 131070);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(785378232);
                            composer.endGroup(false);
                        }
                        composer.endGroup(false);
                    }
                    ApiError apiError = (ApiError) this.syncError.getValue();
                    if (apiError == null) {
                        composer.startReplaceGroup(-1912305855);
                        composer.endGroup(false);
                    } else {
                        // groupedSpacer opens the replace group and adds an 8-unit gap; the group
                        // is closed after the error text.
                        ColumnHelper.groupedSpacer(8.0f, -1912305854, composer, composer, base);
                        // The error message is drawn in the theme's error colour.
                        TextComposable.text(HouseholdScreens.syncErrorMessage(apiError, composer), null, ThemeAccess.colors(composer).errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                        composer.endGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
