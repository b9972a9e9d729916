/*
 * Composable content lambda that draws a clickable, full-width column. The column holds a row with
 * a markdown heading and an icon, and, when showTitle is true, a markdown subtitle beneath it. The
 * Composer runs it with a scope, itself and a changed-flags int. The value given to clickable is
 * remembered across recompositions and is rebuilt only when key or showTitle changes. Each layout
 * node is emitted in the same order: take the key hash, create or reuse the node, then apply the
 * setters.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MarkdownBlockContent implements Function3<Object, Object, Object, Object> {
    public final int key;
    public final boolean showTitle;
    public final ExpandState textStyle;
    public final String subtitle;
    public final String heading;

    public MarkdownBlockContent(int key, boolean showTitle, ExpandState textStyle, String subtitle, String heading) {
        this.key = key;
        this.showTitle = showTitle;
        this.textStyle = textStyle;
        this.subtitle = subtitle;
        this.heading = heading;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        t21 contentScope = (t21) o;
        Composer composer = (Composer) o2;
        int intValue = ((Integer) o3).intValue();
        contentScope.getClass();
        // Passes the low bit and whether (flags & 17) differs from 16 to the Composer. For
        // example, flags 16 gives false and flags 17 gives true. When the call returns false, the
        // else branch calls Q() and the body does not run.
        if (composer.N(intValue & 1, (intValue & 17) != 16)) {
            FillTag fillTag = FillTag.INSTANCE;
            Modifier widthModifier = ModifierSizes.fillMaxWidth(fillTag, 1.0f);
            int i = this.key;
            // changed2 is true if key or showTitle differs from the value recorded in the last
            // composition. A new TitleProvider is then built, or one is built when nothing was
            // stored yet (Composer.Empty).
            boolean changed = composer.d(i);
            boolean show = this.showTitle;
            boolean changed2 = changed | composer.g(show);
            Object rememberedValue = composer.K();
            if (changed2 || rememberedValue == Composer.Empty) {
                rememberedValue = new TitleProvider(this.textStyle, i, show);
                // Stores the new instance so that later passes with the same key and showTitle
                // reuse it.
                composer.e0(rememberedValue);
            }
            Modifier modifier2 = ClickableHelper.clickable(widthModifier, false, null, (ComposableFunction) rememberedValue, 15);
            Map map = ox3.a;
            d63 spring = e05.b(0.0f, 400.0f, new SizeValue(4294967297L), 1);
            Modifier then = s45.b(modifier2).then(new m33(spring));
            ComposedMeasurePolicy column = LayoutHelper.columnPolicy(Arrangements.top, ArrangementTags.start, composer, 0);
            // The position hash is taken before the node is emitted and stored through ComposeSetters.SET_KEY_HASH.
            int hashCode = Long.hashCode(composer.T);
            PersistentCompositionLocalMap currentApplier = composer.l();
            Modifier modifier3 = ComposeScope.materializeModifier(composer, then);
            ComposeNodeMarker.Constructor.getClass();
            composer.Y();
            boolean inserting = composer.S;
            ComposeNodeMarker constructor = ComposeNodeMarker.Constructor;
            // Inserting creates a new node with the constructor; otherwise the existing node is
            // reused and only the setters below update it.
            if (inserting) {
                composer.k(constructor);
            } else {
                composer.h0();
            }
            // Setters apply the measure policy, locals, key hash and modifier in that order; the
            // modifier was materialized against this composer beforehand.
            ComposeRuntime.set(ComposeSetters.SET_MEASURE_POLICY, composer, column);
            ComposeRuntime.set(ComposeSetters.SET_LOCALS, composer, currentApplier);
            ComposeRuntime.set(ComposeSetters.SET_KEY_HASH, composer, Integer.valueOf(hashCode));
            ComposeRuntime.applyKeyHash(composer);
            ComposeRuntime.set(ComposeSetters.SET_MODIFIER, composer, modifier3);
            // Nested row, start-arranged and vertically centered, emitted with the same node steps
            // as the column.
            RowMeasurePolicy row = PageHelper.rowPolicy(Arrangements.start, ArrangementTags.centerVertically, composer, 48);
            int hashCode2 = Long.hashCode(composer.T);
            PersistentCompositionLocalMap currentApplier2 = composer.l();
            Modifier modifier4 = ComposeScope.materializeModifier(composer, fillTag);
            composer.Y();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.h0();
            }
            ComposeRuntime.set(ComposeSetters.SET_MEASURE_POLICY, composer, row);
            ComposeRuntime.set(ComposeSetters.SET_LOCALS, composer, currentApplier2);
            ColumnHelper.applyHash(hashCode2, composer, ComposeSetters.SET_KEY_HASH, composer);
            ComposeRuntime.set(ComposeSetters.SET_MODIFIER, composer, modifier4);
            // The heading goes through removePrefix with "### " before it is parsed as markdown
            // and styled with the theme's titleStyle.
            String headingText = TextHelper.removePrefix(this.heading, "### ");
            AnnotatedText parseMarkdown = MarkdownRenderer.parseMarkdown(headingText);
            CompositionLocal themeKey = TypographyLocal.LOCAL;
            TextStyle headingStyle = ((BankImportStrings) composer.j(themeKey)).titleStyle;
            // Weight 1 with fill lets the heading take the row's leftover width, so the icon stays
            // at its own size.
            RenderTextNode.text(parseMarkdown, new WeightModifier(1.0f, true), 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, headingStyle, composer, 0, 262140);
            IconHelper.icon(show ? w94.a() : x94.a(), null, null, 0L, composer, 48, 12);
            // Ends the row; the final p(true) below ends the column.
            composer.p(true);
            String str = this.subtitle;
            // The subtitle appears only when showTitle is true and the text is not blank. Both
            // branches finish with p(false), so the group nesting stays balanced whichever branch
            // runs.
            if (show && !StringHelper.isBlank(str)) {
                ColumnHelper.spacer(8.0f, -11984559, composer, composer, fillTag);
                RenderTextNode.text(MarkdownRenderer.parseMarkdown(str), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, ((BankImportStrings) composer.j(themeKey)).bodyStyle, composer, 0, 262142);
                composer.p(false);
            } else {
                composer.V(-11805813);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
