/*
 * Stream interfaces plus helpers for receipt image files and database access. ImportTask collects
 * a source into a target inside the caller's coroutine. FileStore resolves image paths under its
 * directory and runs each BitmapProcessingJob stage in the calling coroutine, handing the stage a
 * scope built from the caller's context. scaleBitmap shrinks a bitmap while keeping its
 * proportions. ConnectionProvider opens and queries a SQLiteOpenHelper's database.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** A screen's model: it takes in the values of its two streams. */
interface ScreenModel : FlowCollector<Any?>

interface PrimaryStream : Flow<Any?>

interface SecondaryStream : Flow<Any?>

/** The source and target of FileStore's stage 0: a stream and what collects it. */
interface ImportSource : Flow<Any?>
interface ImportTarget : FlowCollector<Any?>

/** Stage 0's two tasks (kinds 1 and 2): each collects the source into the target. */
class ImportTask(@JvmField val source: ImportSource, @JvmField val target: ImportTarget, continuation: Any?, @JvmField val kind: Byte) : ContinuationBlock {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { source.collect(target) }.startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)
}

/** A receipt's stored images (stage 3): the full size and thumbnail paths, and their bytes together. */
class ReceiptDetails(@JvmField val imagePath: String, @JvmField val totalBytes: Long, @JvmField val thumbnailPath: String)

/** A book's receipt image files, by path relative to dir (the app's files); the book's images are in dirName. */
class FileStore(val dir: File, @JvmField val dirName: String = "", @JvmField val context: Context? = null) {
    fun b(path: String): File = File(dir, path)
    fun fileFor(path: String): File = b(path)
    /**
     * mkdirs creates the folder and any missing parents on first use; once it exists, nothing
     * changes.
     */
    fun directory(): File = b(dirName).apply { mkdirs() }

    /** Stores a receipt photo full size and as a thumbnail (BitmapProcessingJob's stage 3). */
    suspend fun saveImages(bitmap: Bitmap, name: String): ReceiptDetails = run(BitmapProcessingJob(this, bitmap, name, null)) as ReceiptDetails

    /** Deletes the files of these paths; a missing one is skipped (stage 1). */
    suspend fun deleteFiles(paths: Array<String?>) {
        // The stage's result is not used.
        run(BitmapProcessingJob(paths, this, null, 1.toByte()))
    }

    /** A copy of the image at most 1400 px for upload, the file itself when smaller, or null when it does not decode (stage 2). */
    suspend fun compressForUpload(file: File): File? = run(BitmapProcessingJob(file, this, null, 2.toByte())) as File?

    /** Runs a stage in the caller's coroutine, with its context as the stage's scope. */
    private suspend fun run(job: BitmapProcessingJob): Any? = suspendCoroutineUninterceptedOrReturn { job.invoke(JobScope(it.context), it) }

    /**
     * Wraps the caller's coroutine context as the scope handed to a stage.
     */
    private class JobScope(override val coroutineContext: CoroutineContext) : fh0

    companion object {
        /** Scales the bitmap down so its longer side is at most maxSide. */
        @JvmStatic fun scaleBitmap(bitmap: Bitmap, maxSide: Int): Bitmap = e(bitmap, maxSide)

        @JvmStatic fun e(bitmap: Bitmap, maxSide: Int): Bitmap {
            // For 2800x1400 with maxSide 1400, longer is 2800, giving 1400x700. Integer division
            // rounds the sizes down.
            val longer = maxOf(bitmap.width, bitmap.height)
            // A bitmap already within maxSide comes back as the same object, not a copy.
            if (longer <= maxSide) return bitmap
            return Bitmap.createScaledBitmap(bitmap, bitmap.width * maxSide / longer, bitmap.height * maxSide / longer, true)
        }
    }
}

/** A connection source: c opens the database for reading or writing, y runs a query on it. */
class ConnectionProvider(private val helper: android.database.sqlite.SQLiteOpenHelper) {
    /**
     * Asking for the writable database opens it, creating or upgrading it as needed; with write
     * false nothing is opened. The provider itself is returned so calls can be chained.
     */
    fun c(write: Boolean): ConnectionProvider = this.also { if (write) helper.writableDatabase }
    /**
     * Every argument is bound as its toString text; a null argument stays null.
     */
    fun y(sql: String, args: Array<Any?>): android.database.Cursor = helper.readableDatabase.rawQuery(sql, args.map { it?.toString() }.toTypedArray())
}
