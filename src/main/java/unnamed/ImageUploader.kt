/*
 * Wraps a JSON-over-HTTP API for accounts, books, members, invites, sync and receipt images, and
 * also serves as a TextFilter that matches text against its own baseUrl. Each network call builds
 * a body object and hands it to postJson, which lets it write itself into a fresh JSONObject, or
 * calls getJson with no body; both go through sendRequest, which switches to Dispatchers.IO and
 * defers to requireFreshSession. The untyped result is either a Failure, passed back unchanged, or
 * a JSONObject that the caller maps into its result type. The base URL and access token arrive as
 * parameters on every network call, so the constructor's baseUrl is read only by filter,
 * isSignedIn and toString.
 */
package unnamed

import android.text.TextUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ApiSession as Session

class ImageUploader(val baseUrl: String, val kind: Byte) : TextFilter {
    constructor(baseUrl: String) : this(baseUrl, 0)

    /**
     * With no arguments, uses the built-in base URL and kind 3, which toString treats like every
     * kind other than 2.
     */
    constructor() : this("https://api.ledger.example", 3)

    companion object {
        @JvmStatic
        fun parseSession(json: JSONObject): Session {
            // expires_in falls back to 3600 when absent; ledger_id becomes null when it is
            // missing, blank or a JSON null, which optString renders as the text null.
            return Session(
                accessToken = json.getString("access_token"),
                refreshToken = json.getString("refresh_token"),
                expiresIn = json.optInt("expires_in", 3600),
                ledgerId = json.optString("ledger_id").let { it.takeUnless { s -> s.isBlank() || s == "null" } }
            )
        }
    }

    /**
     * Compares only the slice from start up to end, so filter(abc, 1, 3, s) tests bc against
     * baseUrl.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, sink: FilterState): Boolean {
        if (TextUtils.equals(source.subSequence(start, end), baseUrl)) {
            // Infix and/or evaluate left to right, so this is (flags and 3) or 4: the low two bits
            // are kept, bit value 4 is set and all other bits are cleared, e.g. 11 becomes 3, then
            // 7.
            sink.flags = sink.flags and 3 or 4
            // false is returned only on a match; every other slice returns true and leaves sink
            // untouched.
            return false
        }
        return true
    }

    /**
     * True whenever the constructor's baseUrl has any non-whitespace character; no token or
     * session is consulted.
     */
    val isSignedIn: Boolean get() = !baseUrl.isBlank()

    override fun unwrap(): Any {
        return this
    }

    override fun toString(): String {
        // Only kind 2 prints the base URL in angle brackets; all other kinds use the default
        // Any.toString.
        return when (kind.toInt()) {
            2 -> "<$baseUrl>"
            else -> super.toString()
        }
    }

    suspend fun removeMember(accessToken: String, baseUrl: String, ledgerId: String, account: String): Any? {
        val body = LedgerCurrencyUpdate(ledgerId, account, 0x0A)
        val result = postJson("/v1/ledger/members/remove", baseUrl, accessToken, body)
        // The inner return hands back the members count from the reply, 0 when the field is
        // absent; a Failure short-circuits before the cast.
        return (result as? Failure) ?: return (result as JSONObject).optInt("members", 0)
    }

    suspend fun reportWiped(accessToken: String, baseUrl: String, ledgerId: String): Any? {
        val body = SqlStatement(ledgerId, 0x19)
        val result = postJson("/v1/ledger/wiped", baseUrl, accessToken, body)
        // On success the empty lambda discards the reply and yields Unit, so callers can tell
        // success from failure only by checking for Failure.
        return (result as? Failure) ?: (result as JSONObject).let {  }
    }

    /**
     * Every GET and POST in this class ends here, so the blocking work inside requireFreshSession
     * always runs on the IO dispatcher and never on the caller's thread.
     */
    suspend fun sendRequest(method: String, endpoint: String, baseUrl: String, accessToken: String?, payload: JSONObject?): Any? {
        return withContext(Dispatchers.IO) {
            requireFreshSession(method, endpoint, baseUrl, payload, accessToken)
        }
    }

