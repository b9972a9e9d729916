/*
 * Serves the app's ledger data: month boundaries, main currency, per-month income and expense
 * totals, the dashboard snapshot, budget rows, budget suggestions from past spending, recurring
 * entries and first-run setup. Most reads begin with getMonthStartDay, which prefers the latest
 * ledger row and falls back to the settings table. YearMonthUtils then uses that start day to turn
 * transaction dates into billing-month labels. loadDashboard builds on getPeriodLabel,
 * getCategoryTotals and loadBudgetOverview, and adds its own SQL counts and queries.
 * ensureDefaultSetup moves month-start and currency settings onto the ledger and clears them, so
 * later reads resolve through the ledger.
 */
package unnamed

import java.util.UUID

/** Day-to-day ledger, budget and dashboard operations on the database. */
class FinanceRepository(val database: Database) : BudgetStore {
    /**
     * Every DAO here wraps the same database instance, and several methods run SQL on that shared
     * database directly instead of going through a DAO method.
     */
    val accountDao = Dao(database, 0)
    val categoryDao = Dao(database, 2)
    val txnDao = TransactionDao(database)
    val recurringDao = Dao(database, 4)
    val budgetDao = Dao(database, 1)
    val balanceDao = Dao(database, 6)
    val budgetLineDao = ReceiptDao(database)
    val ruleDao = Dao(database, 7)
    val settingsDao = Dao(database, 8)
    val exchangeRateDao = Dao(database, 9)
    val ledgerDao = Dao(database, 3)
    /** The book's receipt scanner and sync, which its session sets. */
    var receiptSync: Lazy<ReceiptSync>? = null

    /**
     * The ledger's value takes precedence over the "month_start_day" setting, which defaults to 1.
     * Either result is clamped to a valid day of month.
     */
    suspend fun getMonthStartDay(): Int {
        val day = ledgerDao.latestLedger()?.monthStartDay ?: settingsDao.readIntSetting("month_start_day", 1)
        return YearMonthUtils.clampDayOfMonth(day)
    }

    /**
     * Uses the same precedence as the start day: the ledger's currency, then the "main_currency"
     * setting, then "EUR".
     */
    suspend fun getMainCurrency(): String = ledgerDao.latestLedger()?.currency ?: settingsDao.readSettingValue("main_currency") ?: "EUR"

    /**
     * Returns one CategoryTotal per month, in listPreviousMonths order and zero-filled, so months
     * without transactions still appear.
     */
    suspend fun getCategoryTotals(anchor: String, monthCount: Int): List<CategoryTotal> {
        val monthStartDay = getMonthStartDay()
        val months = YearMonthUtils.listPreviousMonths(monthCount, anchor)
        val first = months.first()
        val last = months.last()
        // A single query covers the whole span, from the start of the first month's range to the
        // end of the last month's range.
        val (start, _) = YearMonthUtils.monthRange(monthStartDay, first)
        val (_, end) = YearMonthUtils.monthRange(monthStartDay, last)
        val transactions = txnDao.listTransactionsBetween(start, end)
        val clamped = YearMonthUtils.clampDayOfMonth(monthStartDay)
        val income = LinkedHashMap<String, Long>()
        val expense = LinkedHashMap<String, Long>()
        months.forEach { month ->
            income[month] = 0
            expense[month] = 0
        }
        // Each transaction goes to the billing month of its date. Months outside the list are
        // skipped by the income key check, and types other than INCOME and EXPENSE add nothing.
        // Pending transactions are counted here, unlike in the budget views.
        transactions.forEach { transaction ->
            val period = YearMonthUtils.billingMonthFor(clamped, transaction.date)
            if (!income.containsKey(period)) return@forEach
            when (transaction.type) {
                "INCOME" -> income[period] = (income[period] ?: 0) + transaction.amount
                "EXPENSE" -> expense[period] = (expense[period] ?: 0) + transaction.amount
            }
        }
        return months.map { month ->
            CategoryTotal(
                month = month,
                income = income[month] ?: 0,
                expense = expense[month] ?: 0
            )
        }
    }

