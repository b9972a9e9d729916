/*
 * Turns a receipt image into text. TesseractReader rotates the bitmap, writes it to a temporary
 * PNG and runs the tesseract command on it with TSV output. It keeps the word rows and rebuilds
 * them into lines, giving an empty string when the words' average confidence is too low.
 * RotationCandidate records the angle, the text and the parse that were chosen.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.File
import java.io.IOException

/** The OCR engine: the text it reads on a bitmap turned by rotationDegrees. */
interface BitmapTextReader {
    fun readText(bitmap: Bitmap, rotationDegrees: Int): String
}
typealias OcrEngine = BitmapTextReader

/** The receipt scanner: MultiTypeHolder of kind 26 around the OCR engine, whose detectRotation reads and parses the image. */
typealias ImageScanner = MultiTypeHolder

/** The rotation detectRotation picks: its angle, the text read at it, and the receipt parsed from that text. */
class RotationCandidate(@JvmField val rotationDegrees: Int, @JvmField val text: String, @JvmField val score: ParsedReceipt) {
    @JvmField val receipt = score
}

/**
 * The app's OCR engine: Debian's tesseract (English and Norwegian) reads the turned image, handed
 * over as a PNG file. Its words come back line by line; a reading whose words average under
 * minConfidence (text read at the wrong angle) counts as no text.
 */
class TesseractReader(private val command: String = "tesseract", private val minConfidence: Double = 70.0) : BitmapTextReader {
    override fun readText(bitmap: Bitmap, rotationDegrees: Int): String {
        // At 0 degrees the bitmap itself is used, without a copy; any other angle builds a turned
        // copy, whose width and height swap for 90 and 270.
        val turned = if (rotationDegrees == 0) bitmap
            else Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(rotationDegrees.toFloat()) }, true)
        val file = File.createTempFile("ocr", ".png")
        try {
            file.outputStream().use { turned.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val process = ProcessBuilder(command, file.path, "stdout", "-l", "eng+nor", "tsv").redirectError(ProcessBuilder.Redirect.DISCARD).start()
            // tsv columns: level, page, block, paragraph, line, word, 4 of the box, confidence, text.
            val words = process.inputStream.bufferedReader().readLines().drop(1).map { it.split('\t') }.filter { it.size >= 12 && it[0] == "5" && it[11].isNotBlank() }
            if (process.waitFor() != 0) throw IOException("$command failed on the image")
            // Example: words at 90, 80 and 40 average 70 and are kept; words at 90, 60 and 40
            // average about 63 and give an empty result.
            if (words.isEmpty() || words.sumOf { it[10].toDouble() } / words.size < minConfidence) return ""
            // Words are grouped by page, block, paragraph and line number in first-seen order, and
            // each group is joined with spaces into one line.
            return words.groupBy { it.subList(1, 5) }.values.joinToString("\n") { line -> line.joinToString(" ") { it[11] } }
        } finally {
            // Runs on success and on failure, so no temporary image is left behind.
            file.delete()
        }
    }
}
