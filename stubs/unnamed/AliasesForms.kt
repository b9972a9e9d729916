// Stand-in: the short names under which the transaction form (OpeningBalanceScreenKt) calls the
// Compose and Kotlin stand-ins, each joined to the existing one.
package unnamed

/** The composition locals under their short name; PersistentCompositionLocalMap is one. */
interface hd2

/** fillMaxWidth under its short name. */
object r33 {
    @JvmStatic fun c(modifier: Modifier, fraction: Float) = SizeModifiers.fillWidth(modifier, fraction)
    /** fillMaxSize, height and width */
    @JvmField val c: e01 = SizeModifiers.FILL_ALL
    @JvmStatic fun d(modifier: Modifier, height: Float) = SizeModifiers.height(modifier, height)
    @JvmStatic fun o(modifier: Modifier, width: Float) = SizeModifiers.width(modifier, width)
}

/** TopAppBar under its short name. */
object ff {
    @JvmStatic fun b(title: Function<*>?, modifier: Modifier?, navigationIcon: Function<*>?, actions: Function<*>?, expandedHeight: Float,
                     windowInsets: Any?, colors: Any?, composer: Composer, changed: Int, defaults: Int) =
        ImportScaffold.topBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, composer, changed, defaults)
}

/** The lenient formatter of the index checks under its short name. */
object bd4 {
    @JvmStatic fun j(format: String, vararg args: Any?): String = String.format(format, *args)
}

/** Switch under its short name. */
object ac3 {
    @JvmStatic fun a(checked: Boolean, onCheckedChange: ((Any?) -> Any?)?, modifier: Modifier?, enabled: Boolean, colors: Any?, composer: Composer, changed: Int) =
        Switches.toggle(checked, onCheckedChange as ValueCallback?, modifier, enabled, colors, composer, changed)
}
