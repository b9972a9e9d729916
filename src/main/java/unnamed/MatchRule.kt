package unnamed

/** Which text of a transaction a rule's pattern is compared with. */
enum class MatchField { PAYEE, NOTE, ANY }

/** How a rule's pattern is compared with the text; the last four tell how a screenshot's row matches the book (ImportResult). */
enum class MatchKind { CONTAINS, EQUALS, STARTS_WITH, NEW, ALREADY_FILED, UNSURE, TWICE_IN_SHOT }

/** A row of the rule table: the first enabled rule by priority (lowest first) that matches sets the category and account. */
data class MatchRule(
    @JvmField val id: String,
    @JvmField val field: MatchField,
    @JvmField val kind: MatchKind,
    @JvmField val pattern: String,
    @JvmField val targetCategoryId: String?,
    @JvmField val targetAccountId: String?,
    @JvmField val priority: Int,
    @JvmField val enabled: Boolean,
    @JvmField val meta: SyncMetadata,
)

/** A synced row's sync columns. */
data class SyncMetadata(@JvmField val updatedAt: Long, @JvmField val rev: Long, @JvmField val deleted: Boolean, @JvmField val dirty: Boolean)
