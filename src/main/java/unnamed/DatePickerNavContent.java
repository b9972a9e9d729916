/*
 * Composable body with two layouts, picked by variant, which is fixed by the constructor used.
 * Variant 0 emits a row holding a previous-month and a next-month navigation button, each with an
 * arrow vector built on first use and cached in ValueWrappers; variant 1 emits a full-width
 * centered box holding one text whose color animates toward the selected, highlighted or default
 * color from PickerColors. Both branches follow the same node steps on the Composer: start a
 * reusable node, create or reuse it, apply policy, locals, key hash and modifier, emit children,
 * then end the node.
 */
package unnamed;

import com.hermansenlabs.saldo.R;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;

public final class DatePickerNavContent implements ContinuationBlock {
    /**
     * 0 for the navigation row, 1 for the text cell; it decides how primaryValue and
     * secondaryValue are cast in invoke.
     */
    public final byte variant;
    /**
     * Shared slots whose meaning depends on variant: for 0 they hold the previous action, its
     * enabled flag, the next action and its enabled flag; for 1 the text, its highlighted flag,
     * the PickerColors and its selected flag.
     */
    public final Object primaryValue;
    public final boolean primaryFlag;
    public final Object secondaryValue;
    public final boolean secondaryFlag;

    public DatePickerNavContent(ComposableFunction previousAction, boolean previousEnabled, ComposableFunction nextAction, boolean nextEnabled) {
        this.variant = 0;
        this.primaryValue = previousAction;
        this.primaryFlag = previousEnabled;
        this.secondaryValue = nextAction;
        this.secondaryFlag = nextEnabled;
    }

