/*
 * Shared types for the receipt parser: the document kinds, the uncertainty flags, and the line,
 * total and date results it builds. KnownMerchants finds a chain's word only where it stands alone
 * on a line, never inside a longer word. TextNormalizer composes accents, so an O followed by a
 * combining diaeresis becomes one Ö that the upper-case word lists can match. Its noise pattern
 * allows letters only singly, each followed by a non-letter unless it comes last, so '-- 12 x 3 .'
 * fits and a line holding 'ab' does not. Its name cleaner collapses spaces and strips symbols from
 * both ends but keeps a closing bracket, so '** Corner   Shop (2) --' becomes 'Corner Shop (2)'.
 */
package unnamed

import java.text.Normalizer

/** What a scanned document is. The parser tells receipts, invoices and payslips apart; a refund pays money back. */
enum class DocKind { RECEIPT, INVOICE, PAYSLIP, REFUND }

/** What the receipt parser was unsure of; each flag lowers ParsedReceipt.confidence(). */
enum class UncertaintyFlag : ReceiptFlag {
    POOR_SCAN, FOREIGN_CURRENCY, NO_TOTAL, TOTAL_GUESSED, CONFLICTING_TOTALS, TOTAL_FROM_PAYMENT, NO_DATE, AMBIGUOUS_DATE, NO_MERCHANT
}

/** The flags under the name the receipt parser gives them. */
interface ReceiptFlag {
    /**
     * The companion lets code that knows only ReceiptFlag name each flag; every field is the enum
     * constant itself, so a flag reached either way compares equal.
     */
    companion object {
        @JvmField val POOR_SCAN = UncertaintyFlag.POOR_SCAN
        @JvmField val FOREIGN_CURRENCY = UncertaintyFlag.FOREIGN_CURRENCY
        @JvmField val NO_TOTAL = UncertaintyFlag.NO_TOTAL
        @JvmField val TOTAL_GUESSED = UncertaintyFlag.TOTAL_GUESSED
        @JvmField val CONFLICTING_TOTALS = UncertaintyFlag.CONFLICTING_TOTALS
        @JvmField val TOTAL_FROM_PAYMENT = UncertaintyFlag.TOTAL_FROM_PAYMENT
        @JvmField val NO_DATE = UncertaintyFlag.NO_DATE
        @JvmField val AMBIGUOUS_DATE = UncertaintyFlag.AMBIGUOUS_DATE
        @JvmField val NO_MERCHANT = UncertaintyFlag.NO_MERCHANT
    }
}

/** A line item of a receipt: its text, its amount in minor units and the quantity printed with it. */
data class LineItem(@JvmField val text: String, @JvmField val amountMinor: Long, @JvmField val quantity: Double?)

/** The total the parser settled on (null when none), and the flags that came with it. */
class TotalResult(@JvmField val total: Long?, @JvmField val flags: Set<*>)

/** The issue date and the due date found; ambiguous when an invoice had several dates to choose from. */
class DateResult @JvmOverloads constructor(@JvmField val date: String?, @JvmField val dueDate: String?, @JvmField val ambiguous: Boolean = false)

/** A chain known by name. An excluded one (a card terminal or a bonus scheme printed at the top) is not the merchant. */
class KnownMerchant(@JvmField val name: String, @JvmField val excluded: Boolean)

/** The chains the parser knows on a receipt's first lines, by the upper-case word they print. */
object KnownMerchants {
    /**
     * Each word's regex is built once, when the object first loads, not on every match.
     */
    private val excluded = listOf("NETS", "BAMBORA", "VERIFONE", "BANKAXEPT", "TRUMF").map { it to standing(it) }
    /**
     * A store entry reports the spelling on the right of its pair, so an upper-case line gives a
     * mixed-case name; an excluded word reports itself as printed.
     */
    private val merchants = listOf(
        "REMA 1000" to "Rema 1000", "KIWI" to "Kiwi", "MENY" to "Meny", "SPAR" to "Spar", "JOKER" to "Joker",
        "BUNNPRIS" to "Bunnpris", "COOP" to "Coop", "OBS" to "Obs", "ICA" to "ICA", "WILLYS" to "Willys",
        "HEMKÖP" to "Hemköp", "NETTO" to "Netto", "FØTEX" to "Føtex", "BILKA" to "Bilka", "LIDL" to "Lidl",
        "ALDI" to "Aldi", "EDEKA" to "Edeka", "REWE" to "Rewe", "MERCADONA" to "Mercadona", "CARREFOUR" to "Carrefour",
        "CIRCLE K" to "Circle K", "ESSO" to "Esso", "SHELL" to "Shell", "VINMONOPOLET" to "Vinmonopolet",
        "SYSTEMBOLAGET" to "Systembolaget", "NARVESEN" to "Narvesen", "7-ELEVEN" to "7-Eleven", "IKEA" to "IKEA",
        "CLAS OHLSON" to "Clas Ohlson", "ELKJØP" to "Elkjøp", "APOTEK 1" to "Apotek 1",
    ).map { (word, name) -> standing(word) to name }

    /** The first known word standing alone in line (neither neighbour a letter or digit); excluded words first. */
    @JvmStatic fun match(line: String): KnownMerchant? {
        // All excluded words are tried first, so a line holding both a terminal word and a store
        // name gives the excluded result.
        excluded.firstOrNull { it.second.containsMatchIn(line) }?.let { return KnownMerchant(it.first, true) }
        // Both lists are searched in order and the regex is case-sensitive. A lower-case line
        // finds nothing, and a word with a letter or digit right after it, as in a longer word
        // that begins with it, is skipped.
        return merchants.firstOrNull { it.first.containsMatchIn(line) }?.let { KnownMerchant(it.second, false) }
    }

    /** The word standing alone, built once for each word. */
    private fun standing(word: String) = Regex("(?<![\\p{L}\\d])" + Regex.escape(word) + "(?![\\p{L}\\d])")
}

/** The receipt parser's clean-up of OCR lines. */
object TextNormalizer {
    /** A line with no two letters side by side: specks, rules and symbols. */
    @JvmField val noisePattern = Pattern2("[^\\p{L}]*(?:\\p{L}[^\\p{L}]+)*\\p{L}?")

    /** Composed Unicode (NFC), so a letter read as base and accent matches the word lists. */
    @JvmStatic fun normalize(line: String): String = Normalizer.normalize(line, Normalizer.Form.NFC)

    /** A merchant's name from its line: spaces collapsed, stray symbols at either end dropped. */
    @JvmStatic fun cleanMerchantName(line: String): String =
        line.replace(Regex("\\s+"), " ").trim { !it.isLetterOrDigit() && it != ')' }
}
