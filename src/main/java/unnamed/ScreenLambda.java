/*
 * Packs twelve unrelated three-argument bodies into one Function3, picked by the byte tag given at
 * construction: tags 0 to 10 each have their own case and every other value falls to the default.
 * Most bodies cast firstArg and secondArg to their captured values and read arg0 as a scope, arg1
 * as the Composer and arg2 as an int of flag bits, then either emit UI through the composer or
 * call composer.Q. Cases 8 and 10 return a Modifier, case 9 reads arg1 and arg2 as span offsets,
 * and the others return Unit. Stateful helpers are created only when composer.K yields the
 * Composer.Empty marker, and are then passed to composer.e0.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import com.hermansenlabs.saldo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Lambdas capturing two values that share one class; {@link #tag} selects the body.
 */
public final class ScreenLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Fixed at construction and switched on in invoke, so a tag outside 0 to 10 silently runs the
     * default date-header body rather than failing.
     */
    public final byte tag;
    /**
     * The types of firstArg and secondArg depend on tag; a tag paired with the wrong values fails
     * only when invoke runs, as a ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;

    public ScreenLambda(Object firstArg, Object secondArg, byte tag) {
        this.tag = tag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        byte tag = this.tag;
        int two = 2;
        FillTag fillTag = FillTag.INSTANCE;
        // Every composer.K result below is compared with this marker by identity; on a match a
        // fresh object is built and passed to composer.e0.
        Object emptyMarker = Composer.Empty;
        boolean trueFlag = true;
        Object unit = Unit.INSTANCE;
        Object secondValue = secondArg;
        Object firstValue = firstArg;
        // Stays 0 until the switch: case 4 compares it with 0 as a constant false, and the default
        // body uses it as its loop index, so it must not be changed beforehand.
        int i = 0;
        switch (tag) {
            case 0:
                {
                    ImportCallbacks callbacks = (ImportCallbacks) firstValue;
                    AnimatedValue animatedValue = (AnimatedValue) secondValue;
                    LayoutScope scope = (LayoutScope) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    scope.getClass();
                    // The bits under mask 6 are clear when the caller supplied no change state for
                    // scope; the body then adds 4 if composer.f(scope) is true and 2 otherwise.
                    // Example: flags 0 with f true becomes 4.
                    if ((flags & 6) == 0) {
                        flags |= composer.f(scope) ? 4 : two;
                    }
                    // The second argument is false only when flags & 19 equals 18, meaning bits 1
                    // and 4 are set and bit 0 is clear: flags 18 or 22 give false, while 20 or 19
                    // give true. When N returns false, composer.Q runs instead of the four items.
                    if (composer.N(flags & 1, (flags & 19) == 18 ? !trueFlag : trueFlag)) {
                        ImageVector overviewIcon = NavIcons.overview();
                        OverviewSelection overviewItem = OverviewSelection.INSTANCE;
                        // Keeps bits 1 to 3 of the incoming flags (mask 14) and adds bits 7 and 8
                        // (384); for flags 4 this gives 388. All four items receive this same
                        // value.
                        int itemFlags = (flags & 14) | 384;
                        NavBarItem.item(scope, callbacks, overviewItem, overviewIcon, R.string.nav_overview, 0L, composer, itemFlags, 16);
                        // The list icon is built only by a call that finds ListIconCache.cached
                        // null, then stored there, so later calls from any instance reuse it
                        // without redoing the path calls.
                        ImageVector listIcon = ListIconCache.cached;
                        if (listIcon == null) {
                            // Apart from the name, the true flag here is the only builder argument
                            // that differs from the pie chart builder, which passes false.
                            VectorBuilder builder = new VectorBuilder("AutoMirrored.Filled.List", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
                            int fillAlpha = Defaults.alpha;
                            long black = ColorDefaults.black;
                            SolidBrush brush = new SolidBrush(black);
                            cc2 path = new cc2((byte) 0);
                            path.l(3.0F, 13.0F);
                            path.i(2.0F);
                            path.p(-2.0F);
                            path.j(3.0F, 11.0F);
                            path.p(2.0F);
                            path.d();
                            path.l(3.0F, 17.0F);
                            path.i(2.0F);
                            path.p(-2.0F);
                            path.j(3.0F, 15.0F);
                            path.p(2.0F);
                            path.d();
                            path.l(3.0F, 9.0F);
                            path.i(2.0F);
                            path.j(5.0F, 7.0F);
                            path.j(3.0F, 7.0F);
                            path.p(2.0F);
                            path.d();
                            path.l(7.0F, 13.0F);
                            path.i(14.0F);
                            path.p(-2.0F);
                            path.j(7.0F, 11.0F);
                            path.p(2.0F);
                            path.d();
                            path.l(7.0F, 17.0F);
                            path.i(14.0F);
                            path.p(-2.0F);
                            path.j(7.0F, 15.0F);
                            path.p(2.0F);
                            path.d();
                            path.l(7.0F, 7.0F);
                            path.p(2.0F);
                            path.i(14.0F);
                            path.j(21.0F, 7.0F);
                            path.j(7.0F, 7.0F);
                            path.d();
                            // After the calls above, path.S is added to the builder with a solid
                            // brush of ColorDefaults.black, and only then is the vector built and
                            // cached.
                            VectorBuilder.addPath(builder, path.S, brush);
                            listIcon = builder.build();
                            ListIconCache.cached = listIcon;
                        }
                        // Read on every run and narrowed to long through Number, so a non-Number
                        // value throws ClassCastException. Only the transactions item gets this
                        // number; the other three pass 0L.
                        long budgetValue = ((Number) animatedValue.getValue()).longValue();
                        // Passes 0 as the last argument where the other three items pass 16.
                        NavBarItem.item(scope, callbacks, TransactionsSelection.INSTANCE, listIcon, R.string.nav_transactions, budgetValue, composer, itemFlags, 0);
                        // Same lazy, cache-once pattern as the list icon, but stored in
                        // PieChartCache.cached.
                        ImageVector pieChart = PieChartCache.cached;
                        if (pieChart == null) {
                            VectorBuilder builder = new VectorBuilder("Filled.PieChart", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int pieAlpha = Defaults.alpha;
                            long black = ColorDefaults.black;
                            SolidBrush brush = new SolidBrush(black);
                            cc2 path = new cc2((byte) 0);
                            path.l(11.0F, 2.0F);
                            path.p(20.0F);
                            path.g(-5.07F, -0.5F, -9.0F, -4.79F, -9.0F, -10.0F);
                            path.n(3.93F, -9.5F, 9.0F, -10.0F);
                            path.d();
                            path.l(13.03F, 2.0F);
                            path.p(8.99F);
                            path.j(22.0F, 10.99F);
                            path.g(-0.47F, -4.74F, -4.24F, -8.52F, -8.97F, -8.99F);
                            path.d();
                            path.l(13.03F, 13.01F);
                            path.j(13.03F, 22.0F);
                            path.g(4.74F, -0.47F, 8.5F, -4.25F, 8.97F, -8.99F);
                            path.i(-8.97F);
                            path.d();
                            VectorBuilder.addPath(builder, path.S, brush);
                            pieChart = builder.build();
                            PieChartCache.cached = pieChart;
                        }
                        NavBarItem.item(scope, callbacks, BudgetSelection.INSTANCE, pieChart, R.string.nav_budget, 0L, composer, itemFlags, 16);
                        // Unlike the two cached icons, this one is fetched from
                        // MoreIconFactory.create on every run.
                        ImageVector moreIcon = MoreIconFactory.create();
                        NavBarItem.item(scope, callbacks, MoreSelection.INSTANCE, moreIcon, R.string.nav_more, 0L, composer, itemFlags, 16);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 1:
                {
                    // Only firstValue, secondValue and arg2 reach ErrorHandler.handleError. arg0
                    // is cast to Throwable, which throws if it is something else, and arg1 is not
                    // read.
                    Function1 predicate = (Function1) firstValue;
                    Throwable error = (Throwable) arg0;
                    ErrorHandler.handleError(predicate, secondValue, (wg0) arg2);
                    return unit;
                }
            case 2:
                {
                    Function1 predicate = (Function1) firstValue;
                    kf0 colors = (kf0) secondValue;
                    ContentScope contentScope = (ContentScope) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    // (flags & 17) != 16 is false only when bit 4 is set and bit 0 is clear: flags
                    // 16 or 18 skip to composer.Q, while 0 or 17 run the body.
                    if (composer.N(flags & 1, (flags & 17) != 16)) {
                        Object state = composer.K();
                        if (state == emptyMarker) {
                            state = new lf0();
                            composer.e0(state);
                        }
                        lf0 menuState = (lf0) state;
                        // Cleared before the predicate runs, so the predicate fills it from empty
                        // even when K returned an lf0 stored by an earlier call rather than a new
                        // one.
                        menuState.a.clear();
                        predicate.invoke(menuState);
                        menuState.a(colors, composer, 0);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 3:
                {
                    Transaction transaction = (Transaction) firstValue;
                    MutableStateBox box = (MutableStateBox) secondValue;
                    LayoutScope scope = (LayoutScope) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    scope.getClass();
                    if (composer.N(flags & 1, (flags & 17) != 16)) {
                        // A null transaction takes the empty branch. Each branch passes its own
                        // integer to V and ends with p(false), so both paths make one V call and
                        // one matching p call.
                        if (transaction != null) {
                            composer.V(2076014032);
                            Object state = composer.K();
                            if (state == emptyMarker) {
                                // The holder wraps box and is built only for an empty slot; it is
                                // then handed to SurfaceHelper.surface with flag values 1572870
                                // and 62.
                                state = new SuspendLambdaHolder(box, (byte) 0);
                                composer.e0(state);
                            }
                            SurfaceHelper.surface((ComposableFunction) state, null, false, null, null, SurfaceDefaults.instance, composer, 1572870, 62);
                            composer.p(false);
                        } else {
                            composer.V(2076207193);
                            composer.p(false);
                        }
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 4:
                {
                    BookSession importState = (BookSession) firstValue;
                    Receipt receipt = (Receipt) secondValue;
                    ContentScope contentScope = (ContentScope) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    contentScope.getClass();
                    // i is still 0, so the fallback is false and the test reduces to (flags & 17)
                    // != 16, as in the other cases.
                    if (composer.N(flags & 1, (flags & 17) != 16 ? trueFlag : i != 0)) {
                        ImportReviewScreen.render(importState, receipt, composer, 8);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 5:
                {
                    ParseResult result = (ParseResult) firstValue;
                    ImportColumnMapping mapping = (ImportColumnMapping) secondValue;
                    ContentScope contentScope = (ContentScope) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    contentScope.getClass();
                    if (composer.N(flags & 1, (flags & 17) != 16)) {
                        ColumnMap columns = result.columns;
                        // Rows appear only when the date column was found (index 0 or more) and at
                        // least one of payee, amount or credit was found too. Example: date 0,
                        // payee -1, amount 2 shows rows; date -1 shows the unknown-columns warning
                        // whatever the other indexes are.
                        if (columns.date >= 0 && (columns.payee >= 0 || columns.amount >= 0 || columns.credit >= 0)) {
                            composer.V(1627441621);
                            BankImportComposables.TransactionRow(result, composer, 8);
                            composer.p(false);
                        } else {
                            composer.V(1627158033);
                            String message = StringResources.stringResource(R.string.bank_import_unknown_columns, composer);
                            TextStyle warningStyle = ((BankImportStrings) composer.j(StringsLocal.local)).warningColor;
                            TextComposable.text(message, null, ((ExtendedColors) composer.j(ExtendedColorsLocal.local)).onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, warningStyle, composer, 0, 0, 131066);
                            composer.p(false);
                        }
                        // The spacer and the found line below appear in both branches, whether or
                        // not the columns were recognised.
                        SignedAmountLayout.Spacer(composer, ModifierSizes.height(fillTag, 12.0F));
                        Object[] args = new Object[2];
                        // All three counts are read here; duplicates and unreadable only decide
                        // whether the two optional lines further down are shown.
                        int found = mapping.foundCount;
                        int unreadable = mapping.unreadableCount;
                        int duplicates = mapping.duplicateCount;
                        // Index 0 gets the found count and index 1 gets mapping.sourceName before
                        // bank_import_found is formatted.
                        args[0] = found;
                        args[1] = mapping.sourceName;
                        String foundText = StringResources.stringResourceFormatted(R.string.bank_import_found, args, composer);
                        CompositionLocal stringsLocal = StringsLocal.local;
                        TextComposable.text(foundText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((BankImportStrings) composer.j(stringsLocal)).textColor, composer, 0, 0, 131070);
                        // The duplicates line appears only for a count above zero; zero or a
                        // negative count takes the empty V/p branch.
                        if (duplicates > 0) {
                            composer.V(1628119250);
                            String duplicatesText = StringResources.stringResourceFormatted(R.string.bank_import_skipped_duplicates, new Object[]{duplicates}, composer);
                            TextStyle mutedStyle = ((BankImportStrings) composer.j(stringsLocal)).mutedColor;
                            TextComposable.text(duplicatesText, null, ((ExtendedColors) composer.j(ExtendedColorsLocal.local)).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, mutedStyle, composer, 0, 0, 131066);
                            composer.p(false);
                        } else {
                            composer.V(1628508176);
                            composer.p(false);
                        }
                        // Same rule as duplicates: a line only for an unreadable count above zero,
                        // otherwise an empty V/p pair with its own key.
                        if (unreadable > 0) {
                            composer.V(1628590233);
                            String unreadableText = StringResources.stringResourceFormatted(R.string.bank_import_unreadable, new Object[]{unreadable}, composer);
                            TextStyle mutedStyle = ((BankImportStrings) composer.j(stringsLocal)).mutedColor;
                            TextComposable.text(unreadableText, null, ((ExtendedColors) composer.j(ExtendedColorsLocal.local)).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, mutedStyle, composer, 0, 0, 131066);
                            composer.p(false);
                        } else {
                            composer.V(1628880176);
                            composer.p(false);
                        }
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 6:
                {
                    // A null leftover selects the expense-only layout with the no-budget note; a
                    // non-null one shows the leftover, a budget bar and the spent-of line.
                    Long leftover = (Long) firstValue;
                    Overview overview = (Overview) secondValue;
                    // Read before the branch, because the projection line at the end is shown or
                    // hidden independently of leftover.
                    long plannedRemaining = overview.plannedRemaining;
                    ContentScope contentScope = (ContentScope) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    contentScope.getClass();
                    if (composer.N(flags & 1, (flags & 17) != 16)) {
                        if (leftover != null) {
                            composer.V(41541274);
                            String title = StringResources.stringResource(R.string.overview_left_this_month, composer);
                            TextStyle titleStyle = ThemeColors.current(composer).highlight;
                            TextComposable.text(title, null, ThemeColors.currentExtended(composer).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
                            SignedAmountLayout.Spacer(composer, ModifierSizes.height(fillTag, 4.0F));
                            long leftoverAmount = leftover;
                            String currency = overview.mainCurrency;
                            // leftover < 0L is passed as a flag, so a leftover of -1500 sets it
                            // true and 0 leaves it false.
                            SignedAmountLayout.SignedAmountText(leftoverAmount, currency, null, ThemeColors.current(composer).positive, false, leftover < 0L, composer, 24576, 4);
                            SignedAmountLayout.Spacer(composer, ModifierSizes.height(fillTag, 8.0F));
                            // A null categoryId from summarizeSpend gives a budget of 0, which is
                            // then used both for AmountBar and for the second formatted amount.
                            Long budgetAmount = overview.summarizeSpend().categoryId;
                            long budget;
                            if (budgetAmount != null) {
                                budget = budgetAmount;
                            } else {
                                budget = 0;
                            }
                            // summarizeSpend is called three times in this branch, once for
                            // categoryId and twice for spent, and each call's result is used
                            // separately.
                            SignedAmountLayout.AmountBar(overview.summarizeSpend().spent, budget, null, 0L, composer, 0, 12);
                            Object[] args = new Object[2];
                            SignedAmountLayout.Spacer(composer, ModifierSizes.height(fillTag, 6.0F));
                            // Spent is negated before formatting, so a spent of -2500 is formatted
                            // as 2500 and a spent of 2500 as -2500.
                            args[0] = UiFormatter.formatAmount(-overview.summarizeSpend().spent, currency, composer);
                            args[1] = UiFormatter.formatAmount(budget, currency, composer);
                            String subtitle = StringResources.stringResourceFormatted(R.string.overview_spent_of, args, composer);
                            TextStyle subtitleStyle = ThemeColors.current(composer).secondary;
                            TextComposable.text(subtitle, null, ThemeColors.currentExtended(composer).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 131066);
                            composer.p(false);
                        } else {
                            composer.V(42639449);
                            String title = StringResources.stringResource(R.string.label_expense, composer);
                            TextStyle titleStyle = ThemeColors.current(composer).highlight;
                            TextComposable.text(title, null, ThemeColors.currentExtended(composer).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
                            SignedAmountLayout.Spacer(composer, ModifierSizes.height(fillTag, 4.0F));
                            SignedAmountLayout.SignedAmountText(overview.monthExpense, overview.mainCurrency, null, ThemeColors.current(composer).positive, false, false, composer, 24576, 36);
                            String subtitle = ColumnHelper.stringResourceWith(8.0F, R.string.overview_no_budget_yet, composer, composer, fillTag);
                            TextStyle subtitleStyle = ThemeColors.current(composer).secondary;
                            TextComposable.text(subtitle, null, ThemeColors.currentExtended(composer).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 131066);
                            composer.p(false);
                        }
                        // The projection appears only for a nonzero plannedRemaining and formats
                        // total plus plannedRemaining; for example, total 10000 and
                        // plannedRemaining -3000 give 7000. Long addition wraps on overflow.
                        if (plannedRemaining != 0L) {
                            ColumnHelper.verticalSpacer(10.0F, 43667750, composer, composer, fillTag);
                            String projection = StringResources.stringResourceFormatted(R.string.recurring_projected_balance, new Object[]{UiFormatter.formatAmount(overview.total + plannedRemaining, overview.mainCurrency, composer)}, composer);
                            TextStyle projectionStyle = ThemeColors.current(composer).secondary;
                            TextComposable.text(projection, null, ThemeColors.currentExtended(composer).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, projectionStyle, composer, 0, 0, 131066);
                            composer.p(false);
                        } else {
                            composer.V(44048306);
                            composer.p(false);
                        }
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 7:
                {
                    Frequency frequency = (Frequency) firstValue;
                    Function1 predicate = (Function1) secondValue;
                    t21 columnScope = (t21) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    columnScope.getClass();
                    if (composer.N(flags & 1, (flags & 17) != 16)) {
                        // One radio option per Frequency entry, in getEntries order. An option is
                        // selected only when it is the same object as frequency, so a null
                        // frequency selects none.
                        for (Frequency option : (Iterable<Frequency>) Frequency.getEntries()) {
                            boolean selected = option == frequency;
                            // The bitwise | makes both composer.f and composer.d run on every
                            // pass, which || would not do when the first is true.
                            boolean changed = composer.f(predicate) | composer.d(option.ordinal());
                            Object state = composer.K();
                            if (changed || state == emptyMarker) {
                                // Rebuilt for this option whenever either check above is true or
                                // the slot holds the empty marker.
                                state = new FrequencyOption(predicate, option, (byte) 15);
                                composer.e0(state);
                            }
                            RadioOptions.radioOption(selected, (ComposableFunction) state, ComposableLambdaFactory.create(-2106939837, new RowRenderer(option, (byte) 26), composer), null, false, null, null, null, null, null, composer, 384, 4088);
                        }
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
            case 8:
                {
                    // Returns the Modifier that predicate produces rather than Unit. arg0 is cast
                    // to Modifier but not read, and arg2 is only null-checked by getClass, which
                    // throws NullPointerException on null.
                    ComposableFunction content = (ComposableFunction) firstValue;
                    Function1 predicate = (Function1) secondValue;
                    Modifier modifier = (Modifier) arg0;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    composer.V(759876635);
                    // The first slot holds an animated state made from content by
                    // StateHelper.createAnimated, built only when the slot is empty.
                    Object state = composer.K();
                    if (state == emptyMarker) {
                        state = StateHelper.createAnimated(content);
                        composer.e0(state);
                    }
                    AnimatedValue animated = (AnimatedValue) state;
                    Object state2 = composer.K();
                    // The ColorAnimation is built once from the animated state's current a62
                    // value, TransitionDefaults.spec and an a62 made from
                    // TransitionDefaults.color.
                    if (state2 == emptyMarker) {
                        a62 value = (a62) animated.getValue();
                        long size = value.a;
                        TransitionSpec spec = TransitionDefaults.spec;
                        long colorValue = TransitionDefaults.color;
                        a62 target = new a62(colorValue);
                        state2 = new ColorAnimation(value, spec, target, 8);
                        composer.e0(state2);
                    }
                    ColorAnimation colorAnimation = (ColorAnimation) state2;
                    // The AnimationEffect is rebuilt when composer.h reports true for
                    // colorAnimation or the slot is empty; DocFetcher.launchEffect then receives
                    // it with unit as its third argument.
                    boolean changed = composer.h(colorAnimation);
                    Object state3 = composer.K();
                    if (changed || state3 == emptyMarker) {
                        state3 = new AnimationEffect(animated, colorAnimation, null, (byte) 1);
                        composer.e0(state3);
                    }
                    DocFetcher.launchEffect((EffectBlock) state3, composer, unit);
                    wd animatable = colorAnimation.animatable;
                    changed = composer.f(animatable);
                    Object state4 = composer.K();
                    if (changed || state4 == emptyMarker) {
                        // This lambda over colorAnimation.animatable is what predicate turns into
                        // the returned Modifier. It is rebuilt when composer.f(animatable) is
                        // true.
                        state4 = new AnimatableValueLambda(animatable, (byte) 2);
                        composer.e0(state4);
                    }
                    Modifier resultModifier = (Modifier) predicate.invoke((ComposableFunction) state4);
                    // Pairs with V(759876635) at the top of this case and runs before the return.
                    composer.p(false);
                    return resultModifier;
                }
            case 9:
                {
                    Spannable spannable = (Spannable) firstValue;
                    SpanHolder holder = (SpanHolder) secondValue;
                    // In this case the arguments are a SpanSpec and the span's start and end
                    // offsets, not a scope, a composer and flags.
                    SpanSpec spec = (SpanSpec) arg0;
                    int start = (Integer) arg1;
                    int end = (Integer) arg2;
                    TextColor color = spec.color;
                    e51 weight = spec.weight;
                    // Defaults when spec leaves a field null: weight becomes e51.U, style bits
                    // become 0 and synthesis bits become 65535.
                    e51 resolvedWeight = weight == null ? e51.U : weight;
                    c51 style = spec.style;
                    int styleBits;
                    if (style != null) {
                        styleBits = style.a;
                    } else {
                        styleBits = 0;
                    }
                    Synthesis synthesis = spec.synthesis;
                    int synthesisBits;
                    if (synthesis != null) {
                        synthesisBits = synthesis.value;
                    } else {
                        synthesisBits = 65535;
                    }
                    FontHolder fontHolder = (FontHolder) holder.holder;
                    // The resolver is reached through holder.holder and its resolver field, both
                    // by cast, so an unexpected type throws ClassCastException.
                    FontResult fontResult = ((FontResolver) fontHolder.resolver).resolve(color, resolvedWeight, styleBits, synthesisBits);
                    Typeface typeface;
                    // If fontResult is not a FontResult, a new FontCacheEntry built from it and
                    // the previous cache entry becomes fontHolder.cache, and its value is used;
                    // otherwise the value comes from fontResult directly. Either value goes
                    // through getClass, which throws on null, before the cast to Typeface.
                    if (!(fontResult instanceof FontResult)) {
                        FontCacheEntry previous = fontHolder.cache;
                        Object resolved = (fontHolder.cache = new FontCacheEntry(fontResult, previous)).value;
                        resolved.getClass();
                        typeface = (Typeface) resolved;
                    } else {
                        Object resolved = fontResult.value;
                        resolved.getClass();
                        typeface = (Typeface) resolved;
                    }
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                    // start..end does not pick up the typeface span.
                    spannable.setSpan(new k41(typeface, (byte) 1), start, end, 33);
                    return unit;
                }
            case 10:
                {
                    // Builds a pointer-input Modifier for callbacks and returns it. arg0 is cast
                    // but not read, and arg2 is only null-checked.
                    Predicate updateFunction = (Predicate) firstValue;
                    SelectionCallbacks callbacks = (SelectionCallbacks) secondValue;
                    Modifier modifier = (Modifier) arg0;
                    Composer composer = (Composer) arg1;
                    ((Integer) arg2).getClass();
                    composer.V(-102778667);
                    Object state = composer.K();
                    if (state == emptyMarker) {
                        state = DocFetcher.rememberScope(composer);
                        composer.e0(state);
                    }
                    fh0 scope = (fh0) state;
                    Object state2 = composer.K();
                    if (state2 == emptyMarker) {
                        // The box starts holding null and is shared by the DispatchLambda and the
                        // pointer handler below.
                        state2 = StateFactory.createBox(null);
                        composer.e0(state2);
                    }
                    MutableStateBox box = (MutableStateBox) state2;
                    // createState runs on every pass with updateFunction, unlike scope and box,
                    // which come from slots filled only when empty.
                    MutableStateBox state3 = StateFactory.createState(updateFunction, composer);
                    boolean changed = composer.f(callbacks);
                    Object state4 = composer.K();
                    if (changed || state4 == emptyMarker) {
                        // DispatchLambda over box and callbacks is rebuilt whenever
                        // composer.f(callbacks) is true, then handed to disposableEffect with
                        // callbacks as its first argument.
                        state4 = new DispatchLambda(box, callbacks, (byte) 21);
                        composer.e0(state4);
                    }
                    DocFetcher.disposableEffect(callbacks, (Function1) state4, composer);
                    // The bitwise | runs all three checks; the handler is rebuilt if any of scope,
                    // callbacks or state3 reports true, or if the slot is empty.
                    changed = composer.h(scope) | composer.f(callbacks) | composer.f(state3);
                    Object state5 = composer.K();
                    if (changed || state5 == emptyMarker) {
                        state5 = new SelectionPointerHandler(scope, box, callbacks, state3);
                        composer.e0(state5);
                    }
                    Modifier resultModifier = PointerInputModifiers.pointerInput(fillTag, callbacks, (PointerInputEventHandler) state5);
                    composer.p(false);
                    return resultModifier;
                }
            default:
                {
                    // Reached for tag 11 and above and for negative tags. It draws a row holding
                    // the formatted date and the summed amount of the list's non-transfer entries.
                    String date = (String) firstValue;
                    List list = (List) secondValue;
                    ListScope listScope = (ListScope) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    listScope.getClass();
                    if (composer.N(flags & 1, (flags & 17) != 16)) {
                        Modifier rowModifier = PaddingHelper.sides(ModifierSizes.fillFraction(fillTag, 1.0F), 0.0F, 12.0F, 0.0F, 4.0F, 5);
                        PageContent measurePolicy = PageHelper.rowPolicy(ThemePalette.rowArrangement, ArrangementTags.rowAlignment, composer, 6);
                        // Computed from composer.T before the node calls, then stored through
                        // setCompositeKeyHash.
                        int hashCode = Long.hashCode(composer.T);
                        ComposeNode localMap = composer.l();
                        Modifier materialized = ComposeScope.withLayout(composer, rowModifier);
                        ColorSchemeHolder.instance.getClass();
                        composer.Y();
                        if (composer.S) {
                            composer.k(ComposeNodeMarker.factory);
                        } else {
                            composer.h0();
                        }
                        // The setters run in this order, with applyPending between the key hash
                        // and the modifier.
                        ComposerHelper.set(ComposeSetters.setPageContent, composer, measurePolicy);
                        ComposerHelper.set(ComposeSetters.setDensity, composer, localMap);
                        Integer keyHash = hashCode;
                        ComposerHelper.set(ComposeSetters.setCompositeKeyHash, composer, keyHash);
                        ComposerHelper.applyPending(composer);
                        ComposerHelper.set(ComposeSetters.setModifier, composer, materialized);
                        String dateText = UiFormatter.formatDisplayDate(date, composer);
                        TextStyle headerStyle = ((BankImportStrings) composer.j(StringsLocal.local)).headerColor;
                        TextComposable.text(dateText, null, ((ExtendedColors) composer.j(ExtendedColorsLocal.local)).muted, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, headerStyle, composer, 0, 0, 131066);
                        // Transfers are left out of the total. Each entry is cast to ReceiptEntry,
                        // and a null type throws NullPointerException through getClass.
                        ArrayList nonTransfers = new ArrayList();
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Object entry;
                            Object candidate = entry = iterator.next();
                            TransactionType type = ((ReceiptEntry) entry).transaction.type;
                            type.getClass();
                            if (type != TransactionType.TRANSFER) {
                                nonTransfers.add(candidate);
                            }
                        }
                        int size = nonTransfers.size();
                        long total = 0L;
                        // i starts at 0 from the top of invoke. Example: amounts 500, -200 marked
                        // as a transfer, and -100 give a total of 400. The long sum wraps on
                        // overflow.
                        while (i < size) {
                            Object entry = nonTransfers.get(i);
                            i++;
                            total += ((ReceiptEntry) entry).transaction.amount;
                        }
                        // The currency is taken from the list's first entry even if that entry is
                        // a transfer; an empty list makes CollectionsKt.first throw
                        // NoSuchElementException.
                        SignedAmountLayout.SignedAmountText(total, ((ReceiptEntry) CollectionsKt.first(list)).transaction.currency, null, ((BankImportStrings) composer.j(StringsLocal.local)).headerColor, false, false, composer, 0, 52);
                        // This body ends with p(true), where the other cases pass false.
                        composer.p(true);
                    } else {
                        composer.Q();
                    }
                    return unit;
                }
        }
    }
}