    /**
     * Assignment order differs from the other constructor but the mapping is fixed: highlighted
     * goes to primaryFlag, selected to secondaryFlag.
     */
    public DatePickerNavContent(String text, PickerColors colors, boolean highlighted, boolean selected) {
        this.variant = 1;
        this.primaryValue = text;
        this.secondaryValue = colors;
        this.primaryFlag = highlighted;
        this.secondaryFlag = selected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte b = this.variant;
        Unit unit = Unit.INSTANCE;
        NodeFactory nodeFactory = ComposeNodeMarker.nodeFactory;
        Object secondary = this.secondaryValue;
        Object primary = this.primaryValue;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        switch (b) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // shouldCompose receives bit 0 of changed and whether the low two bits differ from
                // 2; when it returns false the whole group is skipped with skipToGroupEnd and
                // nothing is emitted.
                if (composer.shouldCompose(changed & 1, (changed & 3) != 2)) {
                    ComposableFunction previousAction = (ComposableFunction) primary;
                    ComposableFunction nextAction = (ComposableFunction) secondary;
                    PageContent rowPolicy = PageHelper.rowPolicy(ThemePalette.start, ArrangementTags.centerVertically, composer, 0);
                    int keyHash = CompositeKeys.currentKeyHash(composer);
                    ComposeNode locals = composer.currentLocals();
                    Modifier modifier = ComposeScope.materialize(composer, emptyModifier);
                    ColorSchemeHolder.instance.getClass();
                    // The node has to be started and then created (when inserting) or reused
                    // before the setters below, because they apply to the node opened here.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerHelper.set(ComposeSetters.setPolicy, composer, rowPolicy);
                    ComposerHelper.set(ComposeSetters.setLocals, composer, locals);
                    IntSetter keyHashSetter = ComposeSetters.setKeyHash;
                    // The key hash is written only on first insertion or when the remembered value
                    // differs, so an unchanged hash causes no update on recomposition.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ColumnHelper.applyKeyHash(keyHash, composer, keyHash, keyHashSetter);
                    }
                    ComposerHelper.set(ComposeSetters.setModifier, composer, modifier);
                    VectorImage leftArrow = ValueWrappers.primary;
                    // The left arrow vector is built once and then reused from the static
                    // ValueWrappers.primary, so later compositions skip building its path.
                    if (leftArrow == null) {
                        VectorImageBuilder builder = new VectorImageBuilder("AutoMirrored.Filled.KeyboardArrowLeft", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType = PathDefaults.defaultFillType;
                        SolidBrush brush = new SolidBrush(ColorValue.black);
                        ArrayList pathNodes = new ArrayList(32);
                        pathNodes.add(new MoveTo(15.41f, 16.59f));
                        pathNodes.add(new LineTo(10.83f, 12.0f));
                        pathNodes.add(new RelativeLineTo(4.58f, -4.59f));
                        pathNodes.add(new LineTo(14.0f, 6.0f));
                        pathNodes.add(new RelativeLineTo(-6.0f, 6.0f));
                        pathNodes.add(new RelativeLineTo(6.0f, 6.0f));
                        pathNodes.add(new RelativeLineTo(1.41f, -1.41f));
                        pathNodes.add(ClosePath.INSTANCE);
                        VectorImageBuilder.addPath(builder, pathNodes, brush);
                        leftArrow = builder.build();
                        ValueWrappers.primary = leftArrow;
                    }
                    // primaryFlag is passed as the previous button's enabled state, together with
                    // the localized previous-month string resource.
                    DatePickerParts.navigationButton(previousAction, leftArrow, StringResources.getString(R.string.m3c_date_picker_switch_to_previous_month, composer), null, this.primaryFlag, composer, 0, 8);
                    VectorImage rightArrow = ValueWrappers.secondary;
                    // Same caching as the left arrow, kept in ValueWrappers.secondary.
                    if (rightArrow == null) {
                        VectorImageBuilder builder2 = new VectorImageBuilder("AutoMirrored.Filled.KeyboardArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int fillType2 = PathDefaults.defaultFillType;
                        SolidBrush brush2 = new SolidBrush(ColorValue.black);
                        ArrayList pathNodes2 = new ArrayList(32);
                        pathNodes2.add(new MoveTo(8.59f, 16.59f));
                        pathNodes2.add(new LineTo(13.17f, 12.0f));
                        pathNodes2.add(new LineTo(8.59f, 7.41f));
                        pathNodes2.add(new LineTo(10.0f, 6.0f));
                        pathNodes2.add(new RelativeLineTo(6.0f, 6.0f));
                        pathNodes2.add(new RelativeLineTo(-6.0f, 6.0f));
                        pathNodes2.add(new RelativeLineTo(-1.41f, -1.41f));
                        pathNodes2.add(ClosePath.INSTANCE);
                        VectorImageBuilder.addPath(builder2, pathNodes2, brush2);
                        rightArrow = builder2.build();
                        ValueWrappers.secondary = rightArrow;
                    }
                    DatePickerParts.navigationButton(nextAction, rightArrow, StringResources.getString(R.string.m3c_date_picker_switch_to_next_month, composer), null, this.secondaryFlag, composer, 0, 8);
                    // Closes the row node opened by startReusableNode after both buttons have been
                    // emitted inside it.
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Reached for variant 1, the only other value the constructors set.
            default:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                if (composer2.shouldCompose(changed2 & 1, (changed2 & 3) != 2)) {
                    Modifier fullWidth = ModifierSizes.fillMaxWidth(emptyModifier, 1.0f);
                    AlignmentValue center = ArrangementTags.center;
                    String str = (String) primary;
                    PickerColors colors = (PickerColors) secondary;
                    boolean selected = this.secondaryFlag;
                    boolean highlighted = this.primaryFlag;
                    // The box policy centers its content, and fillMaxWidth with 1.0f makes the box
                    // span the full available width.
                    LayoutPolicy boxPolicy = BoxPolicies.boxPolicy(center, false);
                    int keyHash2 = CompositeKeys.currentKeyHash(composer2);
                    ComposeNode locals2 = composer2.currentLocals();
                    Modifier modifier2 = ComposeScope.materialize(composer2, fullWidth);
                    ColorSchemeHolder.instance.getClass();
                    composer2.startReusableNode();
                    if (composer2.inserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    ComposerHelper.set(ComposeSetters.setPolicy, composer2, boxPolicy);
                    ComposerHelper.set(ComposeSetters.setLocals, composer2, locals2);
                    IntSetter keyHashSetter2 = ComposeSetters.setKeyHash;
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), keyHash2)) {
                        ColumnHelper.applyKeyHash(keyHash2, composer2, keyHash2, keyHashSetter2);
                    }
                    ComposerHelper.set(ComposeSetters.setModifier, composer2, modifier2);
                    Object remembered = composer2.rememberedValue();
                    // Composer.Empty marks a slot with nothing remembered yet, so the
                    // IndexedLambda predicate is created on first composition and reused
                    // afterwards; the SemanticsElement wrapping it is still rebuilt every time.
                    if (remembered == Composer.Empty) {
                        remembered = new IndexedLambda((byte) 3);
                        composer2.updateRememberedValue(remembered);
                    }
                    Predicate predicate = (Predicate) remembered;
                    AtomicInteger counter = SemanticsIds.counter;
                    SemanticsElement semantics = new SemanticsElement(predicate);
                    colors.getClass();
                    // Color priority is selected over highlighted over default: selected=true with
                    // highlighted=true picks selectedColor, selected=false with highlighted=true
                    // picks highlightedColor. animateColor returns a state, and the value of its
                    // current ColorValue is passed as the text color.
                    TextComposable.text(str, semantics, ((ColorValue) ColorAnimations.animateColor(selected ? colors.selectedColor : highlighted ? colors.highlightedColor : colors.defaultColor, MotionTokens.resolve(MotionEffect.DefaultEffects, composer2), composer2).getValue()).value, 0L, null, null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, null, composer2, 0, 0, 261112);
                    composer2.endNode(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
