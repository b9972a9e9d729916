/*
 * Tests the import paths end to end: xlsx statements, statement screenshots and receipt photos are
 * read, reviewed and filed, and the stored rows are checked with raw SQL. The inputs are made in
 * the test: photo draws text lines on a white bitmap, png writes one to a temp file for a pick
 * step, and xlsx zips a minimal workbook. Most tests onboard first so an account exists. Native
 * graphics mode makes Canvas render real text for the image reader to recognise.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.hermansenlabs.saldo.SaldoApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Statement files, screenshots and receipt photos read into the book, through MainActivity and its host. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentImportTest {
    private val component get() = (RuntimeEnvironment.getApplication() as SaldoApplication).component()
    private val repo get() = component.repository()

    private fun Screen.steps(vararg lines: String) = lines.forEach { assertNull(it, step(it)) }

    private fun onboarded(): Screen = Screen.start().apply {
        steps("click NOK", "type Name=Brukskonto", "type Opening balance=1000", "click Start")
    }

    /** A photo of the lines, black on white, turned by degrees. */
    private fun photo(lines: List<String>, degrees: Float = 0f): Bitmap = Bitmap.createBitmap(640, 60 + 50 * lines.size, Bitmap.Config.ARGB_8888).also { bitmap ->
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        // The rotation is about the centre, so 180 turns the text upside down without moving it
        // off the canvas.
        canvas.rotate(degrees, bitmap.width / 2f, bitmap.height / 2f)
        val paint = Paint().apply { color = Color.BLACK; textSize = 30f; isAntiAlias = true }
        // Baselines start at y 60 and step by 50. The six receipt lines therefore give a 640 by
        // 360 bitmap with its last baseline at 310.
        lines.forEachIndexed { i, line -> canvas.drawText(line, 20f, 60f + 50 * i, paint) }
    }

    /**
     * The PNG is written at quality 100 to a temp file whose path goes into a pick step.
     */
    private fun png(bitmap: Bitmap): File = File.createTempFile("photo", ".png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }

    /**
     * 24,90 + 39,90 = 64,80, the total later expected as 6480 minor units.
     */
    private val receipt = listOf("REMA 1000 STORO", "12.01.2026 14:32", "MELK 1L 24,90", "BROD 39,90", "TOTAL 64,80", "BANKKORT 64,80")

    /** A workbook of one sheet: styles (xf 1 a custom date format, xf 2 the built-in date 14, xf 3 a number), shared strings and the sheet's rows. */
    private fun xlsx(sharedStrings: String, rows: String): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            mapOf(
                "xl/styles.xml" to "<styleSheet><numFmts><numFmt numFmtId=\"164\" formatCode=\"dd.mm.yyyy;@\"/><numFmt numFmtId=\"165\" formatCode=\"0.00&quot; kr&quot;\"/></numFmts>" +
                    "<cellXfs><xf numFmtId=\"0\"/><xf numFmtId=\"164\"/><xf numFmtId=\"14\"/><xf numFmtId=\"165\"/></cellXfs></styleSheet>",
                "xl/sharedStrings.xml" to "<sst>$sharedStrings</sst>",
                "xl/worksheets/sheet1.xml" to "<worksheet><sheetData>$rows</sheetData></worksheet>",
            ).forEach { (name, xml) -> zip.putNextEntry(ZipEntry(name)); zip.write(xml.toByteArray()) }
        }
    }.toByteArray()

    /**
     * The last shared string is split into two runs, Sal and ary, that must be joined into Salary.
     * Serial 46031 under the custom date style reads as 2026-01-09 and -125.5 as -12550. 46032
     * under built-in format 14 reads as 2026-01-10 and 2.5E4 as 2500000. 46035 reads as 2026-01-13
     * and -89.9 as -8990.
     */
    private val statement = xlsx("<si><t>Date</t></si><si><t>Text</t></si><si><t>Amount</t></si><si><t>Rema 1000</t></si><si><r><t>Sal</t></r><r><t>ary</t></r></si><si><t>Kiwi</t></si>",
        "<row><c r=\"A1\" t=\"s\"><v>0</v></c><c r=\"B1\" t=\"s\"><v>1</v></c><c r=\"C1\" t=\"s\"><v>2</v></c></row>" +
            "<row><c r=\"A2\" s=\"1\"><v>46031</v></c><c r=\"B2\" t=\"s\"><v>3</v></c><c r=\"C2\" s=\"3\"><v>-125.5</v></c></row>" +
            "<row><c r=\"A3\" s=\"2\"><v>46032</v></c><c r=\"B3\" t=\"s\"><v>4</v></c><c r=\"C3\"><v>2.5E4</v></c></row>" +
            "<row><c r=\"A4\" s=\"1\"><v>46035</v></c><c r=\"B4\" t=\"s\"><v>5</v></c><c r=\"C4\" s=\"3\"><v>-89.9</v></c></row>")

    @Test
    fun anXlsxStatementIsImportedOnceAndItsDuplicatesSkippedAfter() {
        val file = File.createTempFile("statement", ".xlsx").apply { writeBytes(statement) }
        val screen = onboarded()
        screen.steps("click More", "click Import bank statement", "click Choose file", "pick $file", "click Import transactions")
        assertTrue(screen.text(), screen.text().contains("3 transactions imported"))
        screen.steps("click Done", "click More", "click Import bank statement", "click Choose file", "pick $file")
        // The second pick finds all three rows already stored, so nothing is left to import and
        // the button is disabled.
        assertTrue(screen.text(), screen.text().contains("3 duplicates skipped") && screen.text().contains("Import transactions ] (disabled)"))
        // The xlsx rows are stored under source CSV, which is what this query selects.
        assertEquals(listOf("2026-01-09 -12550 Rema 1000", "2026-01-10 2500000 Salary", "2026-01-13 -8990 Kiwi"),
            repo.database.query("SELECT occurred_on, amount, payee FROM txn WHERE source = 'CSV' ORDER BY occurred_on") { "${it.getString(0)} ${it.getLong(1)} ${it.getString(2)}" })
    }

    @Test
    fun xlsxCellsReadDatesByTheirStyleAndResolveSharedStrings() {
        val rows = TransactionImporter(repo).xlsxRows(xlsx("<si><t>A</t></si><si><r><t>B</t></r><r><t>C</t></r></si>",
            "<row><c r=\"B1\" t=\"s\"><v>1</v></c><c r=\"D1\" t=\"s\"><v>7</v></c><c r=\"E1\" t=\"b\"><v>1</v></c></row>" +
                "<row><c r=\"A2\" s=\"1\"><v>46031.75</v></c><c r=\"B2\" s=\"2\"><v>46032</v></c><c r=\"C2\" s=\"3\"><v>46033</v></c><c r=\"D2\" s=\"1\"><v>12</v></c>" +
                "<c r=\"E2\"><v>1.5E3</v></c><c r=\"F2\" t=\"str\"><v>x y</v></c></row>" +
                "<row><c t=\"s\"><v>0</v></c><c><v>5</v></c><c t=\"str\"><v>z</v></c></row>"))
        // Row 1: missing A and C read as empty, B joins two runs into BC, D points at shared
        // string 7, which does not exist, and reads as empty, and the boolean 1 reads TRUE. Row 2:
        // 46031.75 under a date style drops its time to 2026-01-09, and 46033 under the number
        // style stays 46033. 12 under a date style stays 12, and 1.5E3 becomes 1500. Row 3 has no
        // cell references, so its cells fill columns in order.
        assertEquals(listOf(listOf("", "BC", "", "", "TRUE"), listOf("2026-01-09", "2026-01-10", "46033", "12", "1500", "x y"), listOf("A", "5", "z")), rows)
    }

    @Test
    fun statementLinesMatchAccentedWordsAndKeepPendingRowsAndReceiptsTheirOrgNumber() {
        val batch = BankStatementParser.parseStatement("Tilgängligt belopp 12 345,00\nICA Maxi 24.01.2026 450,00\nLön Firma AB 25.01.2026 25 000,00\n" +
            "Coop 26.01.2026 Reservert 99,00\nVäntande\nSystembolaget 27.01.2026 300,00", "NOK", "2026-01-31")
        // The available-balance line makes no row. Plain amounts such as 450,00 come out negative,
        // while the line starting with the accented Lön stays positive at 2500000. The line marked
        // Reservert and the one after the Väntande line are pending.
        assertEquals(listOf("-45000 false", "2500000 false", "-9900 true", "-30000 true"), batch.rows.map { "${it.amount} ${ParseFlag.PENDING in it.filingStatuses}" })
        // The org number is read with its spaces removed.
        assertEquals("987654321", ReceiptParser.parseReceipt("Hansen Sko\nORG.NR 987 654 321\n12.01.2026 14:32\nTOTAL 499,00", "NOK", 3L, 0).orgNumber)
    }

    @Test
    fun anUpsideDownReceiptIsReadByTesseractAtTheRotationThatParses() {
        val scan = runBlocking { ImageScanner(TesseractReader()).detectRotation(photo(receipt, 180f), 0, "NOK", 3L) }
        assertEquals(180, scan.rotationDegrees)
        // The uppercase first line comes back title-cased, the date as 2026-01-12 and the total as
        // 6480 minor units.
        assertEquals(listOf("Rema 1000", "2026-01-12", 6480L), listOf(scan.receipt.merchantName, scan.receipt.date, scan.receipt.totalMinor))
        assertTrue(scan.receipt.isAutoAcceptable)
    }

    @Test
    fun aStatementScreenshotIsReviewedAndTheTwoChosenRowsFiled() {
        val shot = png(photo(listOf("Kiwi Storo 12.01.2026 -89,90", "Rema 1000 Torshov 13.01.2026 -125,50", "Lonn Firma AS 15.01.2026 25 000,00")))
        val screen = onboarded()
        screen.steps("click More", "click Import screenshot", "click Choose screenshot", "pick $shot")
        assertTrue(screen.text(), screen.text().contains("2026-01-13  Rema 1000 Torshov  -125.50"))
        // Only the two clicked rows are filed; the unclicked middle row is not stored.
        screen.steps("click Kiwi", "click Lonn", "click File 2 transactions")
        assertEquals(listOf("2026-01-12 -8990 Kiwi Storo", "2026-01-15 2500000 Lonn Firma AS"),
            repo.database.query("SELECT occurred_on, amount, payee FROM txn WHERE source = 'BANK' ORDER BY occurred_on") { "${it.getString(0)} ${it.getLong(1)} ${it.getString(2)}" })
        screen.steps("click More", "click Import screenshot", "click Choose screenshot", "pick ${png(photo(emptyList()))}")
        // A picture with no text shows this message and files nothing, so the count stays at the
        // two rows filed before.
        assertTrue(screen.text(), screen.text().contains("No text could be read from the image."))
        assertEquals(2L, repo.database.count("SELECT COUNT(*) FROM txn WHERE deleted = 0"))
    }

    @Test
    fun reviewRowsLikeFiledOnesFileOnlyWhenMarkedDifferentAndFiledOrPendingOnesNever() {
        onboarded()
        val state = component.session
        val account = repo.database.query("SELECT id FROM account") { it.getString(0) }.first()
        // t1 already holds -12550 on 13 January, matching the screenshot's second line in date and
        // amount.
        repo.database.execute("INSERT INTO txn (id, account_id, kind, occurred_on, booked_at, amount, currency, source) VALUES ('t1', ?, 'EXPENSE', '2026-01-13', 0, -12550, 'NOK', 'MANUAL')", account)
        val text = "Kiwi Storo 12.01.2026 -89,90\nRema 1000 13.01.2026 -125,50\nKiwi Storo 12.01.2026 -89,90\nReservert\nNarvesen 16.01.2026 -45,00"
        AsyncBlock(state, text, null, 11).invoke(null, null)
        val review = { ShotReview.review(repo, account, (state.selectedStore!!.store as StatementResult).batch) }
        val rows = review()
        // The first line is NEW and the second, matching t1, is UNSURE. The third repeats the
        // first within the shot. The Reservert line makes no row, and the last line is NEW.
        assertEquals(listOf(MatchKind.NEW, MatchKind.UNSURE, MatchKind.TWICE_IN_SHOT, MatchKind.NEW), rows.map { it.transaction.kind })
        // Only the first row can be filed: the last, though NEW, follows the Reservert line and
        // counts as pending.
        assertEquals(listOf(true, false, false, false), rows.map { it.canFile() })
        rows[1].canFileFlag.value = true
        assertFalse(rows[1].canFile())
        rows[1].differenceState.value = DifferenceState.DIFFERENT
        // The unsure row becomes fileable only once it is also marked DIFFERENT; the flag alone is
        // not enough.
        assertTrue(rows[1].canFile())
        // file returns the number of rows it wrote.
        assertEquals(2, ShotReview.file(repo, account, listOf(rows[0], rows[1])))
        val again = review()
        assertEquals(MatchKind.ALREADY_FILED, again[0].transaction.kind)
        again[0].canFileFlag.value = true
        // On a fresh review, the filed first row is ALREADY_FILED and stays unfileable even when
        // marked.
        assertFalse(again[0].canFile())
    }

    @Test
    fun aCapturedReceiptBecomesAReceiptTransactionWithItsImagesEditedAndDeletedWithThem() {
        val screen = onboarded()
        screen.steps("click Transactions", "click Capture", "pick ${png(photo(receipt, 180f))}")
        assertTrue(screen.text(), screen.text().contains("Amount: [64.80]") && screen.text().contains("Jan 12, 2026") && screen.text().contains("Groceries"))
        // The receipt is stored as -6480 with needs_review 0 because its parse was auto-accepted.
        val (txnId, receiptId) = repo.database.query("SELECT id, receipt_id FROM txn WHERE source = 'RECEIPT' AND amount = -6480 AND needs_review = 0") { it.getString(0) to it.getString(1) }.single()
        val dir = component.session.app.filesDir
        val images = repo.database.query("SELECT image_path, thumb_path, parse_json FROM receipt WHERE id = ? AND txn_id = ?", receiptId, txnId) {
            // parse_json keeps the parsed total in minor units.
            assertTrue(it.getString(2), it.getString(2).contains("\"total\":6480"))
            listOf(File(dir, it.getString(0)), File(dir, it.getString(1)))
        }.single()
        assertTrue(images.all { it.isFile })
        screen.steps("type Amount=70", "click Save")
        // Saving 70 rewrites the amount as -7000, keeping the expense sign.
        assertEquals(-7000L, repo.database.count("SELECT amount FROM txn WHERE id = ?", txnId))
        screen.steps("click Rema", "click delete", "click Delete transaction")
        assertEquals(0L, repo.database.count("SELECT COUNT(*) FROM txn WHERE deleted = 0") + repo.database.count("SELECT COUNT(*) FROM receipt"))
        // Deleting the transaction removes its receipt row and both image files as well.
        assertFalse(images.any { it.exists() })
    }

    @Test
    fun aReceiptWithoutATotalOrAKnownMerchantIsFiledForReview() {
        onboarded()
        val account = repo.database.query("SELECT id FROM account") { it.getString(0) }.first()
        val result = runBlocking { component.session.receiptParser.value.parseReceiptImage(photo(listOf("Hansen Sko", "12.01.2026", "Sko 499,00")), account, "NOK", 0) } as ReceiptResult
        // Without a total line and with an unknown merchant, the parse is not auto-acceptable, so
        // the transaction is stored for review.
        assertTrue(result.needsReview && !result.parsed.isAutoAcceptable)
        assertEquals(1L, repo.database.count("SELECT needs_review FROM txn WHERE id = ?", result.transactionId))
    }
}
