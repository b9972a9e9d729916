/*
 * Keeps navigation in two state boxes: tab for the selected tab and routes for the stack of
 * screens over it, with current reading the top of the stack. select replaces the tab and empties
 * the stack, open appends, back drops the last entry, and onFinished backs out of the top screen.
 * ImportCallbacksAction and MenuItemAction are click handlers that call open or back with a fixed
 * code.
 */
package unnamed

/** A screen opened over the tabs: its route code and the id it shows, if any. */
data class Route(val code: Int, val id: String? = null)

/**
 * The app's navigation: the selected tab and the screens opened over it, newest last. The codes
 * are the routes the screens name (ImportCallbacksAction): 3 account form, 4 transaction form,
 * 5 recurring item form, 10 back, 11 accounts,
 * 12 about, 13 privacy, 14 terms, 15 books, 16 recurring, 17 categories, 18 new transfer,
 * 19 statement import, 20 screenshot import, 21 sync, 22 settings, 23 FAQ.
 */
class Navigator : ImportCallbacks, ScreenHost {
    val tab = MutableStateBox<Any?>(OverviewSelection)
    val routes = MutableStateBox(emptyList<Route>())

    /**
     * null when no screen is open, so the tab itself is showing.
     */
    val current: Route? get() = routes.value.lastOrNull()

    fun select(selection: Any?) {
        tab.value = selection
        // Switching tabs always drops every open screen, so a back right after returns false.
        routes.value = emptyList()
    }

    fun open(code: Int, id: String? = null) {
        // Duplicates are allowed, so opening code 4 twice stacks two transaction forms.
        routes.value = routes.value + Route(code, id)
    }

    /** Closes the top screen; false when only the tabs are left. */
    fun back(): Boolean {
        if (routes.value.isEmpty()) return false
        routes.value = routes.value.dropLast(1)
        return true
    }

    override fun onFinished() {
        // The Boolean from back is dropped, so finishing with no screen open changes nothing.
        back()
    }

    companion object {
        const val ACCOUNT_FORM = 3
        const val TRANSACTION_FORM = 4
        const val RECURRING_FORM = 5
        const val BACK = 10
    }
}

/** Goes to the route with this code; 10 goes back. */
class ImportCallbacksAction(@JvmField val navigator: Navigator, @JvmField val code: Byte) : Action {
    override fun invoke(): Any? {
        // Any code but 10 is pushed without an id; code 21, for example, opens sync.
        if (code.toInt() == Navigator.BACK) navigator.back() else navigator.open(code.toInt())
        return Unit
    }
}

/** Opens the account of a list row in the account form. */
class MenuItemAction(@JvmField val navigator: Navigator, @JvmField val item: AccountItem, @JvmField val kind: Byte) : Action {
    override fun invoke(): Any? {
        // Pushes Route(3, id) with the row account's id, so the form loads that account.
        navigator.open(Navigator.ACCOUNT_FORM, item.account.id)
        return Unit
    }
}
