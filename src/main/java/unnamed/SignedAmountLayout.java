/*
 * Renders money-related UI pieces on a composer: signed amounts, progress and budget bars, icon
 * badges, list rows, titled blocks, a monthly bar chart and a bordered card. Every public function
 * except Spacer follows the same frame. It opens a restart group and packs a three-bit change
 * field for each parameter into a slot word. It then either builds its content or skips the group,
 * and finally stores an updater holding its arguments in the scope returned by endRestartGroup.
 * Layout nodes are emitted through one fixed sequence: startNode, createNode or useNode, set
 * measure policy, composition locals and key hash, apply, set modifier, and a closing
 * endGroup(true). TransactionRow and ItemCard are assembled from IconLabel, Spacer and
 * SignedAmountText, ItemCard adds AmountBar when a budget exists, and ItemList stacks ProgressBar
 * pairs.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static functions and is never instantiated here; each function must be called while a
 * composition is in progress on the given composer.
 */
public abstract class SignedAmountLayout {
    
    /**
     * Formats the absolute value either through the currency formatter with an explicit sign or
     * through the plain amount formatter, then colours it: by sign when useSemantic is set,
     * otherwise with the neutral amount colour. Bit values in override mark parameters to be
     * replaced by defaults: 8 for style, 16 for withCurrency and 32 for useSemantic.
     */
    public static final void SignedAmountText(long value, String currency, Modifier modifier, TextStyle style, boolean withCurrency, boolean useSemantic, Composer composer, int flags, int override) {
        // This group is always closed by the endRestartGroup near the end of the method, whichever
        // branch runs.
        composer.startRestartGroup(-1700562210);
        int paramSlot;
        // Parameter fields sit three bits apart (value at 2/4, currency at 16/32, modifier at
        // 128/256 and so on): 4 records a changed argument and 2 an unchanged one. A field the
        // caller already filled in is left as given.
        if ((flags & 6) == 0) {
            paramSlot = (composer.changed(value) ? 4 : 2) | flags;
        } else {
            paramSlot = flags;
        }
        // The modifier field is set to 384, both bits together, so it is never compared and never
        // forces the body to run.
        int modifierSlot = ((flags & 48) == 0 ? paramSlot | (composer.changed(currency) ? 32 : 16) : paramSlot) | 384;
        if ((flags & 3072) == 0) {
            int styleBits;
            // A defaulted style is not compared against the argument, because that argument is
            // replaced below, so the field is marked unchanged (1024).
            if ((override & 8) == 0) {
                styleBits = composer.changed(style) ? 2048 : 1024;
            } else {
                styleBits = 1024;
            }
            modifierSlot |= styleBits;
        }
        // With bit 16 set, both bits of the withCurrency field (24576) are set, the same treatment
        // the modifier gets.
        int withCurrencyDefault = override & 16;
        if (withCurrencyDefault != 0) {
            modifierSlot |= 24576;
        } else if ((flags & 24576) == 0) {
            modifierSlot |= composer.changed(withCurrency) ? 16384 : 8192;
        }
        // Same scheme for useSemantic: bit 32 in override fills its field with 196608 instead of
        // comparing the argument.
        int useSemanticDefault = override & 32;
        if (useSemanticDefault != 0) {
            modifierSlot |= 196608;
        } else if ((196608 & flags) == 0) {
            modifierSlot |= composer.changed(useSemantic) ? 131072 : 65536;
        }
        // 74899 covers bit 0 plus the unchanged bit of each of the six fields, and 74898 is the
        // same value without bit 0. The second argument is therefore false only when bit 0 is
        // clear and every field carries its unchanged bit, for example all arguments equal to the
        // previous call.
        if (composer.shouldExecute(modifierSlot & 1, (modifierSlot & 74899) != 74898)) {
            composer.skipToGroupEnd();
            // When bit 0 of flags is set and the composer is not skipping, the defaults block is
            // skipped and defaulted parameters keep the values they arrived with.
            if ((flags & 1) != 0 && !composer.getSkipping()) {
                composer.skipCurrentGroup();
                if ((override & 8) != 0) {
                    // -7169 clears the three style bits (mask 7168), so the style field forwarded
                    // to the text call below reports nothing for a defaulted style.
                    modifierSlot &= -7169;
                }
            } else {
                if ((override & 8) != 0) {
                    // The default style is the primaryText entry of the text styles read from the
                    // composition local.
                    style = ((TextStyles) composer.consume(TextStylesLocal.local)).primaryText;
                    modifierSlot &= -7169;
                }
                if (withCurrencyDefault != 0) {
                    withCurrency = true;
                }
                EmptyModifier base = EmptyModifier.INSTANCE;
                if (useSemanticDefault != 0) {
                    useSemantic = true;
                }
                modifier = base;
            }
            // Closes the defaults block opened by skipToGroupEnd; reading colours and formatting
            // start only after it.
            composer.endDefaults();
            ColorTriple colors = AmountColors.current(composer);
            String body;
            // Each branch runs inside its own replace group with a distinct key, so switching
            // withCurrency swaps one group for the other instead of mixing their contents.
            if (withCurrency) {
                composer.startReplaceGroup(1985707050);
                Locale locale = UiFormatter.currentLocale(composer);
                // The magnitude is formatted first and the sign is added afterwards, so the
                // formatter never produces its own minus sign.
                body = CurrencyFormatter.formatCurrency(Math.abs(value), currency, locale, true);
                // Example: value -1250 gives "−" plus the formatted 1250, and value 300 gives "+"
                // plus the formatted 300. Zero gets no prefix.
                if (value < 0) {
                    body = "−" + body;
                } else if (value > 0) {
                    body = "+" + body;
                }
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1985770507);
                // Without currency the plain formatter gets the magnitude only, so positive and
                // negative amounts read the same; only the colour below can tell them apart.
                body = UiFormatter.formatAmount(Math.abs(value), currency, composer);
                composer.endGroup(false);
            }
            FontStyle fontStyle = FontStyle.Normal;
            long textColor;
            // Each colour case opens and immediately closes its own keyed group, which keeps the
            // group layout distinct per case even though none of them emits anything.
            if (!useSemantic) {
                composer.startReplaceGroup(2142273287);
                textColor = ((ExtendedColors) composer.consume(ExtendedColorsLocal.local)).neutralAmount;
                composer.endGroup(false);
            } else if (value > 0) {
                composer.startReplaceGroup(2142274630);
                composer.endGroup(false);
                textColor = colors.positive;
            } else if (value < 0) {
                composer.startReplaceGroup(2142275942);
                composer.endGroup(false);
                textColor = colors.negative;
            } else {
                composer.startReplaceGroup(2142277093);
                composer.endGroup(false);
                textColor = colors.neutral;
            }
            // The first flag word moves the modifier field (bits 7 to 9) down by three into the
            // callee's second slot and adds fixed bits. The second word shifts the style field
            // (bits 10 to 12) up by twelve into bits 22 to 24.
            TextComposable.text(
                body,
                modifier,
                textColor,
                0L,
                fontStyle,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                style,
                composer,
                ((modifierSlot >> 3) & 112) | 1572864,
                (modifierSlot << 12) & 29360128,
                131000
            );
        } else {
            // Skipped composition leaves the previously emitted text untouched.
            composer.skipCurrentGroup();
        }
        // The scope can be null, so the updater holding this call's arguments is stored only when
        // a scope exists.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SignedAmountTextUpdater(value, currency, modifier, style, withCurrency, useSemantic, flags, override);
        }
    }
    
    /**
     * Draws one vertical bar 10 units wide whose height is value/total of the available height,
     * filled with color and rounded only at the top. All three parameters are always compared,
     * because there are no defaults.
     */
    public static final void ProgressBar(long value, long total, long color, Composer composer, int flags) {
        composer.startRestartGroup(-1487860763);
        // Fields: value at 2/4, total at 16/32, color at 128/256. Mask 147 with pattern 146 skips
        // the body only when all three are unchanged.
        int paramSlot = (composer.changed(value) ? 4 : 2) | flags | (composer.changed(total) ? 32 : 16) | (composer.changed(color) ? 256 : 128);
        if (composer.shouldExecute(paramSlot & 1, (paramSlot & 147) != 146)) {
            // The minimum of 0.02 keeps a zero value visible as a sliver. Example: 30 of 120 gives
            // 0.25, and 0 gives 0.02. A total of 0 would divide by zero, but ItemList never passes
            // less than 1.
            float ratio = LogicHelper.clamp((float) value / total, 0.02f, 1.0f);
            // Exactly 1.0 uses the shared full-height modifier; any smaller ratio gets a new
            // FillModifier with that vertical fraction.
            Modifier bar = ModifierSizes.width(EmptyModifier.INSTANCE, 10.0f).then(
                ratio == 1.0f ? ModifierSizes.fillHeight : new FillModifier(Orientation.Vertical, ratio)
            );
            RoundedCornerShape defaultShape = CornerHelper.defaultShape;
            // The four corner sizes give 3 to the first two corners and 0 to the last two, so the
            // bar is rounded at its top and square where it meets the baseline.
            BoxLayouts.box(
                BackgroundHelper.background(
                    ClipHelper.clip(
                        bar,
                        new RoundedCornerShape(
                            new CornerSize(3.0f),
                            new CornerSize(3.0f),
                            new CornerSize(0.0f),
                            new CornerSize(0.0f)
                        )
                    ),
                    color,
                    ShapeDefaults.rectangle
                ),
                composer,
                0
            );
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ProgressBarUpdater(value, total, color, flags);
        }
    }
    
    /**
     * Draws a horizontal track 8 units high across the full width with a filled part proportional
     * to |value|/|total|. The fill turns to the negative colour once the magnitude exceeds the
     * total. Bit 8 in override replaces color with the accent colour.
     */
    public static final void AmountBar(long value, long total, Modifier modifier, long color, Composer composer, int flags, int override) {
        composer.startRestartGroup(1536945423);
        // The modifier field is fixed at 384. The color field is compared only when color is not
        // defaulted, otherwise it is marked unchanged (1024).
        int paramSlot = flags | (composer.changed(value) ? 4 : 2) | (composer.changed(total) ? 32 : 16) | 384
                | ((override & 8) == 0 && composer.changed(color) ? 2048 : 1024);
        if (composer.shouldExecute(paramSlot & 1, (paramSlot & 1171) != 1170)) {
            composer.skipToGroupEnd();
            EmptyModifier base = EmptyModifier.INSTANCE;
            // As in SignedAmountText, bit 0 of flags with a non-skipping composer keeps the
            // incoming values and skips the defaults block.
            if ((flags & 1) != 0 && !composer.getSkipping()) {
                composer.skipCurrentGroup();
            } else {
                if ((override & 8) != 0) {
                    // The default colour is read here, inside the defaults block, so it follows
                    // the current extended colours on each recomposition.
                    color = ((ExtendedColors) composer.consume(ExtendedColorsLocal.local)).accent;
                }
                modifier = base;
            }
            composer.endDefaults();
            // Both magnitudes are converted to float, so signs are ignored: an expense of -400
            // against a budget of 1000 fills 0.4 of the track.
            float magnitude = Math.abs(value);
            float denominator = Math.abs(total);
            // A total below 1, such as 0 or no budget at all, is treated as 1, which avoids
            // dividing by zero. Any non-zero amount then counts as exceeded.
            if (denominator < 1.0f) {
                denominator = 1.0f;
            }
            // Example: value 250, total 1000 gives 0.25. Value -1500, total 1000 gives 1.5,
            // clamped to 1.0.
            float ratio = LogicHelper.clamp(magnitude / denominator, 0.0f, 1.0f);
            // Uses the floored denominator, so it is true exactly when the clamp above cut the
            // ratio down from above 1.
            boolean exceeded = magnitude > denominator;
            ColorTriple colors = AmountColors.current(composer);
            // The track takes its width from the modifier, is 8 high, clipped to radius 4 and
            // painted with surfaceTint; the fill is drawn inside it.
            Modifier track = ClipHelper.clip(
                ModifierSizes.height(ModifierSizes.fillFraction(modifier, 1.0f), 8.0f),
                CornerHelper.roundedShape(4.0f)
            );
            long trackColor = ((ExtendedColors) composer.consume(ExtendedColorsLocal.local)).surfaceTint;
            Shape rectangle = ShapeDefaults.rectangle;
            Modifier trackBackground = BackgroundHelper.background(track, trackColor, rectangle);
            // The track box aligns its child to the top start, so the fill grows from the leading
            // edge.
            MeasurePolicy boxPolicy = BoxLayouts.measurePolicy(ArrangementTags.TopStart, false);
            int boxKey = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            Modifier boxModifier = ComposeScope.materialize(composer, trackBackground);
            // inserting is true on first composition, when a new node must be created; on later
            // passes the existing node is reused, and the setters below update it.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(ComposeNodeMarker.Constructor);
            } else {
                composer.useNode();
            }
            ComposerHelper.set(ComposeSetters.setMeasurePolicy, composer, boxPolicy);
            ComposerHelper.set(ComposeSetters.setCompositionLocals, composer, boxLocals);
            Integer boxHash = boxKey;
            ComposerHelper.set(ComposeSetters.setCompositeKeyHash, composer, boxHash);
            ComposerHelper.apply(composer);
            ComposerHelper.set(ComposeSetters.setModifier, composer, boxModifier);
            // The fill is built on the empty modifier with fraction ratio and the same height and
            // corner radius, so at ratio 1.0 it exactly covers the track.
            BoxLayouts.box(
                BackgroundHelper.background(
                    ClipHelper.clip(
                        ModifierSizes.height(ModifierSizes.fillFraction(base, ratio), 8.0f),
                        CornerHelper.roundedShape(4.0f)
                    ),
                    exceeded ? colors.negative : color,
                    rectangle
                ),
                composer,
                0
            );
            // Closes the track node opened by startNode; the true argument marks it as a node
            // group.
            composer.endGroup(true);
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new AmountBarUpdater(value, total, modifier, color, flags, override);
        }
    }
    
    /**
     * Draws a square badge of sizeDp units, tinted by the colour picked from colorIndex at 18%
     * alpha, with the named icon centred at 55% of the badge size. Bit 4 in override makes sizeDp
     * default to 36.
     */
    public static final void IconLabel(String iconName, Integer colorIndex, int sizeDp, Modifier modifier, Composer composer, int flags, int override) {
        composer.startRestartGroup(-884658820);
        int paramSlot = (composer.changed(iconName) ? 4 : 2) | flags | (composer.changed(colorIndex) ? 32 : 16);
        // iconName and colorIndex are always compared. The size field is filled with 384 when
        // defaulted and compared otherwise.
        int sizeDefault = override & 4;
        if (sizeDefault != 0) {
            paramSlot |= 384;
        } else if ((flags & 384) == 0) {
            paramSlot |= composer.changed(sizeDp) ? 256 : 128;
        }
        // 3072 fills the modifier field, so the modifier never triggers the body.
        int allSlot = paramSlot | 3072;
        if (composer.shouldExecute(allSlot & 1, (allSlot & 1171) != 1170)) {
            if (sizeDefault != 0) {
                // Callers use the default: TransactionRow passes 0 with override 12, which has bit
                // 4, and gets 36. ItemCard passes 32 with override 8, which lacks bit 4, and keeps
                // 32.
                sizeDp = 36;
            }
            // The same tint colours both the translucent background and the icon, so the badge and
            // the glyph always match.
            long tint = IconCatalog.pickColor(colorIndex, composer);
            float size = sizeDp;
            EmptyModifier base = EmptyModifier.INSTANCE;
            // The order is size, then clip to the default shape, then background, so the tinted
            // fill takes the clipped outline.
            Modifier badge = BackgroundHelper.background(
                ClipHelper.clip(
                    ModifierSizes.size(base, size),
                    CornerHelper.defaultShape
                ),
                ColorUtils.withAlpha(0.18f, tint),
                ShapeDefaults.rectangle
            );
            MeasurePolicy boxPolicy = BoxLayouts.measurePolicy(ArrangementTags.Center, false);
            int boxKey = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
            Modifier boxModifier = ComposeScope.materialize(composer, badge);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(ComposeNodeMarker.Constructor);
            } else {
                composer.useNode();
            }
            ComposerHelper.set(ComposeSetters.setMeasurePolicy, composer, boxPolicy);
            ComposerHelper.set(ComposeSetters.setCompositionLocals, composer, boxLocals);
            Integer boxHash = boxKey;
            ComposerHelper.set(ComposeSetters.setCompositeKeyHash, composer, boxHash);
            ComposerHelper.apply(composer);
            ComposerHelper.set(ComposeSetters.setModifier, composer, boxModifier);
            // Example: a badge of 36 gives an icon of 19.8, and 32 gives 17.6.
            IconHelper.icon(IconCatalog.iconForName(iconName), null, ModifierSizes.size(base, size * 0.55f), tint, composer, 48, 0);
            composer.endGroup(true);
            modifier = base;
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new IconLabelUpdater(iconName, colorIndex, sizeDp, modifier, flags, override);
        }
    }
    
    /**
     * Shows one budget row: icon badge, category title, signed amount and, if the row has a
     * budget, an AmountBar of amount against budget below them. Tapping calls onClick when one is
     * given; bit 8 in override makes onClick default to null.
     */
    public static final void ItemCard(BudgetRow row, String currency, Modifier modifier, ComposableFunction onClick, Composer composer, int flags, int override) {
        composer.startRestartGroup(-1888076819);
        int paramSlot = (composer.changed(row) ? 4 : 2) | flags | (composer.changed(currency) ? 32 : 16);
        int allSlot = paramSlot | 384;
        // With the default, 3456 fills both the modifier field (384) and the onClick field (3072),
        // so neither is compared.
        int clickDefault = override & 8;
        if (clickDefault != 0) {
            allSlot = paramSlot | 3456;
        } else if ((flags & 3072) == 0) {
            allSlot |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if (composer.shouldExecute(allSlot & 1, (allSlot & 1171) != 1170)) {
            if (clickDefault != 0) {
                onClick = null;
            }
            List<?> colors = IconCatalog.lightColors;
            long color = IconCatalog.pickColor(row.colorIndex, composer);
            EmptyModifier base = EmptyModifier.INSTANCE;
            Modifier fullWidth = ModifierSizes.fillFraction(base, 1.0f);
            Modifier clickable;
            if (onClick != null) {
                composer.startReplaceGroup(-1965614684);
                // True only when the onClick field holds exactly the changed marker (2048 within
                // mask 7168).
                boolean clickChanged = (allSlot & 7168) == 2048;
                Object handler = composer.rememberedValue();
                // The stored handler is replaced when onClick changed or nothing has been stored
                // yet, so an unchanged callback keeps the same handler object across
                // recompositions.
                if (clickChanged || handler == Composer.Empty) {
                    handler = new ClickHandler(onClick, (byte) 2);
                    composer.updateRememberedValue(handler);
                }
                clickable = InteractionHelper.clickableWith(base, false, null, (ComposableFunction) handler, 15);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1965613771);
                composer.endGroup(false);
                clickable = base;
            }
            // Full width first, then the optional click area, then padding, so the whole padded
            // width reacts to taps.
            Modifier cardModifier = PaddingHelper.symmetric(fullWidth.then(clickable), 0.0f, 8.0f, 1);
            // The outer column stacks the content row and, when present, the budget bar.
            ColumnMeasurePolicy columnPolicy = LayoutHelper.measure(Arrangements.top, ArrangementTags.Start, composer, 0);
            int columnKey = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnModifier = ComposeScope.materialize(composer, cardModifier);
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = ComposeNodeMarker.Constructor;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeSetters.setMeasurePolicy;
            ComposerHelper.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setCompositionLocals = ComposeSetters.setCompositionLocals;
            ComposerHelper.set(setCompositionLocals, composer, columnLocals);
            Integer columnHash = columnKey;
            KeyHashSetter setCompositeKeyHash = ComposeSetters.setCompositeKeyHash;
            ComposerHelper.set(setCompositeKeyHash, composer, columnHash);
            ComposerHelper.apply(composer);
            NodeSetter setModifier = ComposeSetters.setModifier;
            ComposerHelper.set(setModifier, composer, columnModifier);
            VerticalAlignment centerVertically = ArrangementTags.CenterVertically;
            // The content row centres its children vertically and lays them out from the start.
            RowMeasurePolicy rowPolicy = PageHelper.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int rowKey = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowModifier = ComposeScope.materialize(composer, base);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerHelper.set(setMeasurePolicy, composer, rowPolicy);
            ComposerHelper.set(setCompositionLocals, composer, rowLocals);
            ColumnHelper.setKeyHash(rowKey, composer, setCompositeKeyHash, composer);
            ComposerHelper.set(setModifier, composer, rowModifier);
            // A size of 32 with override 8 keeps the explicit 32, because bit 4, the size default,
            // is not set.
            IconLabel(
                row.iconName,
                row.colorIndex,
                32,
                null,
                composer,
                384,
                8
            );
            Spacer(
                composer,
                ModifierSizes.width(base, 12.0f)
            );
            // The title is the label resolved from kind and category, limited to one line with
            // weight 1, so it takes the width left between the badge and the amount.
            String title = UiFormatter.resolveCategoryLabel(row.kind, row.category, composer);
            CompositionLocal stylesLocal = TextStylesLocal.local;
            TextStyle labelText = ((TextStyles) composer.consume(stylesLocal)).labelText;
            TextComposable.text(
                title,
                new WeightModifier(1.0f, true),
                0L,
                0L,
                null,
                null,
                0L,
                null,
                0L,
                2,
                false,
                1,
                0,
                labelText,
                composer,
                0,
                24960,
                110588
            );
            // override 52 sets bits 4, 16 and 32, so SignedAmountText replaces the false arguments
            // with true. The amount is therefore shown with currency and sign in semantic colours.
            // flags forwards this row's currency field, which is in the same position in both
            // signatures.
            SignedAmountText(
                row.amount,
                currency,
                null,
                ((TextStyles) composer.consume(stylesLocal)).labelText,
                false,
                false,
                composer,
                allSlot & 112,
                52
            );
            // Closes the content row, so the budget bar below becomes a sibling in the column, not
            // part of the row.
            composer.endGroup(true);
            Long budget = row.budget;
            // The spacer group opened here is paired with the endGroup(false) after the bar. The
            // else branch opens and closes a differently keyed group so both cases keep the same
            // structure.
            if (budget != null) {
                ColumnHelper.spacerGroup(
                    6.0f,
                    662093628,
                    composer,
                    composer,
                    base
                );
                // The bar is drawn in the row's icon colour, and the callee switches to the
                // negative colour when the amount exceeds the budget.
                AmountBar(
                    row.amount,
                    budget,
                    null,
                    color,
                    composer,
                    0,
                    4
                );
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(662200299);
                composer.endGroup(false);
            }
            // Closes the outer column node.
            composer.endGroup(true);
            modifier = base;
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CardUpdater(row, currency, modifier, onClick, flags, override, (byte) 0);
        }
    }
    
    /**
     * Stacks a centred title, an 8-unit gap, the value text in the secondary colour and, when
     * given, a trailing block after a 16-unit gap. Everything sits in a full-width column padded
     * by 32. Bit 8 in override makes trailing default to null.
     */
    public static final void TitledRow(String title, String value, Modifier modifier, ContinuationBlock trailing, Composer composer, int flags, int override) {
        composer.startRestartGroup(1237728921);
        int paramSlot = (composer.changed(title) ? 4 : 2) | flags | (composer.changed(value) ? 32 : 16);
        int allSlot = paramSlot | 384;
        // As in ItemCard, a defaulted trailing block fills the modifier and trailing fields with
        // 3456 instead of being compared.
        int trailingDefault = override & 8;
        if (trailingDefault != 0) {
            allSlot = paramSlot | 3456;
        } else if ((flags & 3072) == 0) {
            allSlot |= composer.changedInstance(trailing) ? 2048 : 1024;
        }
        if (composer.shouldExecute(allSlot & 1, (allSlot & 1171) != 1170)) {
            if (trailingDefault != 0) {
                trailing = null;
            }
            EmptyModifier base = EmptyModifier.INSTANCE;
            // The column ignores the incoming modifier and builds its own full-width, padded
            // modifier.
            Modifier padded = PaddingHelper.all(ModifierSizes.fillFraction(base, 1.0f), 32.0f);
            HorizontalAlignment centerHorizontally = ArrangementTags.CenterHorizontally;
            ColumnMeasurePolicy columnPolicy = LayoutHelper.measure(Arrangements.top, centerHorizontally, composer, 48);
            int columnKey = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnModifier = ComposeScope.materialize(composer, padded);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(ComposeNodeMarker.Constructor);
            } else {
                composer.useNode();
            }
            ComposerHelper.set(ComposeSetters.setMeasurePolicy, composer, columnPolicy);
            ComposerHelper.set(ComposeSetters.setCompositionLocals, composer, columnLocals);
            Integer columnHash = columnKey;
            ComposerHelper.set(ComposeSetters.setCompositeKeyHash, composer, columnHash);
            ComposerHelper.apply(composer);
            ComposerHelper.set(ComposeSetters.setModifier, composer, columnModifier);
            CompositionLocal stylesLocal = TextStylesLocal.local;
            // allSlot & 14 hands the title's own change field to the text call as its first
            // parameter.
            TextComposable.text(
                title,
                null,
                0L,
                0L,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                ((TextStyles) composer.consume(stylesLocal)).titleText,
                composer,
                allSlot & 14,
                0,
                131070
            );
            Spacer(composer, ModifierSizes.height(base, 8.0f));
            TextStyle labelText = ((TextStyles) composer.consume(stylesLocal)).labelText;
            // Shifting right by 3 moves the value field (bits 4 to 6) into the text call's first
            // slot.
            TextComposable.text(
                value,
                null,
                ((ExtendedColors) composer.consume(ExtendedColorsLocal.local)).secondaryText,
                0L,
                null,
                null,
                0L,
                new TextAlign(3),
                0L,
                0,
                false,
                0,
                0,
                labelText,
                composer,
                (allSlot >> 3) & 14,
                0,
                130042
            );
            // Shifting by 9 moves the trailing field (bits 10 to 12) down to bits 1 to 3 for the
            // block's own flags.
            if (trailing != null) {
                ColumnHelper.spacerGroup(16.0f, 1257618292, composer, composer, base);
                trailing.invoke(composer, (allSlot >> 9) & 14);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1257690367);
                composer.endGroup(false);
            }
            composer.endGroup(true);
            modifier = base;
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // CardUpdater is also used by ItemCard and ContentCard, each time with a different
            // argument list.
            scope.block = new CardUpdater(title, value, modifier, trailing, flags, override);
        }
    }
    
    /**
     * Draws one column per item holding an income bar, an expense bar and a month label. All bars
     * are scaled against the largest income or expense magnitude in the list, so heights can be
     * compared across columns. An empty list emits nothing.
     */
    public static final void ItemList(List<CategoryTotal> items, Modifier modifier, Composer composer, int flags) {
        NodeSetter setModifier = ComposeSetters.setModifier;
        KeyHashSetter setCompositeKeyHash = ComposeSetters.setCompositeKeyHash;
        NodeSetter setCompositionLocals = ComposeSetters.setCompositionLocals;
        NodeSetter setMeasurePolicy = ComposeSetters.setMeasurePolicy;
        VerticalAlignment bottom = ArrangementTags.Bottom;
        composer.startRestartGroup(425097927);
        // Only items is compared; the modifier field is fixed at 48, and mask 19 with pattern 18
        // skips when items is unchanged.
        int paramSlot = (composer.changed(items) ? 4 : 2) | flags | 48;
        if (composer.shouldExecute(paramSlot & 1, (paramSlot & 19) != 18)) {
            // Returns before emitting any node, but still closes the restart group and registers
            // an updater, so the group stays balanced.
            if (items.isEmpty()) {
                ScopeUpdateScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new ItemListUpdater(flags, items);
                    return;
                }
                return;
            }
            ColorTriple colors = AmountColors.current(composer);
            Iterator<CategoryTotal> iterator = items.iterator();
            // Guard for an iterator that yields nothing after isEmpty returned false.
            if (!iterator.hasNext()) {
                Diagnostics.fail();
                return;
            }
            CategoryTotal first = iterator.next();
            // Each item contributes the larger of its two magnitudes. Example: items (500, -800)
            // and (1200, -300) give 800 and 1200, so the scale is 1200.
            long totalAmount = Math.max(Math.abs(first.income), Math.abs(first.expense));
            while (iterator.hasNext()) {
                CategoryTotal next = iterator.next();
                long amount = Math.max(Math.abs(next.income), Math.abs(next.expense));
                if (totalAmount < amount) {
                    totalAmount = amount;
                }
            }
            // A list with only zero amounts gets scale 1, so ProgressBar never divides by zero and
            // every bar shows its 0.02 sliver.
            long iterTotal = totalAmount < 1L ? 1L : totalAmount;
            EmptyModifier base = EmptyModifier.INSTANCE;
            // The chart is full width and 96 high; its row spaces columns 10 apart and aligns them
            // to the bottom.
            Modifier chartSize = ModifierSizes.height(ModifierSizes.fillFraction(base, 1.0f), 96.0f);
            RowMeasurePolicy chartPolicy = PageHelper.rowPolicy(
                new SpacedArrangement(10.0f, new Diagnostics((byte) 0)),
                bottom,
                composer,
                54
            );
            int chartKey = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap chartLocals = composer.currentCompositionLocalMap();
            Modifier chartModifier = ComposeScope.materialize(composer, chartSize);
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = ComposeNodeMarker.Constructor;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerHelper.set(setMeasurePolicy, composer, chartPolicy);
            ComposerHelper.set(setCompositionLocals, composer, chartLocals);
            ColumnHelper.setKeyHash(chartKey, composer, setCompositeKeyHash, composer);
            ComposerHelper.set(setModifier, composer, chartModifier);
            // One replace group wraps the whole loop and is closed by the endGroup(false) after
            // it.
            composer.startReplaceGroup(735664044);
            // Each item gets an equal share of the width through weight 1 and a column centred
            // horizontally.
            for (CategoryTotal row : items) {
                WeightModifier weightModifier = new WeightModifier(1.0f, true);
                HorizontalAlignment centerHorizontally = ArrangementTags.CenterHorizontally;
                ColumnMeasurePolicy columnPolicy = LayoutHelper.measure(Arrangements.top, centerHorizontally, composer, 48);
                int columnKey = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
                Modifier columnModifier = ComposeScope.materialize(composer, weightModifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposerHelper.set(setMeasurePolicy, composer, columnPolicy);
                ComposerHelper.set(setCompositionLocals, composer, columnLocals);
                ColumnHelper.setKeyHash(columnKey, composer, setCompositeKeyHash, composer);
                ComposerHelper.set(setModifier, composer, columnModifier);
                // Row for the two progress bars
                Modifier barRowSize = ModifierSizes.height(base, 72.0f);
                // The bar row is 72 high, places the two bars 3 apart and aligns them to the
                // bottom, so bars of different height grow upward from a common base.
                RowMeasurePolicy barRowPolicy = PageHelper.rowPolicy(
                    new SpacedArrangement(3.0f, new Diagnostics((byte) 0)),
                    bottom,
                    composer,
                    54
                );
                int barRowKey = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap barRowLocals = composer.currentCompositionLocalMap();
                Modifier barRowModifier = ComposeScope.materialize(composer, barRowSize);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposerHelper.set(setMeasurePolicy, composer, barRowPolicy);
                ComposerHelper.set(setCompositionLocals, composer, barRowLocals);
                ColumnHelper.setKeyHash(barRowKey, composer, setCompositeKeyHash, composer);
                ComposerHelper.set(setModifier, composer, barRowModifier);
                // Progress bar income
                ProgressBar(Math.abs(row.income), iterTotal, colors.positive, composer, 0);
                // Progress bar expense
                ProgressBar(Math.abs(row.expense), iterTotal, colors.negative, composer, 0);
                // Before this the income bar, in the positive colour, and the expense bar, in the
                // negative colour, are drawn against the shared scale. With the scale of 1200 from
                // the example, 500 and 800 fill about 0.42 and 0.67 of the height.
                composer.endGroup(true); // bar row
                Spacer(
                    composer,
                    ModifierSizes.height(base, 6.0f)
                );
                // The month name comes from the item label and is shown in the subtitle style in
                // the secondary colour.
                String month = UiFormatter.formatMonthName(row.label, composer, 0);
                TextStyle labelStyle = ((TextStyles) composer.consume(TextStylesLocal.local)).subtitleText;
                TextComposable.text(
                    month,
                    null,
                    ((ExtendedColors) composer.consume(ExtendedColorsLocal.local)).secondaryText,
                    0L, null, null, 0L,
                    null,
                    0L, 0, false, 1, 0,
                    labelStyle,
                    composer,
                    0, 24576,
                    114682
                );
                // Closes the item column, so the next item starts a new column in the chart row.
                composer.endGroup(true); // column
            }
            composer.endGroup(false);
            composer.endGroup(true); // chart row
            modifier = base;
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // The updater gets the incoming modifier replaced by the empty one, as in the other
        // functions here.
        scope.block = new ItemListContent((byte) 6, flags, items, modifier);
    }
    
    /**
     * Wraps content in a full-width surface with a border of surfaceTint at 40% alpha. The inner
     * lambda receives title, content and height. Bits 1, 2 and 4 in override default title,
     * modifier and content to null, the empty modifier and null.
     */
    public static final void ContentCard(String title, Modifier modifier, ContinuationBlock content, ContentSlot height, Composer composer, int flags, int override) {
        composer.startRestartGroup(365658133);
        // With title defaulted its field is filled with 6 and not compared; otherwise it is
        // compared like the other parameters.
        int titleDefault = override & 1;
        int flagSlot;
        if (titleDefault != 0) {
            flagSlot = flags | 6;
        } else {
            flagSlot = (composer.changed(title) ? 4 : 2) | flags;
        }
        int modifierDefault = override & 2;
        int allSlot;
        if (modifierDefault != 0) {
            allSlot = flagSlot | 48;
        } else {
            allSlot = flagSlot | (composer.changed(modifier) ? 32 : 16);
        }
        int contentDefault = override & 4;
        if (contentDefault != 0) {
            allSlot |= 384;
        } else if ((flags & 384) == 0) {
            allSlot |= composer.changedInstance(content) ? 256 : 128;
        }
        // height has no field in the slot word, so a change to it alone does not make the body
        // run.
        if (composer.shouldExecute(allSlot & 1, (allSlot & 1171) != 1170)) {
            if (titleDefault != 0) {
                title = null;
            }
            if (modifierDefault != 0) {
                modifier = EmptyModifier.INSTANCE;
            }
            if (contentDefault != 0) {
                content = null;
            }
            // The content lambda is created under a fixed key, so the same lambda slot is reused
            // across recompositions.
            SurfaceHelper.surface(
                ModifierSizes.fillFraction(modifier, 1.0f),
                null,
                BorderHelper.borderStroke(
                    ColorUtils.withAlpha(
                        0.4f,
                        ((ExtendedColors) composer.consume(ExtendedColorsLocal.local)).surfaceTint
                    ),
                    composer
                ),
                null,
                ComposableLambdaFactory.create(
                    -1863791645,
                    new RecentContent(title, content, height, (byte) 2),
                    composer
                ),
                composer,
                196608,
                26
            );
        } else {
            composer.skipCurrentGroup();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CardUpdater(title, modifier, content, height, flags, override);
        }
    }
    
    /**
     * Emits a leaf node that uses the shared spacer measure policy and takes its size only from
     * modifier. It opens no restart group, so it is recomposed together with its caller.
     */
    public static final void Spacer(Composer composer, Modifier modifier) {
        // The key hash is read before any node is started, so it belongs to the caller's current
        // position.
        SpacerNode spacerLayout = SpacerNode.instance;
        int index = Long.hashCode(composer.compositeKeyHash);
        Modifier materialized = ComposeScope.materialize(composer, modifier);
        CompositionLocalMap locals = composer.currentCompositionLocalMap();
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(ComposeNodeMarker.Constructor);
        } else {
            composer.useNode();
        }
        ComposerHelper.set(ComposeSetters.setMeasurePolicy, composer, spacerLayout);
        ComposerHelper.set(ComposeSetters.setCompositionLocals, composer, locals);
        ComposerHelper.apply(composer);
        ComposerHelper.set(ComposeSetters.setModifier, composer, materialized);
        Integer keyHash = index;
        ComposerHelper.set(ComposeSetters.setCompositeKeyHash, composer, keyHash);
        // Closes the node opened by startNode.
        composer.endGroup(true);
    }
    
    /**
     * Shows one transaction: icon badge, a title, a meta line with category and optional date, an
     * optional paperclip, and the amount. The amount is coloured by sign except for transfers. Bit
     * 4 in override makes showDate default to true.
     */
    public static final void TransactionRow(ReceiptEntry receipt, Modifier modifier, boolean showDate, ComposableFunction onClick, Composer composer, int flags, int override) {
        // These fields are read before the restart group starts, so receipt must not be null.
        String category = receipt.category;
        String kind = receipt.kind;
        Transaction transaction = receipt.transaction;
        composer.startRestartGroup(583522315);
        int paramSlot = (composer.changed(receipt) ? 4 : 2) | flags;
        int dateSlot = paramSlot | 48;
        // The modifier field is fixed at 48. A defaulted showDate fills its field with 432 in
        // total, and otherwise showDate is compared.
        int dateDefault = override & 4;
        if (dateDefault != 0) {
            dateSlot = paramSlot | 432;
        } else if ((flags & 384) == 0) {
            dateSlot |= composer.changed(showDate) ? 256 : 128;
        }
        // onClick has no default bit here, so it is always compared.
        int allSlot = dateSlot | (composer.changedInstance(onClick) ? 2048 : 1024);
        if (composer.shouldExecute(allSlot & 1, (allSlot & 1171) != 1170)) {
            if (dateDefault != 0) {
                showDate = true;
            }
            EmptyModifier base = EmptyModifier.INSTANCE;
            Modifier fullWidth = ModifierSizes.fillFraction(base, 1.0f);
            Modifier clickable;
            if (onClick != null) {
                composer.startReplaceGroup(-1875763326);
                // As in ItemCard, the click handler is rebuilt only when onClick changed or
                // nothing has been stored yet.
                boolean clickChanged = (allSlot & 7168) == 2048;
                Object handler = composer.rememberedValue();
                if (clickChanged || handler == Composer.Empty) {
                    handler = new ClickHandler(onClick, (byte) 1);
                    composer.updateRememberedValue(handler);
                }
                clickable = InteractionHelper.clickableWith(base, false, null, (ComposableFunction) handler, 15);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1875762413);
                composer.endGroup(false);
                clickable = base;
            }
            // The whole padded row is clickable, because padding is applied after the click
            // modifier.
            Modifier rowModifier = PaddingHelper.symmetric(
                fullWidth.then(clickable),
                0.0f,
                10.0f,
                1
            );
            VerticalAlignment centerVertically = ArrangementTags.CenterVertically;
            HorizontalArrangement start = Arrangements.start;
            RowMeasurePolicy outerPolicy = PageHelper.rowPolicy(
                start,
                centerVertically,
                composer,
                48
            );
            int outerKey = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap outerLocals = composer.currentCompositionLocalMap();
            Modifier outerModifier = ComposeScope.materialize(
                composer,
                rowModifier
            );
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = ComposeNodeMarker.Constructor;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeSetters.setMeasurePolicy;
            ComposerHelper.set(setMeasurePolicy, composer, outerPolicy);
            NodeSetter setCompositionLocals = ComposeSetters.setCompositionLocals;
            ComposerHelper.set(setCompositionLocals, composer, outerLocals);
            Integer outerHash = outerKey;
            KeyHashSetter setCompositeKeyHash = ComposeSetters.setCompositeKeyHash;
            ComposerHelper.set(setCompositeKeyHash, composer, outerHash);
            ComposerHelper.apply(composer);
            NodeSetter setModifier = ComposeSetters.setModifier;
            ComposerHelper.set(setModifier, composer, outerModifier);
            // override 12 includes bit 4, so the badge size defaults to 36 whatever is passed.
            IconLabel(
                receipt.iconName,
                receipt.colorIndex,
                0,
                null,
                composer,
                0,
                12
            );
            Spacer(
                composer,
                ModifierSizes.width(base, 12.0f)
            );
            // The text column takes weight 1, so it fills the space left between the badge and the
            // amount.
            WeightModifier innerModifier = new WeightModifier(1.0f, true);
            ColumnMeasurePolicy innerPolicy = LayoutHelper.measure(
                Arrangements.top,
                ArrangementTags.Start,
                composer,
                0
            );
            int innerKey = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap innerLocals = composer.currentCompositionLocalMap();
            Modifier innerMaterialized = ComposeScope.materialize(
                composer,
                innerModifier
            );
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerHelper.set(setMeasurePolicy, composer, innerPolicy);
            ComposerHelper.set(setCompositionLocals, composer, innerLocals);
            ColumnHelper.setKeyHash(innerKey, composer, setCompositeKeyHash, composer);
            ComposerHelper.set(setModifier, composer, innerMaterialized);
            // Title: custom title, then the transaction's name, then the category label
            String categoryText = receipt.customTitle;
            // The title falls back from the custom title to the transaction name. Only when both
            // are null is the category label resolved, which happens in its own replace group
            // because resolving uses the composer.
            if (categoryText == null) {
                categoryText = transaction.name;
            }
            // Both branches close through the single endGroup(false) below.
            if (categoryText == null) {
                composer.startReplaceGroup(-2090692823);
                categoryText = UiFormatter.resolveCategoryLabel(kind, category, composer);
            } else {
                composer.startReplaceGroup(-2090695272);
            }
            composer.endGroup(false);
            CompositionLocal stylesLocal = TextStylesLocal.local;
            TextComposable.text(
                categoryText,
                null,
                0L,
                0L,
                null,
                null,
                0L,
                null,
                0L,
                2,
                false,
                1,
                0,
                ((TextStyles) composer.consume(stylesLocal)).primaryText,
                composer,
                0,
                24960,
                110590
            );
            RowMeasurePolicy labelPolicy = PageHelper.rowPolicy(
                start,
                centerVertically,
                composer,
                48
            );
            int labelKey = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap labelLocals = composer.currentCompositionLocalMap();
            Modifier labelModifier = ComposeScope.materialize(
                composer,
                base
            );
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerHelper.set(setMeasurePolicy, composer, labelPolicy);
            ComposerHelper.set(setCompositionLocals, composer, labelLocals);
            ColumnHelper.setKeyHash(labelKey, composer, setCompositeKeyHash, composer);
            ComposerHelper.set(setModifier, composer, labelModifier);
            // Meta text (category + date)
            composer.startReplaceGroup(-1954489895);
            // Example: with showDate set the meta line reads the category label, " · ", then the
            // formatted date; without it, only the label.
            StringBuilder metaBuilder = new StringBuilder();
            metaBuilder.append(UiFormatter.resolveCategoryLabel(kind, category, composer));
            // The date part sits in its own keyed group, so toggling showDate swaps groups
            // cleanly.
            if (showDate) {
                composer.startReplaceGroup(1166828956);
                metaBuilder.append(" · ");
                metaBuilder.append(UiFormatter.formatDisplayDate(transaction.date, composer));
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1166960613);
                composer.endGroup(false);
            }
            String meta = metaBuilder.toString();
            composer.endGroup(false);
            TextStyle metaStyle = ((TextStyles) composer.consume(stylesLocal)).metaText;
            CompositionLocal colorsLocal = ExtendedColorsLocal.local;
            TextComposable.text(
                meta,
                null,
                ((ExtendedColors) composer.consume(colorsLocal)).secondaryText,
                0L, null, null, 0L,
                null,
                0L, 2, false, 1, 0,
                metaStyle,
                composer,
                0, 24960,
                110586
            );
            // The paperclip and the 4-unit gap before it appear only for receipts with an
            // attachment, inside the same label row as the meta text.
            if (receipt.hasAttachment) {
                composer.startReplaceGroup(-459066728);
                Spacer(
                    composer,
                    ModifierSizes.width(base, 4.0f)
                );
                // Paperclip icon
                ImageVector paperclipIcon = AttachIconCache.icon;
                // The icon is built once and stored in the static cache, and every later row
                // reuses that instance.
                if (paperclipIcon == null) {
                    ImageVectorBuilder iconBuilder = new ImageVectorBuilder(
                        "Filled.AttachFile",
                        24.0f, 24.0f,
                        24.0f, 24.0f,
                        0L,
                        0,
                        false,
                        96
                    );
                    int fillType = PathDefaults.fillType;
                    SolidColor brush = new SolidColor(ColorUtils.defaultTint);
                    // Build paperclip path
                    PathBuilder pathBuilder = new PathBuilder((byte) 0);
                    // The path is defined in the 24 by 24 viewport given to the builder and filled
                    // with the default tint brush.
                    pathBuilder.moveTo(16.5f, 6.0f);
                    pathBuilder.verticalLineToRelative(11.5f);
                    pathBuilder.curveToRelative(0.0f, 2.21f, -1.79f, 4.0f, -4.0f, 4.0f);
                    pathBuilder.reflectiveCurveToRelative(-4.0f, -1.79f, -4.0f, -4.0f);
                    pathBuilder.verticalLineTo(5.0f);
                    pathBuilder.curveToRelative(0.0f, -1.38f, 1.12f, -2.5f, 2.5f, -2.5f);
                    pathBuilder.reflectiveCurveToRelative(2.5f, 1.12f, 2.5f, 2.5f);
                    pathBuilder.verticalLineToRelative(10.5f);
                    pathBuilder.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
                    pathBuilder.reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f);
                    pathBuilder.verticalLineTo(6.0f);
                    pathBuilder.horizontalLineTo(10.0f);
                    pathBuilder.verticalLineToRelative(9.5f);
                    pathBuilder.curveToRelative(0.0f, 1.38f, 1.12f, 2.5f, 2.5f, 2.5f);
                    pathBuilder.reflectiveCurveToRelative(2.5f, -1.12f, 2.5f, -2.5f);
                    pathBuilder.verticalLineTo(5.0f);
                    pathBuilder.curveToRelative(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f);
                    pathBuilder.reflectiveCurveTo(7.0f, 2.79f, 7.0f, 5.0f);
                    pathBuilder.verticalLineToRelative(12.5f);
                    pathBuilder.curveToRelative(0.0f, 3.04f, 2.46f, 5.5f, 5.5f, 5.5f);
                    pathBuilder.reflectiveCurveToRelative(5.5f, -2.46f, 5.5f, -5.5f);
                    pathBuilder.verticalLineTo(6.0f);
                    pathBuilder.horizontalLineToRelative(-1.5f);
                    pathBuilder.close();
                    // Add path to icon builder
                    ImageVectorBuilder.addPath(iconBuilder, pathBuilder.nodes, brush);
                    paperclipIcon = iconBuilder.build();
                    // Written only after build completes, so the cache holds either null or a
                    // finished icon.
                    AttachIconCache.icon = paperclipIcon;
                }
                long iconTint = ((ExtendedColors) composer.consume(colorsLocal)).secondaryText;
                // The paperclip is 12 units and tinted with the secondary text colour, the same
                // colour as the meta text.
                IconHelper.icon(
                    paperclipIcon,
                    null,
                    ModifierSizes.size(base, 12.0f),
                    iconTint,
                    composer,
                    432,
                    0
                );
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-458731339);
                composer.endGroup(false);
            }
            // Closes the label row and then the inner column, so the spacer and amount that follow
            // are children of the outer row.
            composer.endGroup(true); // label row
            composer.endGroup(true); // inner column
            Spacer(
                composer,
                ModifierSizes.width(base, 8.0f)
            );
            // override 28 sets bits 4, 8 and 16: the style defaults to primaryText and
            // withCurrency becomes true. Bit 32 is clear, so useSemantic stays as passed and
            // transfers keep the neutral colour.
            SignedAmountText(
                transaction.amount,
                transaction.currencyCode,
                null,
                null,
                false,
                transaction.type != TransactionType.TRANSFER,
                composer,
                0,
                28
            );
            composer.endGroup(true); // outer row
            modifier = base;
        } else {
            composer.skipCurrentGroup();
        }
        // The updater keeps the showDate value after the default was applied.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TransactionRowUpdater(receipt, modifier, showDate, onClick, flags, override);
        }
    }

}
