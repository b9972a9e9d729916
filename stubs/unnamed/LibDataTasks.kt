// Stand-in: the small library types that the merged executors, Play services tasks, WorkManager's
// and Room's statements, the lookup keys and the other plain value classes extend or call, under
// the names they use. Called members only; each does its plain work.
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ThreadFactory

/** Bases that the merged keys and qualifiers extend. */
abstract class QualifierBase(@JvmField val qualifierIndex: Int)
abstract class KeyBase
interface ScopeMarker
interface ApplyTarget
interface ContinuationRef
interface ResolverBase
interface ResolveRequest
interface ResolvedValue

/** A java.util.function-style mapping. */
interface Mapper {
    fun apply(value: Any?): Any?
}


/** An enum-like value with its number; EnumNamerKt describes it. */
interface ValueProvider {
    fun getValue(): Int
}

object EnumNamer

object EnumNamerKt {
    @JvmStatic fun describe(value: ValueProvider): String = value.javaClass.simpleName + "(" + value.getValue() + ")"
}

/** A callable reference's flags, and the helpers its equals, hashCode and toString use. */
interface KindProvider {
    fun getKind(): Int
}

object HashHelper {
    @JvmStatic fun combine(acc: Int, factor: Int, value: Any?): Int = (acc + (value?.hashCode() ?: 0)) * factor
}

/** Kotlin's lambda toString without kotlin-reflect: the function type it implements. */
object LambdaRenderer {
    @JvmStatic fun render(lambda: Any): String =
        (lambda.javaClass.genericInterfaces.firstOrNull() ?: lambda.javaClass).toString().replace("kotlin.jvm.functions.", "")
}

/** A job's completion handler (kotlinx-coroutines' JobNode) and the handle it releases. */
abstract class CallbackBase {
    open fun isOnCancelling(): Boolean = m()
    open fun invoke(cause: Throwable?) = n(cause)
    /** The same two under the short names other handlers write. */
    open fun m(): Boolean = false
    open fun n(cause: Throwable?) {}
}

interface Releasable {
    fun release()
}

/** SupportSQLiteOpenHelper.Callback: the version, and onConfigure on the opened database. */
abstract class DatabaseCallback(@JvmField val version: Int) {
    open fun onConfigure(database: SupportDatabase) {}
}

/** The null checks AutoValue's constructors end in. */
object CoroutineErrorsKt {
    @JvmStatic fun k(message: String): Nothing = throw NullPointerException(message)
    @JvmStatic fun fail(message: String): Nothing = k(message)
    @JvmStatic fun reportError(message: String): Nothing = throw IllegalStateException(message)
}

/** A main-thread Handler, held. */
open class HandlerHolder(@JvmField val handler: Handler)

/** Posts to a looper's Handler. */
class HandlerExecutor(looper: Looper) {
    private val handler = Handler(looper)
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }
}

/** Background threads for the task pool, named by kind. */
class WorkerThreadFactory(private val kind: Byte) : ThreadFactory {
    private var count = 0
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, "worker-$kind-${++count}")
}

/** A runnable handed on through another executor. */
class WrappedRunnable(private val runnable: Runnable, @JvmField val kind: Byte) : Runnable {
    override fun run() = runnable.run()
}

/** A config source: a map, the config data, id resolution, defaults and a timeout. */
interface ConfigSource {
    fun getMap(): Map<*, *>
    fun getConfig(): ConfigData
    fun isEnabled(): Boolean
    fun resolve(context: ResolveContext, id: Value): Any?
    fun getDefault(context: ResolveContext): Any?
    fun findPlaceholder(placeholder: Placeholder): Any?
    fun getTimeout(): Long
}

class ConfigData(@JvmField val items: List<*>, @JvmField val first: Any?, @JvmField val second: Any?,
                 @JvmField val third: Any?, @JvmField val fourth: Any?, @JvmField val mask: Int)
interface ResolveContext
interface Value
interface Placeholder

object EmptyMaps {
    @JvmField val EMPTY: Map<Any?, Any?> = emptyMap()
}

/** Room's SQLiteConnection and statement under WorkManager's short names: T prepares, e/C bind, N steps. */
interface ut2 : QueryDatabase {
    fun T(sql: String): bu2
    override fun prepare(sql: String): QueryCursor = T(sql)
}

interface bu2 : QueryCursor {
    fun e(index: Int, value: Long)
    fun C(index: Int, value: String) = bindText(index, value)
    fun N(): Boolean = step()
}

