/*
 * Saves a recurring movement built from form state, either as a new row or as an edit of
 * existingTransaction, then calls onComplete. It signs the amount by type and rolls the start date
 * forward to find the next due date. The write goes through repository.database.
 */
package unnamed

import java.util.UUID
import kotlin.math.abs

class RecurringEntryCreator(
    private val amount: Long,
    private val existingTransaction: RecurringMovement?,
    private val repository: FinanceRepository,
    private val template: ImportResultItem,
    private val onComplete: () -> Unit,
    private val type: MutableState<TransactionType>,
    private val startDate: MutableState<String>,
    private val period: MutableState<Frequency>,
    private val repeatDay: MutableState<Int>,
    private val title: MutableState<String>,
    private val description: MutableState<String?>,
    private val enabled: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Expenses are stored negative and every other type positive, whatever sign amount has, so
        // 250 or -250 as EXPENSE both give -250.
        val signedAmount = if (type.value == TransactionType.EXPENSE) -abs(amount) else abs(amount)
        var computedStartDate = startDate.value
        val frequency = period.value
        // Weekly entries carry no day of month, so only other frequencies snap the start date to
        // that day.
        val dayInMonth =
            if (period.value == Frequency.WEEKLY) null else repeatDay.value
        val today = YearMonthUtils.today()
        if (frequency != Frequency.WEEKLY) {
            computedStartDate = YearMonthUtils.resolveDayInMonth(computedStartDate, dayInMonth)
        }
        // Move the date forward one period at a time until it is no longer before today, at most 96 times.
        var safetyCounter = 0
        while (computedStartDate < today && safetyCounter < 96) {
            computedStartDate = YearMonthUtils.addPeriod(
                computedStartDate,
                frequency,
                1,
                dayInMonth,
                null,
                null
            )
            safetyCounter++
        }
        val store = repository.database
        // An edit takes computedStartDate only when the start, period or day changed. The copy keeps
        // every field not named, including id and currency.
        if (existingTransaction == null) {
            // A new row gets a fresh random id and template's currency. startOn keeps the date as
            // entered, while nextDue gets the rolled-forward date.
            val movement = RecurringMovement(
                UUID.randomUUID().toString(),
                title.value.trim(),
                template.id,
                description.value,
                type.value,
                signedAmount,
                template.currency,
                period.value,
                if (period.value == Frequency.WEEKLY) null else repeatDay.value,
                startDate.value,
                computedStartDate,
                enabled.value
            )
            store.write { insertRecurring(movement, null) }
        } else {
            val movement = existingTransaction.copy(
                name = title.value.trim(),
                accountId = template.id,
                categoryId = description.value,
                kind = type.value,
                amount = signedAmount,
                freq = period.value,
                dayOfMonth = if (period.value == Frequency.WEEKLY) null else repeatDay.value,
                startOn = startDate.value,
                nextDue = if (startDate.value == existingTransaction.startOn && frequency == existingTransaction.freq && dayInMonth == existingTransaction.dayOfMonth) existingTransaction.nextDue else computedStartDate,
                autoPost = enabled.value
            )
            // Edits are written through RecurringRowWriter rather than insertRecurring.
            store.write { RecurringRowWriter(movement, 0.toByte()).invoke(this) }
        }
        // Reached only after the write call returns; if the write throws, onComplete is not
        // called.
        onComplete()
    }
}
