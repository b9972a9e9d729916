package unnamed

import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/** A screen's model: it takes in the values of its two streams. */
interface ScreenModel : FlowCollector<Any?>

interface PrimaryStream : Flow<Any?>

interface SecondaryStream : Flow<Any?>

/** A book's receipt image files, by path relative to its folder. */
class FileStore(val dir: File) {
    fun b(path: String): File = File(dir, path)

    companion object {
        /** Scales the bitmap down so its longer side is at most maxSide. */
        @JvmStatic fun e(bitmap: Bitmap, maxSide: Int): Bitmap {
            val longer = maxOf(bitmap.width, bitmap.height)
            if (longer <= maxSide) return bitmap
            return Bitmap.createScaledBitmap(bitmap, bitmap.width * maxSide / longer, bitmap.height * maxSide / longer, true)
        }
    }
}

/** A connection source: c opens the database for reading or writing, y runs a query on it. */
class ConnectionProvider(private val helper: android.database.sqlite.SQLiteOpenHelper) {
    fun c(write: Boolean): ConnectionProvider = this.also { if (write) helper.writableDatabase }
    fun y(sql: String, args: Array<Any?>): android.database.Cursor = helper.readableDatabase.rawQuery(sql, args.map { it?.toString() }.toTypedArray())
}