    suspend fun getPeriodLabel(): String {
        val today = YearMonthUtils.today()
        val monthStartDay = getMonthStartDay()
        return YearMonthUtils.billingMonthFor(monthStartDay, today)
    }

    suspend fun loadDashboard(): Overview {
        val mainCurrency = getMainCurrency()
        val period = getPeriodLabel()
        val monthStartDay = getMonthStartDay()
        val (periodStart, periodEnd) = YearMonthUtils.monthRange(monthStartDay, period)
        val breakdown = getCategoryTotals(period, 6)
        // The current period's totals come from the six-month breakdown rather than a second
        // query. If the period is absent, income and expense fall back to 0.
        val monthTotals = breakdown.lastOrNull { it.month == period }
        val accounts = accountDao.listAccountsWithBalance(includeArchived = false)
        val totalBalance = accountDao.sumIncludedBalances(mainCurrency)
        val income = monthTotals?.income ?: 0
        val expense = monthTotals?.expense ?: 0
        val plannedRemaining = balanceDao.sumDueRecurringAmount(period)
        val budgetRows = loadBudgetOverview(period)
        val recentTransactions = txnDao.searchTransactions(limit = 8)
        // Counts non-deleted transactions flagged for review.
        val reviewCount = txnDao.database.count("SELECT COUNT(*) FROM txn WHERE deleted = 0 AND needs_review = 1")
        val todayDate = YearMonthUtils.today()
        // Selects recurring entries due from today through the end of the current period,
        // excluding deleted or archived ones and any whose due date is past their end date,
        // earliest first.
        val upcomingRecurring = balanceDao.database.query(
            "\n        SELECT * FROM recurring\n        WHERE deleted = 0 AND archived = 0\n          AND next_due BETWEEN ? AND ?\n          AND (end_on IS NULL OR next_due <= end_on)\n        ORDER BY next_due\n        ",
            *arrayOf<Any?>(todayDate, periodEnd)
        ) { row -> RecurringEntity.fromRow(row) }
        return Overview(
            mainCurrency,
            period,
            periodStart,
            periodEnd,
            accounts,
            totalBalance,
            income,
            expense,
            plannedRemaining,
            budgetRows,
            recentTransactions,
            reviewCount,
            upcomingRecurring,
            breakdown
        )
    }