    suspend fun refreshToken(refreshToken: String, baseUrl: String): Any? {
        val body = StringRequest(refreshToken, 0x01)
        val result = postJson("/v1/auth/refresh", baseUrl, null, body)
        // No access token is sent, since the refresh token in the body is the credential; a
        // success is parsed exactly as a login reply.
        return (result as? Failure) ?: parseSession(result as JSONObject)
    }

    suspend fun login(email: String, password: String, baseUrl: String): Any? {
        val body = LedgerCurrencyUpdate(email, password, 0x08)
        val result = postJson("/v1/auth/login", baseUrl, null, body)
        // Login and register both return a full Session via parseSession, or the Failure from the
        // request.
        return (result as? Failure) ?: parseSession(result as JSONObject)
    }

    suspend fun register(email: String, password: String, baseUrl: String): Any? {
        val body = LedgerCurrencyUpdate(email, password, 0x07)
        val result = postJson("/v1/auth/register", baseUrl, null, body)
        return (result as? Failure) ?: parseSession(result as JSONObject)
    }

    suspend fun logout(accessToken: String, baseUrl: String): Any? {
        val body = LogoutRequest(0x06)
        val result = postJson("/v1/auth/logout", baseUrl, accessToken, body)
        // Like the other Unit-returning calls, a success carries no data from the reply.
        return (result as? Failure) ?: (result as JSONObject).let {  }
    }

    suspend fun forgotPassword(baseUrl: String, email: String): Any? {
        val body = SqlStatement(email, 0x1A)
        val result = postJson("/v1/auth/forgot", baseUrl, null, body)
        return (result as? Failure) ?: (result as JSONObject).let {  }
    }

    suspend fun deleteAccount(accessToken: String, baseUrl: String, password: String): Any? {
        val body = SqlStatement(password, 0x18)
        val result = postJson("/v1/account/delete", baseUrl, accessToken, body)
        // The password travels in the body and the access token in the header argument; success
        // yields Unit.
        return (result as? Failure) ?: (result as JSONObject).let {  }
    }

    /**
     * Fetches `GET /v1/account/delete`: the counts of what deleting this
     * account would remove (books deleted and left, images and their size).
     */
    suspend fun fetchAccountDeletion(accessToken: String, baseUrl: String): Any? {
        // This GET targets the same path that deleteAccount posts to.
        val result = getJson("/v1/account/delete", baseUrl, accessToken)
        return (result as? Failure) ?: run {
            val json = result as JSONObject
            // Absent counts default to 0, so a reply with no fields reads as nothing to delete.
            AccountDeletion(
                booksDeleted = json.optInt("books_deleted"),
                booksLeft = json.optInt("books_left"),
                images = json.optInt("images"),
                imageBytes = json.optLong("image_bytes")
            )
        }
    }

    /**
     * Deletes one book. Returns the server's `deleted` flag, or the
     * `Failure` untouched.
     */
    suspend fun deleteLedger(
        accessToken: String,
        baseUrl: String,
        ledgerId: String,
        dek: String
    ): Any? {
        val body = LedgerCurrencyUpdate(ledgerId, dek, 0x09)
        val result = postJson("/v1/ledgers/delete", baseUrl, accessToken, body)
        // optBoolean yields false when deleted is absent, so a reply without the flag reads as not
        // deleted.
        return (result as? Failure) ?: (result as JSONObject).optBoolean("deleted")
    }

    /**
     * Fetches `GET /v1/ledgers/delete?ledger=`: the counts of what deleting
     * the book would remove, plus whether the caller owns it.
     */
    suspend fun fetchLedger(accessToken: String, baseUrl: String, ledgerId: String): Any? {
        // ledgerId is placed into the query string as given.
        val result = getJson("/v1/ledgers/delete?ledger=$ledgerId", baseUrl, accessToken)
        return (result as? Failure) ?: run {
            val json = result as JSONObject
            // Every field is optional; members defaults to 1 while the other counts default to 0,
            // isOwner to false and name to an empty string.
            LedgerInfo(
                name = json.optString("name"),
                isOwner = json.optBoolean("is_owner"),
                entries = json.optInt("entries"),
                rows = json.optInt("rows"),
                images = json.optInt("images"),
                imageBytes = json.optLong("image_bytes"),
                members = json.optInt("members", 1)
            )
        }
    }

