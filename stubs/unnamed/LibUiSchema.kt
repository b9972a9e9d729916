// Stand-in for Room's table-schema reader names that the first commit's SchemaUtils calls: the
// stepped statement over a cursor, the column, foreign key and index infos, the list and map
// builders, and the PRAGMA readers of foreign key columns and indices. Only the called members.
package unnamed

import android.database.Cursor
import java.io.Closeable

/** SQLiteStatement as stepped rows over a cursor. */
class SqlCursor(@JvmField val cursor: Cursor) : Closeable {
    fun step(): Boolean = cursor.moveToNext()
    fun getText(index: Int): String = cursor.getString(index)
    fun getLong(index: Int): Long = cursor.getLong(index)
    fun isNull(index: Int): Boolean = cursor.isNull(index)
    fun reset() { cursor.moveToPosition(-1) }
    override fun close() = cursor.close()
}

object Closeables {
    @JvmStatic fun closeFinally(closeable: Closeable?, cause: Throwable?) = CloseableSupport.b(closeable, cause)
}

class MapBuilder : LinkedHashMap<Any?, Any?>() {
    /**
     * This gives back the same mutable map. Kotlin's MapBuilder.build marks the builder read-only,
     * and later writes to it throw.
     */
    fun build(): Map<Any?, Any?> = this
}

class ArrayListBuilder : ArrayList<Any?>()

data class ColumnInfo(val name: String, val type: String?, val notNull: Boolean, val primaryKeyPosition: Int, val defaultValue: String?, val createdFrom: Int)

data class ForeignKeyColumn(@JvmField val id: Int, @JvmField val sequence: Int, @JvmField val fromColumn: String, @JvmField val toColumn: String)

data class ForeignKeyInfo(val referenceTable: String, val onDelete: String, val onUpdate: String, val columnNames: List<*>, val referenceColumnNames: List<*>)

data class IndexInfo(val name: String, val unique: Boolean, val columns: List<String>, val orders: List<String>)

data class TableInfo(val name: String, val columns: Map<*, *>, val foreignKeys: List<*>, val indices: List<*>?)

object SchemaReader {
    /** The rows of PRAGMA foreign_key_list as columns, in key and sequence order. */
    @JvmStatic fun readForeignKeyColumns(statement: SqlCursor): List<ForeignKeyColumn> {
        val id = CursorColumns.indexOf(statement, "id")
        val seq = CursorColumns.indexOf(statement, "seq")
        val from = CursorColumns.indexOf(statement, "from")
        val to = CursorColumns.indexOf(statement, "to")
        val columns = ArrayList<ForeignKeyColumn>()
        while (statement.step()) {
            columns.add(ForeignKeyColumn(statement.getLong(id).toInt(), statement.getLong(seq).toInt(), statement.getText(from), statement.getText(to)))
        }
        return columns.sortedWith(compareBy({ it.id }, { it.sequence }))
    }

    /** An index from PRAGMA index_xinfo: its key columns in order; null when it has none. */
    @JvmStatic fun readIndex(database: SupportDatabase, name: String, unique: Boolean): IndexInfo? {
        val statement = database.prepare("PRAGMA index_xinfo(`$name`)")
        try {
            val seqno = CursorColumns.indexOf(statement, "seqno")
            val cid = CursorColumns.indexOf(statement, "cid")
            val column = CursorColumns.indexOf(statement, "name")
            val desc = CursorColumns.indexOf(statement, "desc")
            if (seqno == -1 || cid == -1 || column == -1 || desc == -1) return null
            val keys = sortedMapOf<Int, kotlin.Pair<String, String>>()
            while (statement.step()) {
                if (statement.getLong(cid) < 0) continue
                keys[statement.getLong(seqno).toInt()] = statement.getText(column) to (if (statement.getLong(desc) > 0) "DESC" else "ASC")
            }
            return if (keys.isEmpty()) null else IndexInfo(name, unique, keys.values.map { it.first }, keys.values.map { it.second })
        } finally {
            statement.close()
        }
    }
}

/** Float.toString of a corner radius, one decimal. */
object FloatFormatter {
    @JvmStatic fun format(value: Float): String = String.format(java.util.Locale.ROOT, "%.1f", value)
}