    /**
     * Builds one BudgetRow per category that either has spending in the period or an active
     * monthly budget. The rows are sorted by ROW_ORDER.
     */
    suspend fun loadBudgetOverview(period: String): List<BudgetRow> {
        val monthStartDay = getMonthStartDay()
        val (periodStart, periodEnd) = YearMonthUtils.monthRange(monthStartDay, period)
        val transactions = txnDao.listTransactionsBetween(periodStart, periodEnd)
        val activeBudgetRaw = budgetDao.database.queryList("SELECT * FROM budget WHERE deleted = 0 ORDER BY valid_from DESC") { row ->
            BudgetEntity.fromRow(row)
        }
        val periodDay = YearMonthUtils.clampDayOfMonth(monthStartDay)

        // Per category keep the monthly budget valid in this period with the latest start; ties go to the larger id.
        val latestBudgets = LinkedHashMap<String, BudgetEntity>()
        for (budget in activeBudgetRaw) {
            // validFrom and validTo are compared with the period label as plain strings. A budget
            // ending before the period, or starting after it, is dropped.
            if (budget.flags.archived || budget.period != Period.MONTH || budget.validFrom > period) continue
            val validTo = budget.validTo
            if (validTo != null && validTo < period) continue
            // A null or blank category becomes the "" key, which later shows as a null category on
            // the row.
            val category = budget.categoryId?.trim().orEmpty()
            val current = latestBudgets[category]
            if (current != null) {
                val newer = if (budget.validFrom != current.validFrom) {
                    budget.validFrom > current.validFrom
                } else {
                    budget.id > current.id
                }
                if (!newer) continue
            }
            latestBudgets[category] = budget
        }
        val activeCategoryBudgets = LinkedHashMap<String, Long?>()
        // Sorting first makes the map's insertion order follow BUDGET_ORDER. A null limit stays in
        // the map, so the category still appears, with a null plan.
        latestBudgets.values.sortedWith(Comparators.BUDGET_ORDER).forEach { budget ->
            activeCategoryBudgets[budget.categoryId?.trim().orEmpty()] = budget.limitAmount
        }
        val spentByCategory = LinkedHashMap<String, Long>()
        val categorySamples = LinkedHashMap<String, TransactionRow>()
        transactions.forEach { transaction ->
            if (YearMonthUtils.billingMonthFor(periodDay, transaction.date) != period) return@forEach
            val category = transaction.category?.trim().orEmpty()
            categorySamples.putIfAbsent(category, transaction)
            if (transaction.type == "EXPENSE" && !transaction.pending) {
                spentByCategory[category] = (spentByCategory[category] ?: 0) + transaction.amount
            }
        }
        val categories = (spentByCategory.keys.toSet() + activeCategoryBudgets.keys)
        // A budgeted category with no transaction in the period takes its label from its own row.
        val categoryRows = categoryDao.database.query("SELECT * FROM category") { CategoryEntity.fromRow(it) }.associateBy { it.id }
        // When a category has no sample transaction in the period, the display fields fall back to
        // that category's own row. They stay null if neither exists.
        return categories.map { category ->
            val sample: TransactionRow? = categorySamples[category]
            val row = categoryRows[category]
            BudgetRow(
                category = category.ifEmpty { null },
                transactionType = sample?.categoryName ?: row?.builtinKey,
                categoryKind = sample?.categoryKind ?: row?.name,
                accountName = sample?.account ?: row?.icon,
                accountCurrency = sample?.accountCurrency ?: row?.color,
                spent = spentByCategory[category] ?: 0,
                plan = activeCategoryBudgets[category]
            )
        }.sortedWith(Comparators.ROW_ORDER)
    }

    /**
     * Without a ledger nothing changes, not even the setting. Clearing the setting afterwards
     * leaves the ledger as the only source for getMonthStartDay.
     */
    suspend fun updateMonthStartDay(day: Int) {
        val ledger = ledgerDao.latestLedger() ?: return
        ledgerDao.database.write { updateLedgerMonthStartDay(ledger.id, day) }
        settingsDao.writeSettingValue("month_start_day", null)
    }

    /**
     * Behaves like updateMonthStartDay: the ledger is updated first, then the "main_currency"
     * setting is cleared.
     */
    suspend fun resetMainCurrency(currency: String) {
        val ledger = ledgerDao.latestLedger() ?: return
        ledgerDao.database.write { updateLedgerCurrency(ledger.id, currency) }
        settingsDao.writeSettingValue("main_currency", null)
    }

    /**
     * Returns false while the onboarding flag is unset, even if accounts exist.
     */
    suspend fun hasActiveAccounts(): Boolean {
        val onboardingDone = settingsDao.readFlag("onboarding_done", false)
        if (!onboardingDone) return false
        val count = accountDao.database.count("SELECT COUNT(*) FROM account WHERE deleted = 0 AND archived = 0")
        return count > 0
    }