    /**
     * Fetches one document by `slug` in the language `lang`, without an
     * access token. The reply's `lang` names the language actually served.
     */
    suspend fun fetchDocument(baseUrl: String, slug: String, lang: String): Any? {
        // Sent with a null access token, so the request carries no user credential.
        val result = getJson("/v1/documents?slug=$slug&lang=$lang", baseUrl, null)
        return (result as? Failure) ?: run {
            val json = result as JSONObject
            // slug is copied from the argument rather than from the reply; lang falls back to the
            // requested language when the reply omits it.
            DocumentRecord(
                slug = slug,
                title = json.optString("title"),
                body = json.optString("body"),
                updatedAt = json.optLong("updated_at"),
                lang = json.optString("lang", lang)
            )
        }
    }

    suspend fun setInterest(
        accessToken: String,
        baseUrl: String,
        ledgerId: String,
        category: String,
        tier: Int?,
        dek: String
    ): Any? {
        val body = InterestUpdate(ledgerId, category, tier, dek, 0x0A)
        val result = postJson("/v1/interest", baseUrl, accessToken, body)
        // Success yields Unit; tier may be null and is passed to the body object as is.
        return (result as? Failure) ?: (result as JSONObject).let {  }
    }

    suspend fun revokeInvite(accessToken: String, baseUrl: String, code: String): Any? {
        val body = SqlStatement(code, 0x1C)
        val result = postJson("/v1/ledger/invite/revoke", baseUrl, accessToken, body)
        // Returns the server's revoked count, 0 when the field is absent.
        return (result as? Failure) ?: (result as JSONObject).optInt("revoked", 0)
    }

    suspend fun createInvite(accessToken: String, baseUrl: String, ledgerId: String): Any? {
        val body = SqlStatement(ledgerId, 0x1D)
        val result = postJson("/v1/ledger/invite", baseUrl, accessToken, body)
        // code is required and throws when missing; expires_in defaults to 0.
        return (result as? Failure) ?: (result as JSONObject).let { InviteCode(it.getString("code"), it.optInt("expires_in")) }
    }

    suspend fun joinLedger(accessToken: String, baseUrl: String, code: String): Any? {
        val body = SqlStatement(code, 0x1B)
        val result = postJson("/v1/ledger/join", baseUrl, accessToken, body)
        // Returns the joined book's id; getString throws if ledger_id is absent.
        return (result as? Failure) ?: (result as JSONObject).getString("ledger_id")
    }

    suspend fun listMembers(accessToken: String, baseUrl: String, ledgerId: String): Any? {
        val result = getJson("/v1/ledger/members?ledger=$ledgerId", baseUrl, accessToken)
        return (result as? Failure) ?: run {
            val json = result as JSONObject
            // members and invites are read with getJSONArray and throw when missing, unlike
            // removals just below.
            val members = json.getJSONArray("members")
            val invites = json.getJSONArray("invites")
            // a missing `removals` array means no removals
            val removals = json.optJSONArray("removals") ?: JSONArray()
            MembersList(
                members = (0 until members.length()).map { i ->
                    val obj = members.getJSONObject(i)
                    // account, email and role are all required; the flag is true only when role is
                    // exactly owner, so admin or a different case gives false.
                    MemberRecord(obj.getString("account"), obj.getString("email"), obj.getString("role") == "owner")
                },
                invites = (0 until invites.length()).map { i ->
                    invites.getJSONObject(i).getString("code")
                },
                lastWriteAt = json.optLong("last_write_at"),
                removals = (0 until removals.length()).map { i ->
                    val obj = removals.getJSONObject(i)
                    // optLong gives 0 for an absent field, and takeIf turns 0 or a negative value
                    // into null, so wipedAt is non-null only for a positive timestamp.
                    val wipedAt = obj.optLong("wiped_at")
                    RemovalRecord(
                        email = obj.optString("email"),
                        removedAt = obj.optLong("removed_at"),
                        wipedAt = wipedAt.takeIf { it > 0 },
                        devices = obj.optInt("devices")
                    )
                }
            )
        }
    }

