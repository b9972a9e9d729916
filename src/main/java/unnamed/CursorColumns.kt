/*
 * Reads columns by name from an Android Cursor. getString, getStringOrNull and getBoolean go
 * through the text and bool extensions. readValue picks a Java type from the column's stored
 * SQLite type, and CursorMapper builds a whole row from readValue.
 */
package unnamed

import android.database.Cursor

/** Column reads by name for the Java row mappers, through the cursor helpers of Entities.kt. */
object CursorColumns {
    /**
     * The !! turns a SQL NULL into a NullPointerException; getStringOrNull is the form for columns
     * that may be NULL.
     */
    @JvmStatic fun getString(cursor: Cursor, column: String): String = cursor.text(column)!!
    @JvmStatic fun getStringOrNull(cursor: Cursor, column: String): String? = cursor.text(column)
    @JvmStatic fun getBoolean(cursor: Cursor, column: String): Boolean = cursor.bool(column)
    /** The column's index in a statement, -1 when it has none. */
    @JvmStatic fun indexOf(statement: SqlCursor, column: String): Int = statement.cursor.getColumnIndex(column)

    /** The column's value as it is stored: null, Long, Double, String or ByteArray. */
    @JvmStatic fun readValue(cursor: Cursor, column: String): Any? = cursor.getColumnIndexOrThrow(column).let {
        // The branch follows the stored type of this row's cell rather than the declared column
        // type, so one column can yield Long in one row and String in another.
        when (cursor.getType(it)) {
            Cursor.FIELD_TYPE_NULL -> null
            Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(it)
            Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(it)
            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(it)
            else -> cursor.getString(it)
        }
    }
}

/** A row as a map of its columns' values, in column order. */
object CursorMapper {
    /**
     * associateWith keeps columnNames' order. A duplicate name, as a join can give, keeps one
     * entry, and readValue looks each name up through getColumnIndexOrThrow.
     */
    @JvmStatic fun fromCursor(cursor: Cursor): Map<String, Any?> =
        cursor.columnNames.associateWith { CursorColumns.readValue(cursor, it) }
}
