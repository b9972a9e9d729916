// Stand-in: androidx.sqlite's names that the merged Predicate DbActionFunction casts its argument
// to: the app's writer (SupportDatabase) and WorkManager's room connection. Only the called members.
package unnamed

/** SupportSQLiteDatabase under the name the merged writers give it: update and execSQL with bound args. */
interface DatabaseHandle {
    fun update(table: String, conflict: Int, values: android.content.ContentValues, where: String, args: Array<Any?>): Int
    fun execute(sql: String, args: Array<Any?>)
}

/** A SQLiteConnection: prepare gives a statement. */
interface QueryDatabase {
    fun prepare(sql: String): QueryCursor
}

/** A SQLiteStatement: bind, step through the rows, read the columns, close. */
interface QueryCursor {
    fun bindText(index: Int, value: String)
    fun step(): Boolean
    fun getText(column: Int): String
    fun getLong(column: Int): Long
    fun isNull(column: Int): Boolean
    fun close()
}
