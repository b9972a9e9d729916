// Stand-in: the app's sync server, replaced by a small working server on 127.0.0.1 (the JDK's
// com.sun.net.httpserver), everything in memory. It does the work of each `/v1/...` call the app's
// client (ImageUploader, ReceiptUpload) makes: accounts and bearer tokens, ledgers, sync
// push/pull/head, members and invites, receipt images, and the help documents kept beside it in
// stubs/docs. Accounts are unpaid: what needs a subscription is refused with `no_subscription`;
// only a test's own call (markPaid) makes an account paid.
package unnamed

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class SyncServer private constructor(private val http: HttpServer) {
    class Account(val id: String, val email: String, var password: String, var paid: Boolean = false)
    class Record(val id: String, val type: String, val updatedAt: Long, val deleted: Boolean, val data: JSONObject, val rev: Long)
    class Image(val id: String, val txn: String?, val takenAt: Long, val mime: String, val bytes: ByteArray, val rev: Long)
    class Ledger(val id: String, var name: String, val owner: String) {
        val members = mutableListOf(owner)
        val records = LinkedHashMap<String, Record>()
        val images = LinkedHashMap<String, Image>()
        val removals = JSONArray()
        var cursor = 0L
        var imagesEnabled = false
        var lastWriteAt = 0L
    }

    /** Refused with an error code and an HTTP status. */
    class Refused(val status: Int, val code: String) : Exception(code)

    private val accounts = LinkedHashMap<String, Account>()
    private val tokens = HashMap<String, String>()
    private val refreshTokens = HashMap<String, String>()
    private val ledgers = LinkedHashMap<String, Ledger>()
    private val invites = HashMap<String, String>()
    private val failedLogins = HashMap<String, Int>()

    val url: String get() = "http://127.0.0.1:${http.address.port}"

    /** The requests being answered now. */
    val busy = java.util.concurrent.atomic.AtomicInteger()

    /** A test's own call: the account pays, so what needs a subscription is allowed. */
    fun markPaid(email: String) = synchronized(this) { accounts.getValue(email).paid = true }

    /** Ends every access token, as when they expire; refresh tokens stay good. */
    fun expireTokens() = synchronized(this) { tokens.clear() }

    fun stop() = http.stop(0)

    private fun handle(exchange: HttpExchange) {
        busy.incrementAndGet()
        try {
            answer(exchange)
        } finally {
            busy.decrementAndGet()
        }
    }

    private fun answer(exchange: HttpExchange) {
        val (status, reply) = try {
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val raw = exchange.requestBody.readBytes()
            val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            val body = if (type.startsWith("image/") || raw.isEmpty()) JSONObject() else JSONObject(String(raw))
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            200 to synchronized(this) { route(exchange.requestMethod + " " + exchange.requestURI.path, query, body, raw, token) }
        } catch (e: Refused) {
            e.status to JSONObject().put("error", e.code).put("message", e.code)
        }
        val bytes = if (reply is ByteArray) reply else reply.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", if (reply is ByteArray) "image/jpeg" else "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(call: String, q: Map<String, String>, body: JSONObject, raw: ByteArray, token: String?): Any {
        when (call) {
            "POST /v1/auth/register" -> {
                val email = body.optString("email").trim().lowercase()
                if (email in accounts) throw Refused(409, "email_taken")
                if (body.optString("password").length < 8) throw Refused(400, "weak_password")
                val account = Account(UUID.randomUUID().toString(), email, body.optString("password"))
                accounts[email] = account
                val ledger = Ledger(UUID.randomUUID().toString(), "", account.id).also { ledgers[it.id] = it }
                return session(account, ledger.id)
            }
            "POST /v1/auth/login" -> {
                val email = body.optString("email").trim().lowercase()
                if ((failedLogins[email] ?: 0) >= 5) throw Refused(429, "rate_limited")
                val account = accounts[email]?.takeIf { it.password == body.optString("password") }
                if (account == null) {
                    failedLogins[email] = (failedLogins[email] ?: 0) + 1
                    throw Refused(400, "bad_credentials")
                }
                failedLogins.remove(email)
                return session(account, ledgers.values.firstOrNull { account.id in it.members }?.id)
            }
            "POST /v1/auth/refresh" -> {
                val account = refreshTokens[body.optString("refresh_token")]?.let { id -> accounts.values.first { it.id == id } }
                    ?: throw Refused(401, "unauthorized")
                return session(account, null)
            }
            "POST /v1/auth/forgot" -> return JSONObject()
            "GET /v1/documents" -> return document(q["slug"].orEmpty())
        }
        val account = tokens[token]?.let { id -> accounts.values.firstOrNull { it.id == id } } ?: throw Refused(401, "unauthorized")
        val ledger by lazy { member(account, q["ledger"] ?: body.optString("ledger")) }
        when (call) {
            "POST /v1/auth/logout" -> tokens.remove(token)
            "GET /v1/account/delete" -> {
                val owned = ledgers.values.filter { account.id in it.members }
                return JSONObject().put("books_deleted", owned.count { it.owner == account.id }).put("books_left", owned.count { it.owner != account.id })
                    .put("images", owned.filter { it.owner == account.id }.sumOf { it.images.size })
                    .put("image_bytes", owned.filter { it.owner == account.id }.sumOf { l -> l.images.values.sumOf { it.bytes.size.toLong() } })
            }
            "POST /v1/account/delete" -> {
                if (body.optString("password") != account.password) throw Refused(403, "wrong_password")
                ledgers.values.removeIf { it.owner == account.id }
                ledgers.values.forEach { it.members.remove(account.id) }
                accounts.remove(account.email)
                tokens.values.removeIf { it == account.id }
                refreshTokens.values.removeIf { it == account.id }
            }
            "GET /v1/ledgers" -> return JSONObject().put("ledgers", JSONArray(ledgers.values.filter { account.id in it.members }.map {
                JSONObject().put("id", it.id).put("name", it.name).put("cursor", it.cursor).put("role", if (it.owner == account.id) "owner" else "member")
                    .put("members", it.members.size).put("images_enabled", it.imagesEnabled).put("sync_enabled", true)
            }))
            "POST /v1/ledgers" -> {
                if (!account.paid && ledgers.values.count { it.owner == account.id } >= 3) throw Refused(403, "too_many_books")
                val created = Ledger(UUID.randomUUID().toString(), body.optString("name"), account.id).also { ledgers[it.id] = it }
                return JSONObject().put("ledger", JSONObject().put("id", created.id))
            }
            "GET /v1/ledgers/delete" -> return JSONObject().put("name", ledger.name).put("is_owner", ledger.owner == account.id)
                .put("entries", ledger.records.values.count { it.type == "txn" && !it.deleted }).put("rows", ledger.records.size)
                .put("images", ledger.images.size).put("image_bytes", ledger.images.values.sumOf { it.bytes.size.toLong() }).put("members", ledger.members.size)
            "POST /v1/ledgers/delete" -> {
                if (body.optString("password") != account.password) throw Refused(403, "wrong_password")
                if (ledger.owner != account.id) throw Refused(403, "not_owner")
                if (ledger.members.size > 1) throw Refused(409, "shared")
                ledgers.remove(ledger.id)
                return JSONObject().put("deleted", true)
            }
            "POST /v1/ledgers/images" -> {
                val enabled = body.optBoolean("enabled")
                if (enabled && !account.paid) throw Refused(402, "no_subscription")
                ledger.imagesEnabled = enabled
                return JSONObject().put("images_enabled", ledger.imagesEnabled)
            }
            "GET /v1/ledger/members" -> return JSONObject()
                .put("members", JSONArray(ledger.members.mapNotNull { id -> accounts.values.firstOrNull { it.id == id } }.map {
                    JSONObject().put("account", it.id).put("email", it.email).put("role", if (it.id == ledger.owner) "owner" else "member")
                }))
                .put("invites", JSONArray(invites.filterValues { it == ledger.id }.keys.map { JSONObject().put("code", it) })).put("last_write_at", ledger.lastWriteAt).put("removals", ledger.removals)
            "POST /v1/ledger/members/remove" -> {
                val removed = body.optString("account")
                if (removed != account.id && ledger.owner != account.id) throw Refused(403, "not_owner")
                if (removed == ledger.owner) throw Refused(403, "not_owner")
                if (ledger.members.remove(removed)) {
                    ledger.removals.put(JSONObject().put("account", removed).put("email", accounts.values.firstOrNull { it.id == removed }?.email)
                        .put("removed_at", System.currentTimeMillis()).put("devices", 1))
                }
                return JSONObject().put("members", ledger.members.size)
            }
            "POST /v1/ledger/wiped" -> {
                (0 until ledger.removals.length()).map { ledger.removals.getJSONObject(it) }.filter { it.optString("account") == account.id }
                    .forEach { it.put("wiped_at", System.currentTimeMillis()) }
            }
            "POST /v1/ledger/invite" -> {
                if (ledger.owner != account.id) throw Refused(403, "not_owner")
                val code = UUID.randomUUID().toString().take(8).uppercase()
                invites[code] = ledger.id
                return JSONObject().put("code", code).put("expires_in", 7 * 24 * 3600)
            }
            "POST /v1/ledger/invite/revoke" -> {
                val code = body.optString("code", body.optString("ledger"))
                val owned = invites[code]?.let { ledgers[it] }?.owner == account.id
                return JSONObject().put("revoked", if (owned && invites.remove(code) != null) 1 else 0)
            }
            "POST /v1/ledger/join" -> {
                val joined = invites[body.optString("code").trim().uppercase()]?.let { ledgers[it] } ?: throw Refused(400, "bad_invite")
                if (account.id !in joined.members) joined.members.add(account.id)
                return JSONObject().put("ledger_id", joined.id)
            }
            "POST /v1/interest" -> {}
            "GET /v1/sync/head" -> return JSONObject().put("cursor", ledger.cursor)
            "GET /v1/sync" -> {
                val since = q["since"]?.toLongOrNull() ?: 0L
                val limit = q["limit"]?.toIntOrNull() ?: 500
                val newer = ledger.records.values.filter { it.rev > since }.sortedBy { it.rev }
                val page = newer.take(limit)
                return JSONObject().put("records", JSONArray(page.map {
                    JSONObject().put("id", it.id).put("type", it.type).put("updated_at", it.updatedAt).put("deleted", it.deleted).put("data", it.data).put("rev", it.rev)
                })).put("cursor", page.lastOrNull()?.rev ?: since).put("more", newer.size > limit)
            }
            "POST /v1/sync" -> {
                val records = body.optJSONArray("records") ?: JSONArray()
                val rejected = JSONArray()
                var applied = 0
                for (i in 0 until records.length()) {
                    val r = records.getJSONObject(i)
                    val id = r.optString("id")
                    if (id.isBlank() || r.optString("type").isBlank()) {
                        rejected.put(JSONObject().put("id", id).put("reason", "incomplete"))
                        continue
                    }
                    ledger.records[r.getString("type") + "/" + id] =
                        Record(id, r.getString("type"), r.optLong("updated_at"), r.optBoolean("deleted"), r.optJSONObject("data") ?: JSONObject(), ++ledger.cursor)
                    if (r.getString("type") == "ledger") ledger.name = r.optJSONObject("data")?.optString("name") ?: ledger.name
                    applied++
                }
                ledger.lastWriteAt = System.currentTimeMillis()
                return JSONObject().put("applied", applied).put("cursor", ledger.cursor).put("rejected", rejected)
            }
            "GET /v1/receipts" -> {
                val since = q["since"]?.toLongOrNull() ?: 0L
                val newer = ledger.images.values.filter { it.rev > since }.sortedBy { it.rev }
                val page = newer.take(q["limit"]?.toIntOrNull() ?: 100)
                return JSONObject().put("receipts", JSONArray(page.map {
                    JSONObject().put("id", it.id).put("txn", it.txn ?: JSONObject.NULL).put("rev", it.rev).put("bytes", it.bytes.size).put("mime", it.mime).put("taken_at", it.takenAt)
                })).put("cursor", page.lastOrNull()?.rev ?: since).put("more", newer.size > page.size)
            }
            "POST /v1/receipts" -> {
                if (!account.paid) throw Refused(402, "no_subscription")
                if (!ledger.imagesEnabled) throw Refused(403, "sync_off")
                val id = q["id"] ?: throw Refused(400, "bad_request")
                val image = Image(id, q["txn"], q["taken"]?.toLongOrNull() ?: 0L, "image/jpeg", raw, ++ledger.cursor)
                ledger.images[id] = image
                return JSONObject().put("rev", image.rev)
            }
            else -> {
                val id = call.substringAfter("GET /v1/receipts/", "")
                if (id.isEmpty()) throw Refused(404, "not_found")
                if (!account.paid) throw Refused(402, "no_subscription")
                return ledger.images[id]?.bytes ?: throw Refused(404, "not_found")
            }
        }
        return JSONObject()
    }

    private fun member(account: Account, ledgerId: String): Ledger =
        ledgers[ledgerId]?.takeIf { account.id in it.members } ?: throw Refused(404, "no_ledger")

    private fun session(account: Account, ledgerId: String?): JSONObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        tokens[access] = account.id
        refreshTokens[refresh] = account.id
        return JSONObject().put("access_token", access).put("refresh_token", refresh).put("expires_in", 3600).put("ledger_id", ledgerId ?: JSONObject.NULL)
    }

    /** A document of stubs/docs, English only: its first line is the title, the rest the body. */
    private fun document(slug: String): JSONObject {
        val file = File(DOCS, "Sync" + slug.replaceFirstChar { it.uppercase() } + ".md")
        if (!slug.all { it.isLetter() } || !file.isFile) throw Refused(404, "not_found")
        val lines = file.readLines()
        return JSONObject().put("title", lines.first().removePrefix("# ")).put("body", lines.drop(1).joinToString("\n").trim())
            .put("updated_at", file.lastModified()).put("lang", "en")
    }

    companion object {
        /** The documents' folder, beside this file. */
        @JvmField var DOCS = File("stubs/docs")

        /** Starts a server on a free port of 127.0.0.1. */
        @JvmStatic fun start(): SyncServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            return SyncServer(http).also { server ->
                http.createContext("/") { server.handle(it) }
                http.start()
            }
        }
    }
}
