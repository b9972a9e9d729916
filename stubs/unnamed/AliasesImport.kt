// Stand-in: the Kotlin stdlib and Compose names that the import screen (BankImportComposables), the
// document renderer (MarkdownRenderer, MarkdownBlockContent), the statement parser
// (CsvStatementParser) and the receipt parser (ReceiptParser) call under names of their own, each
// joined to the stand-in or the real function that already does it. Only the called members are here.
package unnamed

/** Regex.find on a matcher (RegexUtil) under the name the statement parser calls. */
object RegexSupport {
    @JvmStatic fun find(matcher: java.util.regex.Matcher, from: Int, input: CharSequence): RegexMatch? = RegexUtil.find(matcher, from, input)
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
