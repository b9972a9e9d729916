/*
 * Composable functions for a tooltip: drawTooltipSection builds a top-start box that shows the
 * description popup while tooltipState is visible and always shows the label tooltip around the
 * content, and applyTintStyle provides a color and merged text style to its content. Each function
 * computes a change mask for its parameters, runs its body or skips to the group end, then
 * registers a restart block that reruns it with the same arguments. The hover flag made in
 * drawTooltipSection is shared by the description popup and the label tooltip, and remembered
 * values must be read in the same order on every composition.
 */
package unnamed;

import com.hermansenlabs.saldo.R;
import kotlin.jvm.internal.Intrinsics;

public abstract class TooltipContent {
    public static final void drawTooltipSection(PopupPositioner popupPositioner, ComposableContent contentColor, TooltipState tooltipState, ComposableContent composableContent, Composer composer, int i) {
        composer.startRestartGroup(-1221877520);
        int i2;
        // Each parameter has a three-bit slot in i; when the caller left a slot empty, the
        // composer is asked and 4 (changed) or 2 (same) is written into it, e.g. bits 1–2 for
        // popupPositioner and bits 4–5 for contentColor.
        if ((i & 6) == 0) {
            i2 = (composer.changed(popupPositioner) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(contentColor) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // Bit 9 of i selects an instance check instead of an equality check for tooltipState.
            i2 |= ((i & 512) == 0 ? composer.changed(tooltipState) : composer.changedInstance(tooltipState)) ? 256 : 128;
        }
        // Constant arguments (the empty modifier, null, true, false) still get slots, and some of
        // those slots are forwarded to showLabelTooltip below.
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        if ((i & 3072) == 0) {
            i2 |= composer.changed(modifier) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composer.changedInstance(null) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i2 |= composer.changed(false) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            i2 |= composer.changed(true) ? 1048576 : 524288;
        }
        if ((12582912 & i) == 0) {
            i2 |= composer.changed(false) ? 8388608 : 4194304;
        }
        if ((100663296 & i) == 0) {
            i2 |= composer.changedInstance(composableContent) ? 67108864 : 33554432;
        }
        // The mask holds the 'same' bit of each of the nine slots plus bit 0; when every slot
        // reads 'same', the masked value equals 38347922, so the second argument is false and
        // shouldExecute can choose skipToGroupEnd.
        if (composer.shouldExecute(i2 & 1, (i2 & 38347923) != 38347922)) {
            // The first two remembered slots hold the coroutine scope and the hover flag; each is
            // created once, when Empty is read, and reused afterwards.
            Object x = composer.rememberedValue();
            EmptyValue empty = Composer.Empty;
            if (x == empty) {
                x = EffectHelpers.rememberCoroutineScope(composer);
                composer.updateRememberedValue(x);
            }
            CoroutineScope coroutineScope = (CoroutineScope) x;
            Object x1 = composer.rememberedValue();
            if (x1 == empty) {
                x1 = StateFactory.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(x1);
            }
            MutableState popupHovered = (MutableState) x1;
            MeasurePolicy measurePolicy = BoxMeasurePolicies.create(Alignment.TOP_START, false);
            int currentCompositeKeyHash = ComposeTextState.getCurrentCompositeKeyHash(composer);
            CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            // Emits the box layout node, a new one while inserting and the existing one otherwise;
            // the key hash is set only when inserting or when it changed.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
            Updater.set(ComposeUiNodeSetters.SET_COMPOSITION_LOCALS, composer, currentCompositionLocalMap);
            NodeSetter setCompositeKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash)) {
                ColumnHelper.updateCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash);
            }
            Updater.set(ComposeUiNodeSetters.SET_MODIFIER, composer, materializeModifier);
            // The two replace groups have different keys, so a change in visibility swaps the
            // popup group in or out, and the empty else group keeps the slot structure aligned.
            if (tooltipState.isVisible()) {
                composer.startReplaceGroup(-1891243071);
                // Shifts move slots into the callee's layout: contentColor's bits 4–5 shifted left
                // by 15 land in bits 19–20, the slot of showDescriptionTooltip's content
                // parameter, and 196608 fills the hover slot so the callee does not ask again.
                showDescriptionTooltip(popupPositioner, tooltipState, coroutineScope, false, popupHovered, contentColor, composer, (i2 & 14) | 196608 | ((i2 >> 3) & 112) | ((i2 >> 6) & 896) | ((i2 << 15) & 3670016));
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1890863476);
                composer.end(false);
            }
            // Same remapping for showLabelTooltip, e.g. composableContent's bits 25–26 shifted
            // right by 9 land in bits 16–17, and 384 fills the hover slot.
            showLabelTooltip(tooltipState, popupHovered, composableContent, composer, ((i2 >> 18) & 14) | 384 | ((i2 >> 3) & 112) | ((i2 >> 12) & 7168) | ((i2 << 3) & 57344) | ((i2 >> 9) & 458752));
            composer.end(true);
            // The effect lambda is rebuilt only when tooltipState's slot reports a change, or when
            // an instance check says it changed; otherwise the remembered one is reused.
            boolean z = (i2 & 896) == 256 || ((i2 & 512) != 0 && composer.changedInstance(tooltipState));
            Object x2 = composer.rememberedValue();
            if (z || x2 == empty) {
                x2 = new SingleArgLambda(tooltipState, (byte) 11);
                composer.updateRememberedValue(x2);
            }
            EffectHelpers.disposableEffect(tooltipState, (Predicate) x2, composer);
        } else {
            composer.skipToGroupEnd();
        }
        // A null updater means there is no scope to restart; otherwise the block captures the
        // original arguments and i so recomposition can call this function again.
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater == null) {
            return;
        }
        scopeUpdater.updateBlock = new TooltipSectionRestart(popupPositioner, contentColor, tooltipState, composableContent, i);
    }

    public static final void applyTintStyle(long j, TextStyleSpec style, ContinuationBlock continuationBlock, Composer composer, int i) {
        composer.startRestartGroup(-684938728);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changed(j) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changed(style) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changedInstance(continuationBlock) ? 256 : 128;
        }
        // Three slots here, and 146 is their combined 'same' pattern, so an unchanged color, style
        // and content lead to the skip path.
        if (composer.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
            ProvidedValue[] providedValueArr = new ProvidedValue[2];
            ProvidableLocal providableLocal = TextComposable.LOCAL_STYLE;
            // Reads the style already provided and merges the given style into it, then provides
            // that together with the color, so the content sees both.
            TextStyleSpec mergedStyle = ((TextStyleSpec) composer.consume(providableLocal)).merge(style);
            providedValueArr[0] = ColorLocals.LOCAL_COLOR.provides(new ColorValue(j));
            providedValueArr[1] = providableLocal.provides(mergedStyle);
            // (i2 >> 3) & 112 moves continuationBlock's slot from bits 7–8 down to bits 4–5 for
            // provide.
            CompositionProvider.provide(providedValueArr, continuationBlock, composer, ((i2 >> 3) & 112) | 8);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater == null) {
            return;
        }
        scopeUpdater.updateBlock = new TintStyleRestart(j, style, continuationBlock, i);
    }

    public static final void showDescriptionTooltip(PopupPositioner popupPositioner, TooltipState tooltipState, CoroutineScope coroutineScope, boolean z, MutableState popupHovered, ComposableContent composableContent, Composer composer, int i) {
        int i2;
        composer.startRestartGroup(-1413720282);
        if ((i & 6) == 0) {
            i2 = (composer.changed(popupPositioner) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= ((i & 64) == 0 ? composer.changed(tooltipState) : composer.changedInstance(tooltipState)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changedInstance(null) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changedInstance(coroutineScope) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i2 |= composer.changed(z) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i2 |= composer.changed(popupHovered) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            i2 |= composer.changedInstance(composableContent) ? 1048576 : 524288;
        }
        if (composer.shouldExecute(i2 & 1, (599187 & i2) != 599186)) {
            String description = StringResources.stringResource(R.string.tooltip_description, composer);
            boolean z2 = (i2 & 896) == 256;
            // The popup lambda is rebuilt when tooltipState, the constant null slot, the scope
            // instance or popupHovered reports a change; with 196608 passed from
            // drawTooltipSection the hover slot reads 196608, never 131072, so that last check is
            // false there.
            boolean z3 = ((i2 & 112) == 32 || ((i2 & 64) != 0 && composer.changedInstance(tooltipState))) | z2 | composer.changedInstance(coroutineScope) | ((458752 & i2) == 131072);
            Object x2 = composer.rememberedValue();
            if (z3 || x2 == Composer.Empty) {
                x2 = new PopupLambda(tooltipState, coroutineScope, popupHovered, (byte) 1);
                composer.updateRememberedValue(x2);
            }
            // The content lambda is remembered under a fixed key, and (i2 & 14) | 3072 passes
            // popupPositioner's slot plus a filled slot for the fourth argument.
            PopupLayout.show(popupPositioner, (ComposableFunction) x2, new PopupVisibility(z), ComposableLambdaFactory.rememberLambda(-1287705660, new DescriptionContentLambda(description, composableContent, (byte) 0), composer), composer, (i2 & 14) | 3072, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater == null) {
            return;
        }
        scopeUpdater.updateBlock = new DescriptionTooltipRestart(popupPositioner, tooltipState, coroutineScope, z, popupHovered, composableContent, i);
    }

    public static final void showLabelTooltip(TooltipState tooltipState, MutableState popupHovered, ComposableContent composableContent, Composer composer, int i) {
        int i2;
        composer.startRestartGroup(1873232064);
        if ((i & 6) == 0) {
            i2 = (composer.changed(true) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= ((i & 64) == 0 ? composer.changed(tooltipState) : composer.changedInstance(tooltipState)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composer.changed(popupHovered) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composer.changed(false) ? 2048 : 1024;
        }
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        if ((i & 24576) == 0) {
            i2 |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i2 |= composer.changedInstance(composableContent) ? 131072 : 65536;
        }
        // 74898 is the combined 'same' pattern of all six slots in this function.
        if (composer.shouldExecute(i2 & 1, (74899 & i2) != 74898)) {
            Object x = composer.rememberedValue();
            if (x == Composer.Empty) {
                x = EffectHelpers.rememberCoroutineScope(composer);
                composer.updateRememberedValue(x);
            }
            CoroutineScope coroutineScope = (CoroutineScope) x;
            String label = StringResources.stringResource(R.string.tooltip_label, composer);
            // The modifier is keyed twice on tooltipState with two selectors, then gets the action
            // element carrying the label text, an input handler holding the scope, and a hover
            // handler that receives the same popupHovered as the description popup.
            Modifier keyedModifier = ModifierChains.chain(ModifierChains.chain(modifier, tooltipState, new TooltipStateSelector(tooltipState, (byte) 0)), tooltipState, new TooltipStateSelector(tooltipState, (byte) 1));
            TooltipActionLambda action = new TooltipActionLambda(label, coroutineScope, tooltipState, (byte) 4);
            Modifier nodeModifier = EventModifiers.attach(InputModifiers.attach(keyedModifier.then(new ActionElement(action)), new ScopeStateLambda(coroutineScope, tooltipState, (byte) 7)), new HoverStateLambda(tooltipState, popupHovered, (byte) 3));
            MeasurePolicy measurePolicy = BoxMeasurePolicies.create(Alignment.TOP_START, false);
            int currentCompositeKeyHash = ComposeTextState.getCurrentCompositeKeyHash(composer);
            CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, nodeModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
            Updater.set(ComposeUiNodeSetters.SET_COMPOSITION_LOCALS, composer, currentCompositionLocalMap);
            NodeSetter setCompositeKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), currentCompositeKeyHash)) {
                ColumnHelper.updateCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash);
            }
            Updater.set(ComposeUiNodeSetters.SET_MODIFIER, composer, materializeModifier);
            // (i2 >> 15) & 14 moves the content's slot from bits 16–17 down to bits 1–2, its first
            // slot in its own call.
            composableContent.invoke(composer, (i2 >> 15) & 14);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater == null) {
            return;
        }
        scopeUpdater.updateBlock = new LabelTooltipRestart(tooltipState, popupHovered, composableContent, i);
    }
}
