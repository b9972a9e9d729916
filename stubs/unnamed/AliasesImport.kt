// Stand-in: the Kotlin stdlib and Compose names that the import screen (BankImportComposables), the
// document renderer (MarkdownRenderer, MarkdownBlockContent), the statement parser
// (CsvStatementParser) and the receipt parser (ReceiptParser) call under names of their own, each
// joined to the stand-in or the real function that already does it. Only the called members are here.
package unnamed

/** Regex.find on a matcher (RegexUtil) under the name the statement parser calls. */
object RegexSupport {
    @JvmStatic fun find(matcher: java.util.regex.Matcher, from: Int, input: CharSequence): RegexMatch? = RegexUtil.find(matcher, from, input)
}

/** kotlin.text.Charsets under the name the statement parser uses. */
object TextCharsets {
    @JvmField val UTF_8: java.nio.charset.Charset = Charsets.UTF_8
}

/** The stdlib's throw helpers: next() past the end, and check()'s failure. */
object ErrorHelper {
    @JvmStatic fun throwNoSuchElement(): Nothing = Diagnostics.fail()
    @JvmStatic fun throwIllegalState(message: Any): Nothing = Checks.fail(message)
}

/** Grouping.eachCount under the name the receipt parser calls. */
object GroupingHelper {
    @JvmStatic fun eachCount(grouping: Grouping<Any?, Any?>): Map<Any?, Int> = DocFetcher.countGroups(grouping)
}

/** emptyList() (DefaultFormat) under the name the receipt parser uses. */
object EmptyListSingleton {
    @JvmField val INSTANCE: List<Any?> = DefaultFormat
}

/** rememberComposableLambda (ComposableLambdaFactory) under the name the document renderer calls. */
object ComposableLambdas {
    @JvmStatic fun remember(key: Int, block: Any?, composer: Composer): ComposableLambda = ComposableLambdaFactory.create(key, block, composer)
}

/** CharsKt.isWhitespace under the name the document renderer calls. */
object CharHelper {
    @JvmStatic fun isWhitespace(c: Char): Boolean = c.isWhitespace()
}

/** Modifier.size (SizeModifiers) under the name the import screen calls. */
object ScopeUpdaterHolder {
    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = SizeModifiers.size(modifier, size)
}

/** ComposeUiNode.Constructor under its short name. */
object im1 {
    @JvmField val K0 = ComposeNodeMarker.Constructor
}

/** ComposeUiNode.Companion under its short name; i is its node constructor. */
object mc0 {
    @JvmField val i = ComposeNodeMarker.Constructor
}

/** Icon (IconHelper.icon) under its short name. */
object fd1 {
    @JvmStatic fun a(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        IconHelper.icon(icon, contentDescription, modifier, tint, composer, changed, defaults)
}
