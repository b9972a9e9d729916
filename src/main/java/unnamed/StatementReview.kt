/*
 * Data types that carry a bank statement from parsing to review. Each line read becomes a
 * ParsedLine with its Amounts, each kept row becomes a PendingTxn whose ParseFlags mark what was
 * guessed, and the whole statement becomes a TxnBatch with its counts and the sign convention
 * found. The review pairs each PendingTxn with its MatchKind in an ImportResult. The user's
 * DifferenceState then decides whether a look-alike row may be filed.
 */
package unnamed

/** What BankStatementParser made a row's amount, date or sign from, where it had to guess or the row is special. */
enum class ParseFlag { BALANCE_GUESSED, FOREIGN_CURRENCY, SIGN_GUESSED, DATE_GUESSED, PENDING }

/** ParseFlag under the name the review's filing check reads it. */
object TxnStatus {
    /**
     * This is the same enum constant, not a copy, so contains checks against a row's
     * filingStatuses match it.
     */
    @JvmField val PENDING = ParseFlag.PENDING
}

/** How a statement marks expenses: an explicit minus, an explicit plus on income, or neither. */
enum class SignConvention { NONE, MINUS_MARKS_EXPENSE, PLUS_MARKS_INCOME }

/** An amount found on a line: its value in minor units, where it stands, and whether it carried a sign and which. */
class Amount(@JvmField val value: Long, @JvmField val range: MatchRange, @JvmField val hasSign: Boolean, @JvmField val negative: Boolean)

/** A line read: its date and where it stood (first a yyyy-MM-dd date, second its MatchRange), the text without it, and the amounts. */
class ParsedLine(@JvmField val match: ValuePair?, @JvmField val text: String, @JvmField val amounts: ArrayList<Amount>)

/** A statement row read from a screenshot: date, signed amount, description (merchant), the line as read (memo), its flags and its id. */
class PendingTxn(
    @JvmField val date: String,
    @JvmField val amount: Long,
    @JvmField val merchant: String,
    @JvmField val memo: String,
    @JvmField val filingStatuses: Set<ParseFlag>,
    @JvmField val id: String,
)

/**
 * A statement read: its rows, the lines skipped, the sign convention (the layout), the text, the
 * rows that had their own date, and the date-only heading lines (the balance check of a table).
 */
class TxnBatch(
    @JvmField val rows: List<PendingTxn>,
    @JvmField val skipped: Int,
    @JvmField val layout: SignConvention,
    @JvmField val text: String,
    @JvmField val datedRows: Int,
    @JvmField val balanceRows: Int,
)

/** Whether the user marked a row that looks like a filed one as a different transaction. */
enum class DifferenceState { SAME, DIFFERENT }

/** A statement row matched against the account: NEW, ALREADY_FILED (its id is in the book), UNSURE (a like one is), TWICE_IN_SHOT; extra is the like transaction. */
class ImportResult(@JvmField val pending: PendingTxn, @JvmField val kind: MatchKind, @JvmField val extra: Any?)