    /**
     * Only pairs that are not transfers become recurring entries. The result is whatever the write
     * block returns, or null for transfers.
     */
    suspend fun createRecurringTransfer(
        pair: Transaction,
        cadence: Frequency,
        monthDay: Int
    ): Any? {
        if (pair.type != TransactionType.TRANSFER) {
            // Weekly cadence carries no day of month, so its due dates step from the start date
            // itself.
            val dayOfMonth: Int? = if (cadence != Frequency.WEEKLY) monthDay else null
            val id = UUID.randomUUID().toString()
            val note = pair.note
            val payee = pair.payee
            val trimmedNote = (note ?: "").trim()
            // The name is the trimmed note, or the trimmed payee when the note is empty or blank.
            val name = if (trimmedNote.length <= 0) (payee ?: "").trim() else trimmedNote
            val startDate = pair.date
            val today = YearMonthUtils.today()
            var nextDue = if (cadence == Frequency.WEEKLY) startDate else YearMonthUtils.resolveDayInMonth(startDate, dayOfMonth)
            // Guarantees the first due date is strictly after the start date.
            if (nextDue <= startDate) {
                nextDue = YearMonthUtils.addPeriod(nextDue, cadence, 1, dayOfMonth, null, null)
            }
            // Catch up to today, stopping after at most 96 steps.
            var steps = 0
            // The loop advances one cadence step at a time until the date reaches today. After 96
            // steps it stops, so an older start can leave nextDue still in the past.
            while (nextDue < today && steps < 96) {
                nextDue = YearMonthUtils.addPeriod(nextDue, cadence, 1, dayOfMonth, null, null)
                steps++
            }
            val recurring = RecurringEntity(
                id,
                name,
                pair.accountId,
                pair.categoryId,
                pair.type,
                pair.amount,
                pair.currency,
                cadence,
                dayOfMonth,
                startDate,
                nextDue,
                false
            )
            val transactionId = pair.id
            return balanceDao.database.write { insertRecurring(recurring, transactionId) }
        }
        Logger.warn("En overføring kan ikke bli en fast post: motposten finnes ikke i recurring-raden.")
        return null
    }

    /**
     * Proposes a monthly amount per category from non-pending expenses in the four months listed
     * for the anchor. It returns an empty list when none of those months has spending.
     */
    suspend fun getExpenseBreakdown(anchor: String): Any {
        val monthStartDay = getMonthStartDay()
        val months = YearMonthUtils.listPreviousMonths(4, anchor).toList()
        val first = months.first()
        val last = months.last()
        val (start, _) = YearMonthUtils.monthRange(monthStartDay, first)
        val (_, end) = YearMonthUtils.monthRange(monthStartDay, last)
        val transactions = txnDao.listTransactionsBetween(start, end)
        val clamped = YearMonthUtils.clampDayOfMonth(monthStartDay)
        val monthList = YearMonthUtils.listPreviousMonths(4, anchor).toList()
        val monthSet = monthList.toSet()
        val keyed = LinkedHashMap<String, LinkedHashMap<String, Long>>()
        val sampleByCategory = LinkedHashMap<String, TransactionRow>()
        transactions.forEach { transaction ->
            if (transaction.type != "EXPENSE" || transaction.pending) return@forEach
            val period = YearMonthUtils.billingMonthFor(clamped, transaction.date)
            if (period !in monthSet) return@forEach
            val category = transaction.category?.trim().orEmpty()
            // keyed maps billing month to category to total spent, and only gains a month once an
            // expense lands in it.
            val monthMap: LinkedHashMap<String, Long> = keyed.getOrPut(period) { LinkedHashMap<String, Long>() }
            monthMap[category] = (monthMap[category] ?: 0) + transaction.amount
            if (sampleByCategory[category] == null) {
                sampleByCategory[category] = transaction
            }
        }
        // Months with at least one qualifying expense. Only these months count toward each
        // category's zero-padding.
        val monthsWithSpending = monthList.count { month -> keyed[month]?.isNotEmpty() == true }
        if (monthsWithSpending == 0) return emptyList<BudgetSuggestion>()

        val seriesPerCategory = LinkedHashMap<String, MutableList<Long>>()
        monthList.forEach { month ->
            val byCategory = keyed[month] ?: return@forEach
            byCategory.forEach { (category, spent) ->
                seriesPerCategory.getOrPut(category) { mutableListOf() }.add(-spent)
            }
        }
        // Each category's series holds the negated monthly totals, padded with zeros and sorted
        // ascending, and the element at index size/2 is taken. For example, with three spending
        // months and negated values 30 and 50, the list [0, 30, 50] gives 30.
        return seriesPerCategory.mapNotNull { (category, spends) ->
            // Months with spending but none in this category count as zero.
            val zerosToAdd = monthsWithSpending - spends.size
            val zeros = List(zerosToAdd) { 0L }
            val ordered = (spends + zeros).sorted()
            val median = ordered[ordered.size / 2]
            // Categories whose picked value is zero or below are dropped, as are categories
            // without a sample row.
            if (median <= 0) return@mapNotNull null
            val sample = sampleByCategory[category] ?: return@mapNotNull null
            BudgetSuggestion(
                category.ifEmpty { null },
                sample.categoryName,
                sample.categoryKind,
                sample.account,
                sample.accountCurrency,
                median
            )
        }.sortedWith(Comparators.SPEND_ORDER)
    }

