/*
 * Builds the transactions tab as a full-size column. It holds a top bar whose actions are the
 * receipt capture action followed by the account items. Below that is a lazy list of the
 * repository's grouped transactions, where each row's action opens the transaction form with that
 * row's id.
 */
package unnamed

import com.hermansenlabs.saldo.R

/** The transactions tab: all transactions, newest first, under a header per date; add opens the form. */
object TransactionsScreen {
    @JvmStatic fun content(app: AppComponent, navigator: Navigator, composer: Composer) {
        val repo = app.repository()
        // The collected map is null until the repository delivers, and while it is null only the
        // top bar is drawn.
        val groups = StateHelper.collect(repo, arrayOf(), ImportLoader(repo, null, 28), composer).value as LinkedHashMap<*, *>?
        emitNode(composer, SizeModifiers.FILL_ALL, ColumnLayout.measurePolicy(Arrangements.COLUMN_DEFAULT, Alignments.COLUMN_HORIZONTAL, composer, 0)) {
            ImportScaffold.topBar(ComposableSingletons.text(R.string.nav_transactions), null, null,
                ComposableLambdaHelper.lambda(-120683641, { scope: Any?, c: Any?, changed: Any? ->
                    ReceiptCapture.action(app, navigator, c as Composer)
                    AccountItemsSection(navigator, 1).invoke(scope, c, changed)
                }, composer), 0.0f, null, null, composer, 3078, 246)
            if (groups != null) {
                val actions = ScreenActions { id -> navigator.open(Navigator.TRANSACTION_FORM, id as String) }
                // Weight 1 with fill gives the list all the height the top bar leaves, so the list
                // scrolls inside the screen instead of growing past it.
                LazyListHelper.lazyColumn(WeightModifier(1.0f, true), null, null, null, null, null, false, null, DispatchLambda(groups, actions, 26), composer, 0, 0)
            }
        }
    }
}
