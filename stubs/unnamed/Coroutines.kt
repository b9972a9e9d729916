// Stand-in: kotlin and kotlinx-coroutines functions under the short names the Java calls,
// joined to the real ones.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** kotlin.Result's failure under its readable name. */
class ResultFailure(exception: Throwable) : hr2(exception)

object ResultKt {
    /** throwOnFailure */
    @JvmStatic fun c(result: Any?) {
        if (result is hr2) throw result.exception
        // A boxed Result that failed throws too, unlike Kotlin's throwOnFailure.
        if (result is Result<*>) result.getOrThrow()
    }
    @JvmStatic fun throwOnFailure(result: Any?) = c(result)
}

object CloseableSupport {
    /** closeFinally */
    @JvmStatic fun b(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) closeable.close() else try { closeable.close() } catch (e: Throwable) { cause.addSuppressed(e) }
    }
}

object BuildersKt {
    /** launch with its defaults mask: the block is a suspend (CoroutineScope) -> Unit. */
    @JvmStatic fun c(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: ContinuationBlock, mask: Int) =
        @Suppress("UNCHECKED_CAST")
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
    /**
     * Both ignore mask: a null context or start means the default, unlike launch$default, which
     * chooses by the mask's bits.
     */
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: ContinuationBlock, mask: Int) = c(scope, context, start, block, mask)
}