    suspend fun listLedgers(accessToken: String, baseUrl: String): Any? {
        val result = getJson("/v1/ledgers", baseUrl, accessToken)
        return (result as? Failure) ?: run {
            val json = result as JSONObject
            // A reply without a ledgers array gives an empty list rather than an error.
            val ledgers = json.optJSONArray("ledgers") ?: JSONArray()
            (0 until ledgers.length()).map { i ->
                val obj = ledgers.getJSONObject(i)
                // id is required per entry; the other fields default to an empty string, 0 or
                // false, except syncEnabled.
                LedgerSummary(
                    id = obj.getString("id"),
                    name = obj.optString("name"),
                    cursor = obj.optLong("cursor"),
                    role = obj.optString("role"),
                    members = obj.optInt("members"),
                    imagesEnabled = obj.optBoolean("images_enabled"),
                    // defaults to on when the field is absent
                    syncEnabled = obj.optBoolean("sync_enabled", true)
                )
            }
        }
    }

    /**
     * Sets the per-book image-storage switch. Returns the server's
     * `images_enabled` flag on success, or the `Failure` untouched.
     */
    suspend fun setImagesEnabled(
        accessToken: String,
        baseUrl: String,
        ledgerId: String,
        enabled: Boolean
    ): Any? {
        val body = ImagesEnabledUpdate(ledgerId, enabled, 0x02)
        val result = postJson("/v1/ledgers/images", baseUrl, accessToken, body)
        // Returns the flag as the server reports it, which is false when the field is absent.
        return (result as? Failure) ?: (result as JSONObject).optBoolean("images_enabled")
    }

    /**
     * Fetches the book's current sync cursor from `GET /v1/sync/head`.
     */
    suspend fun fetchSyncCursor(accessToken: String, baseUrl: String, ledgerId: String): Any? {
        val result = getJson("/v1/sync/head?ledger=$ledgerId", baseUrl, accessToken)
        // A reply with no cursor yields 0.
        return (result as? Failure) ?: (result as JSONObject).optLong("cursor", 0)
    }

    suspend fun pullSync(
        accessToken: String,
        baseUrl: String,
        ledgerId: String,
        since: Long,
        limit: Int
    ): Any? {
        val result = getJson("/v1/sync?ledger=$ledgerId&since=$since&limit=$limit", baseUrl, accessToken)
        return (result as? Failure) ?: run {
            val json = result as JSONObject
            // A missing records array gives a page with no records; cursor and more then default
            // to 0 and false.
            val records = json.optJSONArray("records") ?: JSONArray()
            SyncPage(
                records = (0 until records.length()).map { i ->
                    val obj = records.getJSONObject(i)
                    // id and type are required and throw when absent; data defaults to an empty
                    // JSONObject so callers never see null.
                    SyncRecord(
                        id = obj.getString("id"),
                        type = obj.getString("type"),
                        updatedAt = obj.optLong("updated_at"),
                        deleted = obj.optBoolean("deleted"),
                        data = obj.optJSONObject("data") ?: JSONObject(),
                        rev = obj.optLong("rev")
                    )
                },
                cursor = json.optLong("cursor"),
                more = json.optBoolean("more")
            )
        }
    }

    /**
     * GET requests always send a null payload.
     */
    suspend fun getJson(endpoint: String, baseUrl: String, accessToken: String?): Any? {
        return sendRequest("GET", endpoint, baseUrl, accessToken, null)
    }

    suspend fun postJson(endpoint: String, baseUrl: String, accessToken: String?, payload: Predicate): Any? {
        // The payload fills an empty JSONObject through accept before sending, so each body type
        // decides which keys the request carries.
        val body = JSONObject().also { payload.accept(it) }
        return sendRequest("POST", endpoint, baseUrl, accessToken, body)
    }

