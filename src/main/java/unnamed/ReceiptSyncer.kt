package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DownloadOutcome as UploadResult

/**
 * Laster kvitteringer og bilder ned fra fellesloggen til denne telefonen.
 *
 * Kvitteringer som allerede er lastet opp her, får bildet sitt oppdatert når revisjonen stiger.
 * Nye kvitteringer hentes bare når innstillingen for nedlasting er på. Ligger det flere enn
 * [MAX_KEPT] bilder nede, ryddes de eldste bort.
 */
class ReceiptSyncer internal constructor(
    private val repository: FinanceRepository,
    private val files: FileStore,
    private val session: Preferences,
    private val api: LedgerApi,
) {
    /**
     * Henter bildet til en kvittering vi ikke har her fra før, lager miniatyr og lagrer
     * kvitteringen lokalt. Lar miniatyren seg ikke lage, slettes begge filene igjen.
     */
    private suspend fun downloadNew(
        remote: ReceiptRecord,
        token: String,
        server: String,
        ledgerId: String,
    ): UploadResult {
        val att = remote.id
        // The id becomes a file name, so ids with path separators or NUL are skipped rather than
        // written outside the store. The cursor still moves past them.
        if (att.contains('/') || att.contains('\\') || att.contains('\u0000')) return UploadResult.INGENTING
        val full = files.resolve(att + ".jpg")
        val mini = files.resolve(att + "-thumb.jpg")

        val result = api.downloadAttachment(token, server, ledgerId, att, files.file(full))
        if (result.isFailure) return UploadResult.FEILET

        val ok = withContext(Dispatchers.IO) { files.createThumbnail(full, mini) }
        if (!ok) {
            files.delete(full, mini)
            return UploadResult.INGENTING
        }

        val entity = ReceiptEntity(
            id = att,
            vendor = remote.vendor,
            imagePath = full,
            thumbPath = mini,
            capturedAt = remote.capturedAt ?: System.currentTimeMillis(),
            downloadedAt = System.currentTimeMillis(),
            blobRev = remote.blobRev,
        )
        repository.receipts.db.write { insertReceipt(entity) }
        return UploadResult.HENTET
    }

    /**
     * Laster bildet på nytt over den lokale fila, lager miniatyren på nytt når kvitteringen har
     * en, og fører den nye revisjonen inn.
     */
    private suspend fun updateExisting(
        lokal: ReceiptEntity,
        remote: ReceiptRecord,
        token: String,
        server: String,
        ledgerId: String,
    ): UploadResult {
        // A receipt with no local image has nothing to overwrite. It counts as handled and the
        // cursor moves past it.
        val full = lokal.imagePath ?: return UploadResult.INGENTING

        val result = api.downloadAttachment(token, server, ledgerId, remote.id, files.file(full))
        if (result.isFailure) return UploadResult.FEILET

        val mini = lokal.thumbPath
        if (mini != null) {
            withContext(Dispatchers.IO) { files.createThumbnail(full, mini) }
        }

        val id = remote.id
        val blobRev = remote.blobRev
        repository.receipts.db.write { setBlobRev(id, blobRev) }
        return UploadResult.OPPDATERT
    }

    /** Nullstiller markøren; neste synk starter helt fra begynnelsen. */
    suspend fun forceRescan() {
        repository.markers.put(CURSOR_KEY, "0")
    }

    /** Henter én side etter markøren og behandler opptil [MAX_PER_PASS] kvitteringer fra den. */
    suspend fun syncOnce(): SyncStep {
        if (!api.isConfigured || session.token() == null) return SyncStep.SkipResult
        val ledgerId = repository.markers.get(LEDGER_KEY) ?: return SyncStep.SkipResult
        val server = session.server()
        val token = session.token() ?: return SyncStep.SkipResult

        val autoLast = repository.settings.getBoolean(DOWNLOAD_SETTING, false)
        // A missing or unparsable cursor starts from revision 0.
        var siste = repository.markers.get(CURSOR_KEY)?.toLongOrNull() ?: 0L

        val hentet = api.listReceipts(
            token = token,
            server = server,
            householdId = ledgerId,
            since = siste,
            limit = SYNC_PAGE_SIZE,
        ).getOrElse { return SyncStep.ErrorResult((it as? ApiException)?.error ?: ApiError(it.message ?: "ukjent")) }

        var antall = 0
        var storleik = 0
        for (remote in hentet.receipts) {
            // Downloads and refreshes share this cap. Skipped and deleted receipts do not count.
            // After a break, the cursor only covers receipts already handled, so the rest of the
            // page comes back next pass.
            if (antall + storleik >= MAX_PER_PASS) break
            if (remote.deleted) {
                // Deleted receipts only move the cursor. Local data is not touched here.
                siste = maxOf(siste, remote.blobRev)
                continue
            }
            // Lokal kopi som er lastet opp og har en eldre bilderevisjon enn serveren.
            val lokal = repository.receipts.db.queryOne(SELECT_STALE_UPLOADED, remote.id, remote.blobRev) {
                it.toReceiptEntity()
            }
            // The stale-upload check must come before the existence check, or uploaded receipts
            // that have a newer revision would land in the second branch and never refresh.
            val utfall = when {
                lokal != null -> updateExisting(lokal, remote, token, server, ledgerId)

                // A local copy that is current, or was not uploaded, is left as it is.
                repository.receipts.exists(remote.id) -> UploadResult.INGENTING

                autoLast -> downloadNew(remote, token, server, ledgerId)

                else -> UploadResult.INGENTING
            }
            when (utfall) {
                UploadResult.HENTET -> antall++
                UploadResult.OPPDATERT -> storleik++
                UploadResult.INGENTING -> Unit
                UploadResult.FEILET -> {
                    // Markøren stopper før kvitteringen som feilet, så neste runde prøver den igjen.
                    repository.markers.put(CURSOR_KEY, siste.toString())
                    return SyncStep.DoneResult(antall, storleik)
                }
            }
            siste = maxOf(siste, remote.blobRev)
        }
        // The cursor is saved only once the page is done, so a crash mid-page repeats that page.
        repository.markers.put(CURSOR_KEY, siste.toString())
        // Pruning only runs while automatic download is on.
        if (autoLast) oppryddingAvbildar()
        return SyncStep.DoneResult(antall, storleik)
    }

    /** Kjører [syncOnce] til en runde ikke gjør noe, en feil kommer, eller [MAX_PASSES] runder er gått. */
    suspend fun syncAll(): SyncStep {
        var antall = 0
        var storleik = 0
        repeat(MAX_PASSES) {
            when (val s = syncOnce()) {
                is DoneResult -> {
                    antall += s.received
                    storleik += s.refreshed
                    // A pass that only skipped or passed over deleted receipts also counts as
                    // empty and ends the loop.
                    if (s.received == 0 && s.refreshed == 0) return SyncStep.DoneResult(antall, storleik)
                }
                is SyncStep.ErrorResult -> return s
                SyncStep.SkipResult -> return s
            }
        }
        return SyncStep.DoneResult(antall, storleik)
    }

    /** Sletter bilde og miniatyr for de eldste nedlastede kvitteringene når det ligger flere enn [MAX_KEPT] nede. */
    private suspend fun oppryddingAvbildar() {
        val n = repository.receipts.db.count(COUNT_DOWNLOADED)
        if (n <= MAX_KEPT) return
        // With 305 downloaded receipts, the 5 with the earliest captured_at that still have an
        // image are cleared.
        val excess = (n - MAX_KEPT).toInt()
        val oldest = repository.receipts.db.queryList(SELECT_OLDEST_DOWNLOADED, excess) { it.toReceiptEntity() }
        for (receipt in oldest) {
            files.delete(receipt.imagePath, receipt.thumbPath)
            // The row is kept with its paths cleared, so the oldest-query's image_path filter does
            // not pick it again.
            val cleared = receipt.copy(imagePath = null, thumbPath = null)
            repository.receipts.db.write { updateReceipt(cleared) }
        }
    }

    private companion object {
        const val CURSOR_KEY = "blob_cursor"
        const val LEDGER_KEY = "server_ledger_id"
        const val DOWNLOAD_SETTING = "download_receipts"
        const val MAX_PASSES = 50
        const val SYNC_PAGE_SIZE = 50
        const val MAX_PER_PASS = 10
        const val MAX_KEPT = 300L

        const val SELECT_STALE_UPLOADED = """
        SELECT * FROM receipt
        WHERE id = ? AND deleted = 0 AND uploaded_at IS NOT NULL AND blob_rev < ?
        """

        const val COUNT_DOWNLOADED = "SELECT COUNT(*) FROM receipt WHERE downloaded = 1 AND deleted = 0 AND image_path IS NOT NULL"

        const val SELECT_OLDEST_DOWNLOADED = """
        SELECT * FROM receipt
        WHERE downloaded = 1 AND deleted = 0 AND image_path IS NOT NULL
        ORDER BY captured_at
        LIMIT ?
        """
    }
}