    /**
     * Prepares the first ledger if none exists, moves month-start and currency values from
     * settings onto the latest ledger, and seeds built-in categories.
     */
    suspend fun ensureDefaultSetup(defaultCurrency: String?) {
        val ledger = ledgerDao.latestLedger()
        // With no ledger and no currency, nothing is created, copied or seeded.
        if (ledger == null && defaultCurrency == null) return
        val ledgerId = if (ledger != null) {
            ledger.id
        } else {
            val main = LedgerEntity(
                id = UUID.randomUUID().toString(),
                name = "",
                currency = defaultCurrency!!,
                monthStartDay = 1,
                createdAt = System.currentTimeMillis(),
                flags = RecordFlags()
            )
            ledgerDao.database.write { insertLedger(main) }
            main.id
        }
        // Records which ledger the settings now belong to.
        settingsDao.writeSettingValue("ledger_id", ledgerId)
        val mainCurrency = settingsDao.readSettingValue("main_currency")
        // A stored currency overrides the ledger's currency only when they differ. The setting is
        // cleared either way.
        if (mainCurrency != null) {
            val existingLedger2 = ledgerDao.latestLedger()
            if (existingLedger2 != null && existingLedger2.currency != mainCurrency) {
                ledgerDao.database.write { updateLedgerCurrency(existingLedger2.id, mainCurrency) }
            }
            settingsDao.writeSettingValue("main_currency", null)
        }

        // An unparseable value gives null, so the ledger is left unchanged, but the setting is
        // still cleared below.
        val monthStartDay = settingsDao.readSettingValue("month_start_day")?.let { LongParser.parseInt(it) }
        if (monthStartDay != null) {
            val latestLedger = ledgerDao.latestLedger()
            if (latestLedger != null && latestLedger.monthStartDay != monthStartDay) {
                ledgerDao.database.write { updateLedgerMonthStartDay(latestLedger.id, monthStartDay) }
            }
        }
        if (settingsDao.readSettingValue("month_start_day") != null) {
            settingsDao.writeSettingValue("month_start_day", null)
        }
        val categoryCount = categoryDao.database.count("SELECT COUNT(*) FROM category WHERE deleted = 0")
        // Seeding runs only when no non-deleted category exists. Ids are "builtin:" plus the key,
        // and the list index becomes the stored position.
        if (categoryCount == 0L) {
            val categories = BuiltinCategories.mapIndexed { index, builtin ->
                CategoryEntity(
                    "builtin:" + builtin.key,
                    builtin.name,
                    builtin.key,
                    null,
                    builtin.icon,
                    builtin.color,
                    index,
                    builtin.kind
                )
            }
            categoryDao.database.write { insertCategories(categories) }
        }
    }
}
