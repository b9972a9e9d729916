/*
 * Two-argument composable callback whose kind picks the screen to render. Kind 0 shows
 * ShowDocument, kinds 1 to 3 show EntryForm, kinds 4 to 6 show EditTransactionScreen, and kind 7
 * and any other value show AccountEditScreen. Each call passes the stored scope, channel and tag
 * along with the composer and RecomposeFlags.updated(9), then returns Unit.
 */
package unnamed;

public final class ScreenContentLambda implements BinaryLambda {
    public final byte kind;
    public final Object scope;
    public final Object channel;
    public final String tag;

    /**
     * The number argument is not stored. scope and channel must match the types the chosen kind
     * casts them to, or invoke throws ClassCastException.
     */
    public ScreenContentLambda(Object appComponent, Object channel, String tag, int number, byte kind) {
        this.kind = kind;
        this.scope = appComponent;
        this.channel = channel;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object content, Object inputText) {
        byte kind = this.kind;
        Object unit = UnitResult.INSTANCE;
        String tag = this.tag;
        Object channel = this.channel;
        Object scope = this.scope;
        // The second argument must be a non-null Integer; it is only null-checked, and each branch
        // passes RecomposeFlags.updated(9) instead.
        ComposerContext composer = (ComposerContext) content;
        ((Integer) inputText).getClass();
        switch (kind) {
            case 0:
                MarkdownRenderer.ShowDocument((BookSession) scope, (Modifier) channel, tag, composer, RecomposeFlags.updated(9));
                return unit;

            case 1:
                EntryFormKt.EntryForm(scope, channel, tag, composer, RecomposeFlags.updated(9));
                return unit;

            case 2:
                EntryFormKt.EntryForm(scope, channel, tag, composer, RecomposeFlags.updated(9));
                return unit;

            case 3:
                EntryFormKt.EntryForm(scope, channel, tag, composer, RecomposeFlags.updated(9));
                return unit;

            case 4:
                OpeningBalanceScreenKt.EditTransactionScreen((BookSession) scope, (Navigator) channel, tag, composer, RecomposeFlags.updated(9));
                return unit;

            case 5:
                OpeningBalanceScreenKt.EditTransactionScreen((BookSession) scope, (Navigator) channel, tag, composer, RecomposeFlags.updated(9));
                return unit;

            case 6:
                OpeningBalanceScreenKt.EditTransactionScreen((BookSession) scope, (Navigator) channel, tag, composer, RecomposeFlags.updated(9));
                return unit;

            case 7:
                ComposeScreensKt.AccountEditScreen((AppComponent) scope, (Navigator) channel, tag, composer, RecomposeFlags.updated(9));
                return unit;

            // Every kind outside 0 to 7 renders the same screen as kind 7.
            default:
                ComposeScreensKt.AccountEditScreen((AppComponent) scope, (Navigator) channel, tag, composer, RecomposeFlags.updated(9));
                return unit;
        }
    }
}