/** Room's changed-row count of the last statement on a connection. */
object i35 {
    @JvmStatic fun a(connection: ut2): Int {
        val statement = connection.T("SELECT changes()")
        try {
            statement.N()
            return statement.getLong(0).toInt()
        } finally {
            statement.close()
        }
    }
}

/** A Play services Task: one outcome, set once, handed to the dispatcher's listeners. */
class TaskImpl {
    @JvmField val lock = Any()
    @JvmField var done = false
    @JvmField var exception: Exception? = null
    @JvmField var result: Any? = null
    @JvmField val dispatcher = TaskListeners()

    fun setResult(value: Any?) = complete { result = value }
    fun setException(error: Exception) = complete { exception = error }

    private fun complete(set: () -> Unit) {
        synchronized(lock) {
            // A second completion throws a plain IllegalStateException. Play services throws
            // DuplicateTaskCompletionException, a subclass of IllegalStateException.
            check(!done) { "Task is already complete" }
            done = true
            set()
        }
        dispatcher.dispatch(this)
    }
}

/** The listeners of a task, run once it completes. */
class TaskListeners {
    @JvmField val listeners = mutableListOf<(TaskImpl) -> Unit>()
    /**
     * Every listener runs at once on the thread that completed the task, and a listener added
     * after dispatch never runs. Play services runs each listener on the executor it was added
     * with, which is the main thread when none is given. It also runs a listener added to an
     * already complete task straight away.
     */
    fun dispatch(task: TaskImpl) = synchronized(listeners) { listeners.toList() }.forEach { it(task) }
}

/** An event bus: handlers by key. */
class EventBus {
    @JvmField val handlers = HandlerRegistry()
    fun subscribe(executor: Executor, listener: Any?) = handlers.register(executor, listener)
}

class HandlerRegistry {
    @JvmField val entries = LinkedHashMap<Any?, MutableList<Any?>>()
    fun register(key: Any?, handler: Any?) {
        synchronized(entries) { entries.getOrPut(key) { mutableListOf() }.add(handler) }
    }
}

object EventKeys {
    @JvmField val KEY = Any()
}

/** A mutable holder a callback reads its owner through. */
class FieldHolder {
    @JvmField var value: Any? = null
}

/** A callback that holds its target and kind. */
class CallbackAdapter(@JvmField val holder: FieldHolder, @JvmField val kind: Byte)

/** A provider registry: adapters registered under fresh keys. */
object ProviderRegistry {
    @JvmField val entries = HandlerRegistry()
}

class ProviderKey {
    companion object {
        @JvmStatic fun create() = ProviderKey()
    }
}

interface ProviderHandle
class ProviderLambda(@JvmField val kind: Byte)
class ProviderAdapter(@JvmField val lambda: ProviderLambda, @JvmField val kind: Byte)

/** kotlin's Function4 under its short name; q is invoke. */
fun interface h71 : Function4<Any?, Any?, Any?, Any?, Any?> {
    fun q(a: Any?, b: Any?, c: Any?, d: Any?): Any?
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? = q(a, b, c, d)
}

/** A session with its coroutine context, app context, server config and logger. */
interface ServerConfig
class SessionImpl(@JvmField val coroutineContext: wg0, @JvmField val context: android.content.Context,
                  @JvmField val config: ServerConfig, @JvmField val logger: Logger)

/** A bring-into-view request's bounds, its continuation, and the coroutine name it shows. */
interface Bounds {
    fun current(): Any?
}

class ContinuationImpl(@JvmField val context: kotlin.coroutines.CoroutineContext)

class LabelElement(@JvmField val label: String) : kotlin.coroutines.AbstractCoroutineContextElement(KEY) {
    companion object {
        @JvmField val KEY = object : kotlin.coroutines.CoroutineContext.Key<LabelElement> {}
    }
}

object Radix {
    @JvmStatic fun checkRadix(radix: Int): Int = radix.also { require(it in 2..36) { "radix $it was not in valid range 2..36" } }
}

/** kotlinx-coroutines' CoroutineDispatcher under the name its executor holds, and the calls it makes. */
abstract class ExecutionContext : kotlinx.coroutines.CoroutineDispatcher()

object DispatchHelper {
    @JvmStatic fun isDispatchNeeded(dispatcher: ExecutionContext, context: kotlin.coroutines.CoroutineContext): Boolean = dispatcher.isDispatchNeeded(context)
    @JvmStatic fun dispatch(dispatcher: ExecutionContext, context: kotlin.coroutines.CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)
}
