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

    /** Stores a receipt photo as name.jpg (at most 1600 px) and name-thumb.jpg (320 px), JPEG quality 82. */
    fun saveImages(bitmap: Bitmap, name: String): ReceiptImages {
        dir.mkdirs()
        listOf("$name.jpg" to 1600, "$name-thumb.jpg" to 320).forEach { (file, side) -> b(file).outputStream().use { e(bitmap, side).compress(Bitmap.CompressFormat.JPEG, 82, it) } }
        return ReceiptImages("$name.jpg", "$name-thumb.jpg")
    }

    /** Deletes the files of these paths; a missing one is skipped. */
    fun deleteFiles(paths: Array<String?>) = paths.filterNotNull().forEach { b(it).delete() }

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
