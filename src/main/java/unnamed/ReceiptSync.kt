package unnamed

import android.graphics.Bitmap
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import java.util.UUID
import kotlin.math.abs

/**
 * Receipt work: receipt/statement image OCR + parse, pushing receipt edits
 * back onto the linked transaction, and deleting a receipt together with its
 * transaction and image files.
 */
class ReceiptSync(
    private val database: FinanceRepository,
    engine: OcrEngine,
    private val store: FileStore,
) {
    private val scanner = ImageScanner(engine)
    // ── Receipt cross-sync ─────────────────────────────────
    /**
     * Push receipt-sheet edits back onto the linked transaction. We re-find
     * the txn by id (rather than rely on a potentially-stale UI snapshot).
     * A new total keeps the sign business rule: an expense records the negative
     * absolute value, anything else the positive one.
     * With [replaceAll], the category is also stored for the merchant and applied
     * to the merchant's other receipt transactions.
     */
    suspend fun syncReceipts(
        txnId: String,
        merchant: String?,
        categoryId: String?,
        totalCents: Long?,
        date: String?,
        replaceAll: Boolean,
    ) {
        val current = database.txnDao.findById(txnId) ?: return
        val amount = if (totalCents != null) {
            // Keeps the sign rule whatever sign the edit carries: an expense with 1250 or -1250
            // stores -1250, any other type stores 1250.
            if (current.type == TransactionType.EXPENSE) -abs(totalCents) else abs(totalCents)
        } else {
            current.amount
        }
        // categoryId replaces the stored category even when it is null, so a null value clears it;
        // pending is always cleared on edit.
        val updated = current.copy(
            categoryId = categoryId,
            date = date ?: current.date,
            amount = amount,
            isPending = false,
        )
        database.txnDao.database.write { it.update(updated) }
        if (!replaceAll || merchant == null) return
        database.recurringDao.database.write { it.setCategoryForMerchant(merchant, categoryId) }
        // Only the first 200 receipt transactions returned by the search are considered; matching
        // ones beyond that keep their category.
        val candidates = database.txnDao.searchTransactions(
            range = null, etiketIds = null, receiptsOnly = true, limit = 200
        )
        for (entry in candidates) {
            // The edited transaction is skipped because it was already written above.
            if (entry.transaction.merchantName == merchant && entry.transaction.id != txnId) {
                database.txnDao.database.write {
                    it.setCategory(entry.transaction.id, categoryId)
                }
            }
        }
    }
    /**
     * Delete a transaction together with its receipt row and the receipt's
     * image files, then purge every receipt row marked as deleted.
     */
    suspend fun deleteMarkedReceipts(transactionId: String, receiptId: String) {
        // The receipt is read before it is marked deleted so its image paths are still known; a
        // missing receipt passes null paths.
        val receipt = database.budgetLineDao.findById(receiptId)
        database.txnDao.database.write { it.delete(transactionId) }
        database.budgetLineDao.database.write { it.markDeleted(receiptId) }
        store.deleteFiles(arrayOf(receipt?.imagePath, receipt?.thumbnailPath))
        // Purges every receipt row marked deleted, not only the one marked here.
        database.budgetLineDao.database.query("DELETE FROM receipt WHERE deleted = 1")
    }
    // ── Receipt OCR flow ────────────────────────────────────────────
    /**
     * Scan a receipt/statement image and extract amount + merchant + date.
     *
     * A bank-statement screenshot is returned as a statement result instead of
     * being stored. Otherwise the parsed data becomes durable:
     *  1. A transaction of type EXPENSE (or INCOME for refunds),
     *     source = RECEIPT, with the signed amount.
     *  2. A ParsedReceipt row keyed by the scan id, carrying the stored image
     *     paths and the parsed JSON (all line items and uncertain fields).
     * The images are removed again unless the user keeps receipt images or the
     * transaction still needs review.
     */
    suspend fun parseReceiptImage(
        bitmap: Bitmap,
        etiketName: String,
        currency: String,
        defaultYear: Int,
    ): Any {
        val scanId = UUID.randomUUID().toString()
        val scan = scanner.detectRotation(
            bitmap,
            defaultYear,
            currency,
            3L,
        )
        val scanText = scan.text
        // An image with no readable text at any rotation is no receipt or statement: nothing is filed.
        if (scanText.isBlank()) return Failure(java.io.IOException("no text in the image"), true, 1)
        val parsed = scan.receipt
        // A statement screenshot carries several dated rows, so it is returned
        // as a statement instead of being stored as one receipt.
        val statementParse = BankStatementParser.parseStatement(
            scanText,
            currency,
            YearMonthUtils.today(),
        )
        // Three rows that are all dated count as a statement; four rows with two balance values
        // and a detected column layout count as a table.
        val looksLikeStatement = statementParse.rows.size >= 3 && statementParse.datedRows >= 3
        val looksLikeTable = statementParse.rows.size >= 4 && statementParse.balanceRows >= 2 &&
            statementParse.layout != ColumnLayout.NONE
        if (looksLikeStatement || looksLikeTable) {
            return StatementResult(statementParse)
        }
        // Images are saved only after the statement check, so a statement scan leaves no files.
        val images = store.saveImages(bitmap, scanId)
        val merchantName = parsed.merchant
        val merchantRow = if (merchantName != null && !merchantName.isBlank()) {
            database.recurringDao.database.write {
                it.upsert(merchantKey(merchantName), merchantDisplayName(merchantName), parsed.org)
            }
        } else {
            null
        }
        // Catalog category of a known brand, used when the merchant has none yet.
        val brandCategory = parsed.merchant
            ?.let { BrandMatcher.findBrand(it.uppercase(Locale.ROOT))?.category }
        // The merchant's own category wins; a brand category is used only as a fallback and gets
        // the "builtin:" prefix.
        val categoryId = merchantRow?.categoryId
            ?: brandCategory?.let { "builtin:$it" }
        // Stores the brand category on a merchant that has none, so later scans of that merchant
        // find it directly.
        if (merchantRow != null && merchantRow.categoryId == null && categoryId != null) {
            database.recurringDao.database.write { it.setMerchantCategory(categoryId, merchantRow.id) }
        }
        val type = when (parsed.docKind) {
            DocKind.REFUND -> TransactionType.INCOME
            else -> TransactionType.EXPENSE
        }
        // A missing total is stored as 0; the result's last flag reports that the total was
        // missing.
        val total = parsed.total ?: 0L
        val signedTotal = if (type == TransactionType.EXPENSE) -total else total
        val billedAt = parsed.date ?: YearMonthUtils.today()
        // Booking date falls back to the receipt date, then to today.
        val bookingDate = parsed.valueDate ?: billedAt
        // The duplicate check uses the signed amount, so a refund and an expense of the same total
        // do not match.
        val existing = database.txnDao.findDuplicate(etiketName, signedTotal, bookingDate)
        // Filed without review only when the parse is confident, a category is
        // known and no matching transaction exists yet.
        val needsReview = !(parsed.isConfident && categoryId != null && existing == null)
        val insertedTxn = Transaction(
            id = UUID.randomUUID().toString(),
            accountId = etiketName,
            categoryId = categoryId,
            type = type,
            date = bookingDate,
            valueDate = parsed.valueDate,
            createdAt = System.currentTimeMillis(),
            amount = signedTotal,
            currency = currency,
            originalAmount = if (parsed.currency != currency) parsed.total else null,
            originalCurrency = if (parsed.currency != currency) parsed.currency else null,
            merchantId = merchantRow?.id,
            merchantName = merchantRow?.name ?: parsed.merchant,
            receiptId = scanId,
            source = TxnSource.RECEIPT,
            needsReview = needsReview,
            isPending = false,
        )
        database.txnDao.insert(insertedTxn)
        val allItemsJson = JSONObject().apply {
            put("docKind", parsed.docKind.name)
            put("merchant", parsed.merchant ?: JSONObject.NULL)
            put("org", parsed.org ?: JSONObject.NULL)
            put("date", parsed.date ?: JSONObject.NULL)
            put("total", parsed.total ?: JSONObject.NULL)
            put("currency", parsed.currency)
            put("vat", parsed.vat ?: JSONObject.NULL)
            put("cardLast4", parsed.cardLast4 ?: JSONObject.NULL)
            put("confidence", parsed.confidence)
            put("lineCount", parsed.lineCount)
            put("uncertain", JSONArray(parsed.uncertain.map { it.name }))
            put("items", JSONArray(parsed.items.map {
                JSONObject().apply {
                    put("text", it.text)
                    put("amount", it.amount)
                    put("quantity", it.quantity ?: JSONObject.NULL)
                }
            }))
        }
        val logRecord = Receipt(
            id = scanId,
            transactionId = insertedTxn.id,
            imagePath = images.imagePath,
            thumbnailPath = images.thumbnailPath,
            rawText = scanText,
            parsedJson = allItemsJson.toString(),
            docKind = parsed.docKind,
            confidence = parsed.confidence,
            createdAt = System.currentTimeMillis(),
        )
        database.budgetLineDao.database.write { it.insert(logRecord) }
        val keepImages = database.settingsDao.getBoolean("keep_receipt_images", true)
        // Images are dropped only when the setting is off and no review is needed, since review
        // may still need the image.
        if (!keepImages && !needsReview) {
            store.deleteFiles(arrayOf(images.imagePath, images.thumbnailPath))
            // The row was inserted above under scanId, so it is expected to exist here.
            val stored = database.budgetLineDao.findById(scanId)!!
            // The row is rewritten with null paths so it no longer points at the removed files.
            database.budgetLineDao.database.write {
                it.update(stored.copy(imagePath = null, thumbnailPath = null))
            }
        }
        return ReceiptResult(
            scanId,
            insertedTxn.id,
            parsed,
            merchantRow?.id,
            merchantRow?.name ?: parsed.merchant,
            categoryId,
            needsReview,
            parsed.uncertain,
            parsed.total == null,
        )
    }
}
