// Stand-in: the Room names that WorkManager's merged DAO DatabaseHelper calls: its database, the
// blocking runner, a row, the DAO's adapter and its merged statement lambdas, whose bodies the first
// commit doesn't hold. Nothing in the app opens WorkManager's database: plain holders, called members only.
package unnamed

/** Room's database under the name the DAO gives it: the connection its statements run on. */
interface SqlDatabase {
    fun connection(): ut2
}

/** Room's blocking runner: the statement on the database's connection, with its result. */
object Transactions {
    /**
     * readOnly and inTransaction are ignored, and the statement runs straight on the connection.
     * Room's blocking runner opens a transaction when one is asked for.
     */
    @JvmStatic fun run(database: SqlDatabase, readOnly: Boolean, inTransaction: Boolean, statement: (Any?) -> Any?): Any? =
        statement.invoke(database.connection())
}

interface Row

/** The DAO's adapter, a merged lambda of its kind. */
class LruCache(@JvmField val kind: Byte)

/** The DAO's merged statements, by kind; their bodies are not in the first commit. */
abstract class WorkStatement(@JvmField val kind: Byte) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = throw UnsupportedOperationException("WorkManager statement $kind is not run in this app")
}

class StringQuery(@JvmField val sql: String, kind: Byte) : WorkStatement(kind)
class AnimationLoop(@JvmField val values: Row, @JvmField val table: String, kind: Byte) : WorkStatement(kind)
class LedgerDayUpdate(@JvmField val key: String, @JvmField val value: Int, kind: Byte) : WorkStatement(kind) {
    constructor(value: Int, key: String) : this(key, value, 0)
}
