/*
 * Uploads pending receipt images to the server in the order they were captured.
 * uploadPendingReceipts handles one batch: it checks sign-in, token and stored ledger id, then
 * resolves, compresses and uploads each file, recording each outcome with database statements.
 * uploadBatches repeats that call and sums the counts.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sender ventende kvitteringsbilder til serveren.
 *
 * Per kvittering:
 *  1. Les serverLedgerId fra lokal lagring
 *  2. Last opp bildet
 *  3. Marker kvitteringen som lastet opp lokalt
 *
 * Kvitteringer uten bildefil, eller som avvises med en 4xx-feil, telles som feilet.
 * Etter MAX_UPLOAD_ATTEMPTS mislykkede forsøk hentes kvitteringen ikke lenger fra køen.
 */
class ReceiptUploader(
    val api: FinanceRepository,
    val fileStore: FileStore,
    val session: AuthSession,
    val uploader: LedgerClient,
) {

    /**
     * Returns Skipped before reading the queue when the client is signed out or has no token. A
     * batch that stops midway returns Skipped or Error and drops its counts, but receipts already
     * handled keep their recorded state.
     */
    suspend fun uploadPendingReceipts(): UploadResult {
        if (!uploader.isSignedIn() || session.accessToken() == null) {
            return UploadResult.Skipped
        }
        val ledgerId = api.exchangeRateDao.readSettingValue("server_ledger_id") ?: return UploadResult.Skipped
        val deviceId = session.deviceId()

        // Only rows with fewer than MAX_UPLOAD_ATTEMPTS recorded failures are read, so a receipt
        // whose upload_failed reaches 3 leaves the queue. LIMIT caps each call at MAX_BATCH
        // receipts.
        val pending = api.budgetLineDao.database.query(
            "\n        SELECT * FROM receipt\n        WHERE deleted = 0 AND uploaded_at IS NULL AND upload_failed < ?\n          AND image_path IS NOT NULL\n        ORDER BY captured_at\n        LIMIT ?\n        ",
            arrayOf<Any?>(MAX_UPLOAD_ATTEMPTS, MAX_BATCH),
            RowMapper(11),
        )
        if (pending.isEmpty()) return UploadResult.Done(0, 0)

        var uploaded = 0
        var failed = 0
        for (receipt in pending) {
            val relativePath = receipt.imagePath ?: continue
            val file = fileStore.resolveFile(relativePath)
            // A missing file counts as failed and runs the same statement as a 4xx rejection.
            if (!file.exists()) {
                api.budgetLineDao.database.execute(SqlStatement(receipt.id, 16))
                failed++
                continue
            }

            // Les tokenet på nytt for hver kvittering
            val token = session.accessToken() ?: return UploadResult.Skipped

            val compressed: File? = withContext(Dispatchers.IO) {
                fileStore.compressForUpload(file)
            }
            val sendFile = compressed ?: file

            val result = uploader.uploadImage(
                token = token,
                deviceId = deviceId,
                ledgerId = ledgerId,
                clientId = receipt.id,
                takenAt = receipt.capturedAt,
                transactionId = receipt.transactionId,
                imageFile = sendFile,
            )
            // Only a separate compressed copy is deleted, so the source image is kept when
            // compression returns null or the original file.
            if (compressed != null && compressed != file) compressed.delete()

            val error = result.exceptionOrNull()
            if (error == null) {
                val serverId = result.getOrThrow()
                api.budgetLineDao.database.execute(SqlStatement(receipt.id, 14))
                // The server id is written back only when positive, but the receipt counts as
                // uploaded either way.
                if (serverId > 0L) {
                    api.budgetLineDao.database.execute(DeleteReceiptAction(serverId, receipt.id, 0))
                }
                uploaded++
            } else {
                val apiError = (error as? ApiException)?.apiError
                // 402 is checked before the 4xx range below because it lies inside 400..499.
                // Without this order, a 402 would count as a per-receipt failure instead of
                // stopping the batch.
                if (apiError is HttpError && apiError.status == 402) {
                    return UploadResult.Error(apiError)
                }
                if (apiError is HttpError && apiError.status == 507) {
                    return UploadResult.Error(apiError)
                }
                if (apiError is HttpError && apiError.status in 400..499) {
                    api.budgetLineDao.database.execute(SqlStatement(receipt.id, 16))
                    failed++
                } else {
                    // Any other error, such as a 5xx or a non-HTTP exception, stops the batch. It
                    // falls back to "ukjent" when the exception has no message.
                    return UploadResult.Error(
                        apiError ?: GenericApiError(error.message ?: "ukjent"),
                    )
                }
            }
        }
        return UploadResult.Done(uploaded, failed)
    }

    /**
     * Kjører uploadPendingReceipts() i løkke til køen er tom eller vilkår slår feil.
     * Rapporterer antall opplastede etter hver batch.
     */
    suspend fun uploadBatches(onProgress: (Int) -> Unit): UploadResult {
        var totalUploaded = 0
        var totalFailed = 0
        // This makes at most 50 calls, so one sync handles up to 50 × 10 = 500 receipts. A batch
        // of only failures still lets the loop continue.
        repeat(MAX_BATCHES_PER_SYNC) {
            when (val result = uploadPendingReceipts()) {
                is UploadResult.Done -> {
                    totalUploaded += result.uploaded
                    totalFailed += result.failed
                    onProgress(totalUploaded)
                    // An empty batch, Done(0, 0), ends the loop early, after onProgress has
                    // already received the running total.
                    if (result.uploaded == 0 && result.failed == 0) {
                        return UploadResult.Done(totalUploaded, totalFailed)
                    }
                }
                else -> return result
            }
        }
        return UploadResult.Done(totalUploaded, totalFailed)
    }

    companion object {
        private const val MAX_UPLOAD_ATTEMPTS = 3
        private const val MAX_BATCH = 10
        private const val MAX_BATCHES_PER_SYNC = 50
    }
}
