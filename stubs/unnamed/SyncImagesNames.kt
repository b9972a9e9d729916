// Stand-in: kotlin's stream, reader, charset and coroutine names as the receipt image upload
// (ReceiptUpload) and the books' continuation (SelectBookContinuation) call them, joined to the
// real ones.
package unnamed

import java.io.InputStream
import java.io.OutputStream
import java.io.Reader

/** kotlin.io's copyTo. */
object Streams {
    @JvmStatic fun copy(input: InputStream, output: OutputStream): Long = input.copyTo(output)
}

/** kotlin.io's readText. */
object Readers {
    @JvmStatic fun readText(reader: Reader): String = reader.readText()
}

/** The marker a suspended call returns. */
object CoroutineMarker {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** kotlin.Result as a compiled continuation boxes a finished call's value. */
class ResultBox(@JvmField val value: Any?)