    suspend fun createLedger(accessToken: String, baseUrl: String, name: String): Any? {
        val body = StringRequest(name, 0x00)
        val result = postJson("/v1/ledgers", baseUrl, accessToken, body)
        // The new id is read from the nested ledger object; a reply without ledger or its id
        // throws.
        return (result as? Failure) ?: (result as JSONObject).getJSONObject("ledger").getString("id")
    }

    suspend fun pushSync(
        accessToken: String,
        baseUrl: String,
        ledgerId: String,
        records: ArrayList<*>
    ): Any? {
        val body = InsertTransaction(ledgerId, records, 0x0F)
        val result = postJson("/v1/sync", baseUrl, accessToken, body)
        return (result as? Failure) ?: run {
            val json = result as JSONObject
            // A missing rejected array means nothing was rejected.
            val rejected = json.optJSONArray("rejected") ?: JSONArray()
            SyncResult(
                applied = json.optInt("applied"),
                cursor = json.optLong("cursor"),
                rejected = (0 until rejected.length()).mapNotNull { index ->
                    val obj = rejected.getJSONObject(index)
                    // Entries with a blank or missing id are dropped by mapNotNull, so
                    // [{id:a},{reason:x}] yields only RejectedRecord(a, unknown).
                    val id = obj.optString("id")
                    if (id.isBlank()) null else {
                        // A missing or blank reason becomes unknown.
                        val reason = obj.optString("reason").ifBlank { "unknown" }
                        RejectedRecord(id, reason)
                    }
                }
            )
        }
    }

    /** Pages through the book's receipt images since the given cursor. */
    suspend fun listReceipts(accessToken: String, baseUrl: String, ledgerId: String, since: Long, limit: Int): Any? {
        val result = getJson("/v1/receipts?ledger=$ledgerId&since=$since&limit=$limit", baseUrl, accessToken)
        return (result as? Failure) ?: run {
            val json = result as JSONObject
            val receipts = json.optJSONArray("receipts")
            // With no receipts array the range is 0 until 0, so the !! below is never reached;
            // cursor then falls back to since, leaving the caller's position unchanged.
            ReceiptPage(
                receipts = (0 until (receipts?.length() ?: 0)).map { i ->
                    val obj = receipts!!.getJSONObject(i)
                    // isNull is true for both an absent field and a JSON null, so entryId and
                    // capturedAt become null in either case; mime defaults to image/jpeg.
                    ReceiptRecord(
                        id = obj.getString("id"),
                        entryId = if (obj.isNull("txn")) null else obj.optString("txn"),
                        rev = obj.optLong("rev"),
                        bytes = obj.optLong("bytes"),
                        contentType = obj.optString("mime", "image/jpeg"),
                        capturedAt = if (obj.isNull("taken_at")) null else obj.optLong("taken_at"),
                        deleted = obj.optBoolean("deleted", false)
                    )
                },
                cursor = json.optLong("cursor", since),
                more = json.optBoolean("more", false)
            )
        }
    }

    /** Uploads one receipt image on the IO dispatcher. */
    suspend fun uploadImage(
        accessToken: String,
        baseUrl: String,
        ledgerId: String,
        receiptId: String,
        contentType: String,
        bytes: Long,
        file: File
    ): Any? {
        // The caller suspends until performImageUpload finishes, and its result is returned as is.
        return withContext(Dispatchers.IO) {
            performImageUpload(accessToken, baseUrl, ledgerId, receiptId, contentType, bytes, file)
        }
    }

    /** Uploads one attachment file on the IO dispatcher. */
    suspend fun uploadAttachment(
        accessToken: String,
        baseUrl: String,
        ledgerId: String,
        attachmentId: String,
        file: File
    ): Any? {
        // Same pattern as uploadImage, but with no content type or byte count.
        return withContext(Dispatchers.IO) {
            performAttachmentUpload(accessToken, baseUrl, ledgerId, attachmentId, file)
        }
    }
}
