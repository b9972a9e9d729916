/*
 * Three parts of the help-document screen. DocLoader fills the screen's state boxes from the
 * server and caches the result. SectionBody draws the top bar from the title state, and
 * TitleProvider flips one markdown block's entry in the expanded state.
 */
package unnamed

import com.hermansenlabs.saldo.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads a help document for ShowDocument (its LaunchedEffect): the sync server's document docId
 * in lang (ImageUploader.fetchDocument) at the book's server address, its title and body, into
 * the screen's states, and a copy into the book store's prefs under "doc_<docId>_<lang>": title,
 * body and the fetch time in millis, split by \0. Without a server address, or when the download
 * fails, it sets the error; the screen keeps the copy it read from the prefs, if any.
 */
class DocLoader(
    @JvmField val state: BookSession, @JvmField val docId: String, @JvmField val lang: String, @JvmField val isEmpty: MutableStateBox<Any?>,
    @JvmField val title: MutableStateBox<Any?>, @JvmField val body: MutableStateBox<Any?>, @JvmField val error: MutableStateBox<Any?>,
    continuation: Continuation<*>?, @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val server = state.database.syncSettings.readSettingValue("server_url")
        // A missing or blank address skips the network call. The safe cast treats a result that is
        // not a DocumentRecord as a failure.
        val doc = if (server.isNullOrBlank()) null else ImageUploader().fetchDocument(server, docId, lang) as? DocumentRecord
        if (doc == null) {
            // On failure only error changes; isEmpty, title and body keep whatever the screen
            // already holds.
            error.value = state.app.getString(R.string.doc_load_failed)
            return
        }
        val docTitle = doc.title
        val docBody = doc.body
        title.value = docTitle
        body.value = docBody
        isEmpty.value = false
        error.value = null
        // The cache is written only after the states are set. apply returns before the prefs reach
        // disk.
        state.bookStore().prefs.edit().putString("doc_${docId}_$lang", "$docTitle\u0000$docBody\u0000${System.currentTimeMillis()}").apply()
    }
}

/**
 * The document screen's top bar (kind 14, its Scaffold's topBar): the document's title; until
 * there is one, the menu's name for docId.
 */
class SectionBody(@JvmField val title: MutableStateBox<Any?>, @JvmField val docId: String, @JvmField val modifier: Modifier?, @JvmField val kind: Byte) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // The cast means title.value must hold a String. A blank title falls back to the
        // DOC_TITLES label, and a docId missing from that map shows an empty title; for example,
        // docId "faq" with title "" shows the doc_faq string.
        val text = (title.value as String).ifBlank { DOC_TITLES[docId]?.let { Strings.get(it, c) } ?: "" }
        ImportScaffold.topBar(composableOf {
            TextComposable.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it, 0, 0, 131070)
        }, modifier, null, null, 0f, null, null, c, 0, 0)
        return Unit
    }

    companion object {
        private val DOC_TITLES = mapOf("faq" to R.string.doc_faq, "about" to R.string.doc_about, "privacy" to R.string.doc_privacy, "terms" to R.string.doc_terms)
    }
}

/** A "### " block's click (MarkdownBlockContent): shows its text, or hides it when shown. */
class TitleProvider(@JvmField val expanded: ExpandState, @JvmField val key: Int, @JvmField val shown: Boolean) : ComposableFunction {
    override fun invoke(): Any? {
        // Writes the opposite of the shown flag captured when this handler was made, so a click
        // toggles the block from that state.
        expanded[key] = !shown
        return Unit
    }
}
