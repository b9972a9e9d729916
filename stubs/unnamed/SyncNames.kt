// Stand-in: the library names the sync client's merged file uses: emoji2's text filter and its
// state (ImageUploader's kind 0), and the request body's accept.
package unnamed

interface TextFilter {
    fun filter(source: CharSequence, start: Int, end: Int, sink: FilterState): Boolean
    fun unwrap(): Any
}

class FilterState(@JvmField var flags: Int)

/** A request body writes its fields into the JSON object. */
fun Predicate.accept(json: Any?) { invoke(json) }
