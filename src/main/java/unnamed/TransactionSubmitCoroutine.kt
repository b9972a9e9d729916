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
    noteState: MutableStateBox<String>, externalIdState: MutableStateBox<String?>,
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
        // payee or note is stored as null.
        dr = TransactionRecord(
            id = UUID.randomUUID().toString(),
            accountId = item.id,
            categoryId = titleState.value,
            type = typeState.value,
            date = noteState.value,
            createdAt = System.currentTimeMillis(),
            amount = l,
            currency = item.currency,
            payee = externalIdState.value.takeIf { !TextHelper.isBlank(it) },
            note = receiptState.value.takeIf { !TextHelper.isBlank(it) },
            source = TxnSource.MANUAL,
            needsReview = titleState.value == null,
            excludeFromBudget = includeState.value
        )
        d.insert(dr)
    } else {
        // The copy keeps the existing id, createdAt, currency and source. A transfer keeps its
        // stored amount and ignores the entered one.
        dr = transaction.copy(
            accountId = item.id,
            categoryId = titleState.value,
            type = typeState.value,
            date = noteState.value,
            amount = if (typeState.value == hr) transaction.amount else l,
            payee = externalIdState.value.takeIf { !TextHelper.isBlank(it) },
            note = receiptState.value.takeIf { !TextHelper.isBlank(it) },
            needsReview = titleState.value == null,
            excludeFromBudget = includeState.value
        )
        d.database.execute(RecordUpdate(dr, 1))
        // A receipt's transaction saves through the receipt sync: the sign rule, and pending cleared.
        if (dr.source == TxnSource.RECEIPT) repo.receiptSync?.value?.syncReceipts(dr.id, null, dr.categoryId, dr.amount, dr.date, false)
    }
    // Recurrence needs the flag set and is never created for transfers.
    if (flagState.value && dr.type != hr) {
        val value = frequencyState.value
        repo.createRecurringTransfer(dr, value, limit)
    }
    callbacks.onComplete()
}
