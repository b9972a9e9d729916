package unnamed

import java.util.UUID

/**
 * Saves a new record or updates the given one, sets up recurrence if requested, then calls
 * onComplete. An exception skips everything after it.
 */
suspend fun transactionSubmitCoroutine(
    amount: Long, transaction: TransactionRecord?, item: Account, repo: FinanceRepository, limit: Int,
    callbacks: CompletionListener,
    typeState: MutableStateBox<TransactionType>, titleState: MutableStateBox<String?>,
    noteState: MutableStateBox<String?>, externalIdState: MutableStateBox<String?>,
    receiptState: MutableStateBox<String?>, includeState: MutableStateBox<Boolean>,
    flagState: MutableStateBox<Boolean>, frequencyState: MutableStateBox<RecurrenceInterval>
) {
    val d = repo.txnDao
    val hr = TransactionType.TRANSFER
    val type = typeState.value
    // Expenses are stored as negative amounts, everything else as positive
    val l: Long = if (type == TransactionType.EXPENSE) -Math.abs(amount) else Math.abs(amount)
    val dr: TransactionRecord
    if (transaction == null) {
        // A null transaction means a new record with a fresh UUID and the current time. Blank
        // external id or receipt path is stored as null.
        dr = TransactionRecord(
            id = UUID.randomUUID().toString(),
            accountId = item.id,
            title = titleState.value,
            type = typeState.value,
            note = noteState.value,
            createdAt = System.currentTimeMillis(),
            amount = l,
            currency = item.currency,
            externalId = externalIdState.value.takeIf { !TextHelper.isBlank(it) },
            imagePath = receiptState.value.takeIf { !TextHelper.isBlank(it) },
            createdBy = TransactionOrigin.MANUAL,
            autoTitle = titleState.value == null,
            includeInStats = includeState.value
        )
        TransactionDao.observeRecords(d, dr)
    } else {
        // The copy keeps the existing id, createdAt, currency and createdBy. A transfer keeps its
        // stored amount and ignores the entered one.
        dr = transaction.copy(
            accountId = item.id,
            title = titleState.value,
            type = typeState.value,
            note = noteState.value,
            amount = if (typeState.value == hr) transaction.amount else l,
            externalId = externalIdState.value.takeIf { !TextHelper.isBlank(it) },
            imagePath = receiptState.value.takeIf { !TextHelper.isBlank(it) },
            autoTitle = titleState.value == null,
            includeInStats = includeState.value
        )
        d.database.execute(RecordUpdate(dr, 1))
    }
    // Recurrence needs the flag set and is never created for transfers.
    if (flagState.value && dr.type != hr) {
        val value = frequencyState.value
        repo.createRecurringTransfer(dr, value, limit)
    }
    callbacks.onComplete()
}
