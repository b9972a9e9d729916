/*
 * Builds the budget screen's composable pieces as function objects whose kind byte picks what they
 * draw or do. The UI pieces only write state boxes (offset, editMode, editing, amounts, hidden)
 * and hand values to callbacks. The save predicates launch a coroutine that calls saveBudget per
 * category and then resets the screen's selected box. saveBudget keeps monthly budgets as rows
 * valid from one month onward, and it ends an earlier budget instead of editing it.
 */
package unnamed

import com.hermansenlabs.saldo.R
import kotlinx.coroutines.launch
import java.util.UUID

/** The budget dialogs' fixed parts: the suggestions dialog's title, and an amount field. */
object BudgetComposables {
    @JvmField val dialogTitle = ComposableSingletons.text(R.string.budget_suggestions)

    /** The amount field of text; marked in error while the amount does not parse. */
    @JvmStatic fun amountField(text: MutableStateBox<Any?>, valid: Boolean, composer: Composer) =
        TextFields.outlined(text.value as String, StateSetterAction { text.value = it }, null, true, null, Strings.get(R.string.label_amount, composer),
            null, null, !valid, null, null, null, true, 1, 1, null, null, composer, 0, 0, 0)
}

/**
 * The amount dialog's parts: kind 0 its confirm button, enabled for a valid amount, which hands
 * the amount to onConfirm; kind 1 its amount field.
 */
class CurrencyBlock private constructor(
    @JvmField val first: Any?,
    @JvmField val amount: Long?,
    @JvmField val valid: Boolean,
    @JvmField val text: MutableStateBox<Any?>?,
    @JvmField val kind: Byte,
) : ContinuationBlock {
    /**
     * Keeps the callback in first and leaves text null. This form therefore pairs only with kind
     * 0, since kind 1 reads text.
     */
    constructor(onConfirm: (Any?) -> Any?, amount: Long?, valid: Boolean, kind: Byte) : this(onConfirm, amount, valid, null, kind)
    constructor(currency: String, valid: Boolean, text: MutableStateBox<Any?>) : this(currency, null, valid, text, 1)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        if (kind.toInt() == 0) {
            // The click passes the amount captured at construction, which may be null, to the
            // callback. The button is disabled while valid is false.
            Buttons.text(action { (first as (Any?) -> Any?).invoke(amount) }, null, valid, null, null, null, ButtonLabelContent(Strings.get(R.string.action_save, c), 0), c, 0, 0)
        } else {
            BudgetComposables.amountField(text!!, valid, c)
        }
        return Unit
    }
}

/** The budget's top bar buttons: kind 3 the month before, kind 0 the month after (offset from the current month). */
open class OffsetLambda(@JvmField val offset: MutableStateBox<Any?>, @JvmField val kind: Byte) : ContinuationBlock {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // Only kind 3 goes back; every other kind, not only 0, moves forward.
        val back = kind.toInt() == 3
        val icon = IconVector.named(if (back) "AutoMirrored.Filled.KeyboardArrowLeft" else "AutoMirrored.Filled.KeyboardArrowRight")
        val label = Strings.get(if (back) R.string.budget_previous_month else R.string.budget_next_month, c)
        // offset must hold a Long. From 0, a back click makes it -1 and a forward click makes it
        // 1.
        ImportButton.iconButton(action { offset.value = (offset.value as Long) + if (back) -1 else 1 }, null, true, null,
            composableOf { ImportButton.icon(icon, label, null, 0L, it, 0, 4) }, c, 0, 0)
        return Unit
    }
}

/** The month after, under the name the top bar's actions give it. */
class OffsetActionLambda(offset: MutableStateBox<Any?>, kind: Byte) : OffsetLambda(offset, kind)

/**
 * The budget list's header (an item): kind 0 the month's budgets against the spending on them,
 * kind 1 that no budget is set; both offer the suggestions (edit mode).
 */
class SummaryHeaderLambda(
    @JvmField val budget: Long,
    @JvmField val spent: Long,
    @JvmField val currency: String?,
    @JvmField val editMode: MutableStateBox<Any?>,
    @JvmField val kind: Byte,
) : Function3<Any?, Any?, Any?, Any?> {
    constructor(editMode: MutableStateBox<Any?>, kind: Byte) : this(0L, 0L, null, editMode, kind)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        emitNode(c, SizeModifiers.fillWidth(Modifier, 1f), ColumnMeasurePolicy(Arrangements.COLUMN_DEFAULT, Alignments.COLUMN_HORIZONTAL)) {
            // The fixed group key wraps only the kind-dependent texts. The suggestions button
            // after the group is emitted for both kinds.
            c.startReplaceGroup(-1563101517)
            if (kind.toInt() == 0) {
                val style = (c.consume(TextStylesLocal.local) as TextStyles).titleText
                plainText(Strings.format(R.string.budget_spent_of, arrayOf(UiFormatter.formatAmount(-spent, currency, c), UiFormatter.formatAmount(budget, currency, c)), c), c, style)
                // Spending arrives negative. Budget 50000 with spent -32000 shows 32000 of 50000
                // and leaves 18000. Spent -60000 gives left -10000, which is shown as 10000 over.
                val left = budget + spent
                plainText(if (left >= 0) Strings.format(R.string.budget_left, arrayOf(UiFormatter.formatAmount(left, currency, c)), c)
                    else Strings.format(R.string.budget_over, arrayOf(UiFormatter.formatAmount(-left, currency, c)), c), c)
            } else {
                plainText(Strings.get(R.string.overview_no_budget_yet, c), c)
            }
            c.end(false)
            Buttons.outlined(action { editMode.value = true }, null, true, null, null, null, ButtonLabelContent(Strings.get(R.string.budget_suggestions, c), 0), c, 0, 0)
        }
        return Unit
    }
}

/** The budget list's fixed items: the heading of the categories without a budget, and the space below the list. */
object BudgetListSingletons {
    /**
     * Built once with a fixed key and shared wherever the heading is shown.
     */
    @JvmField val separatorItem = ComposableLambda(-1116379092, false, object : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            val c = composer as Composer
            plainText(Strings.get(R.string.budget_without, c), c, (c.consume(TextStylesLocal.local) as TextStyles).labelText)
            return Unit
        }
    })
    @JvmField val trailingItem = OverviewSpacers.bottomSpacer
}

/**
 * The suggestions dialog's confirm button (kind 3): it hands the suggestions, with the amounts as
 * edited, to onConfirm.
 */
class SuggestionLambda(@JvmField val suggestions: List<*>, @JvmField val onConfirm: (Any?) -> Any?, @JvmField val kind: Byte) : ContinuationBlock {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // Disabled when there are no suggestions. A click hands over the list captured at
        // construction.
        Buttons.text(action { onConfirm.invoke(suggestions) }, null, suggestions.isNotEmpty(), null, null, null,
            ButtonLabelContent(Strings.get(R.string.action_save, c), 0), c, 0, 0)
        return Unit
    }
}

/**
 * The suggestions dialog's body: the months the suggestions come from, then a row per suggestion
 * still shown, with its amount (and the budget it replaces); a click on the amount edits it, and
 * a button leaves the category out.
 */
class ModelLambda(
    @JvmField val suggestions: List<*>,
    @JvmField val months: List<*>,
    @JvmField val hidden: MutableStateBox<Any?>,
    @JvmField val currentBudgets: Map<*, *>,
    @JvmField val amounts: MutableStateBox<Any?>,
    @JvmField val currency: String,
    @JvmField val editing: MutableStateBox<Any?>,
    @JvmField val adjusted: List<*>,
) : ContinuationBlock {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        emitNode(c, null, ColumnMeasurePolicy(SpacedArrangement(8f, null), Alignments.COLUMN_HORIZONTAL)) {
            // Each month must be a String; the formatted names are joined with ", ".
            val from = months.joinToString(", ") { UiFormatter.formatMonthName(it as String, c, 0) }
            plainText(Strings.format(R.string.budget_suggestions_from, arrayOf(from), c), c)
            c.startReplaceGroup(-1116379091)
            // The empty note checks suggestions, while the rows below come from adjusted.
            if (suggestions.isEmpty()) plainText(Strings.get(R.string.budget_no_suggestions, c), c)
            c.end(false)
            for (item in adjusted) {
                val suggestion = item as BudgetSuggestion
                // Keyed by category id, so rows are told apart by category rather than by position
                // when earlier ones are hidden.
                c.startMovableGroup(-1116379090, suggestion.categoryId)
                emitNode(c, null, PageContent(Arrangements.ROW_DEFAULT, Alignments.ROW_VERTICAL)) {
                    plainText(UiFormatter.resolveCategoryLabel(suggestion.builtinKey, suggestion.name, c), c)
                    // The existing budget is shown only when currentBudgets has a Long for the
                    // category.
                    val current = currentBudgets[suggestion.categoryId] as Long?
                    c.startReplaceGroup(-1116379089)
                    if (current != null) plainText(UiFormatter.formatAmount(current, currency, c), c)
                    c.end(false)
                    // Opens the editor for this suggestion; ApplyAmountLambda clears editing
                    // again.
                    Buttons.text(action { editing.value = suggestion }, null, true, null, null, null,
                        ButtonLabelContent(UiFormatter.formatAmount(suggestion.amount, currency, c), 0), c, 0, 0)
                    // hidden must hold a Set. Adding a category already in it leaves the set as it
                    // is.
                    ImportButton.iconButton(action { hidden.value = (hidden.value as Set<*>) + suggestion.categoryId }, null, true, null,
                        composableOf { ImportButton.icon(IconVector.named("Filled.Close"), Strings.get(R.string.budget_leave_out, it), null, 0L, it, 0, 4) }, c, 0, 0)
                }
                c.endMovableGroup()
            }
        }
        return Unit
    }
}

/** The amount editor's confirm (kind 1): the suggestion's category gets the amount, and the editor closes. */
class ApplyAmountLambda(
    @JvmField val suggestion: BudgetSuggestion,
    @JvmField val amounts: MutableStateBox<Any?>,
    @JvmField val hidden: MutableStateBox<Any?>,
    @JvmField val editing: MutableStateBox<Any?>,
    @JvmField val kind: Byte,
) : Predicate {
    override fun apply(arg: Any?): Any? {
        // amounts must hold a Map. The new amount replaces any earlier one for the category: food
        // at 40000, edited to 45000, keeps only 45000.
        amounts.value = (amounts.value as Map<*, *>) + (suggestion.categoryId to arg as Long)
        editing.value = null
        return Unit
    }
}

/**
 * Saves a month's budgets: kind 1 the amount of one category (row) from the month on, none removes
 * it from the month on, then closes the dialog (selected); kind 3 the suggestions given, then
 * leaves edit mode (selected).
 */
class SaveBudgetLambda(
    @JvmField val scope: CoroutineScope,
    @JvmField val repo: FinanceRepository,
    @JvmField val row: BudgetRow?,
    @JvmField val month: String,
    @JvmField val currency: String,
    @JvmField val selected: MutableStateBox<Any?>,
    @JvmField val kind: Byte,
) : Predicate {
    override fun apply(arg: Any?): Any? {
        // Returns at once. selected changes only after every save in the coroutine has finished,
        // and not at all if one of them throws.
        scope.launch {
            if (kind.toInt() == 1) {
                // Kind 1 needs row. A null amount only ends the category's budget from month on.
                saveBudget(repo, row!!.categoryId, arg as Long?, month, currency)
                selected.value = null
            } else {
                // Any kind other than 1 treats arg as the list of suggestions.
                for (suggestion in arg as List<*>) {
                    suggestion as BudgetSuggestion
                    saveBudget(repo, suggestion.categoryId, suggestion.amount, month, currency)
                }
                selected.value = false
            }
        }
        return Unit
    }
}

/** The suggestions' save, under the name the screen gives it. */
class SaveSuggestionsLambda(scope: CoroutineScope, repo: FinanceRepository, currency: String, month: String, editMode: MutableStateBox<Any?>, kind: Byte) :
    Predicate by SaveBudgetLambda(scope, repo, null, month, currency, editMode, kind)

/**
 * A category's monthly budget from month on: the budget that starts in month is replaced, one
 * that started before ends the month before; amount null leaves none.
 */
fun saveBudget(repo: FinanceRepository, categoryId: String?, amount: Long?, month: String, currency: String) {
    val now = System.currentTimeMillis()
    /**
     * month must be in yyyy-MM form, or parse throws. before is the month preceding it in the same
     * form, so the first month of a year gives the last month of the year before.
     */
    val before = java.time.YearMonth.parse(month).minusMonths(1).toString()
    /**
     * The three statements run inside one write call. First, the budget starting exactly at month
     * is marked deleted. IS rather than = lets a null categoryId match rows whose category_id is
     * null.
     */
    repo.database.write { db ->
        db.execute("UPDATE budget SET deleted = 1, updated_at = ?, dirty = 1 WHERE deleted = 0 AND period = 'MONTH' AND category_id IS ? AND valid_from = ?",
            arrayOf(now, categoryId, month))
        // Ends a budget that began earlier and still runs at month by setting its valid_to to
        // before. The yyyy-MM strings compare correctly as text. Budgets that start after month
        // are left alone.
        db.execute("UPDATE budget SET valid_to = ?, updated_at = ?, dirty = 1 WHERE deleted = 0 AND period = 'MONTH' AND category_id IS ? AND valid_from < ? " +
            "AND (valid_to IS NULL OR valid_to >= ?)", arrayOf(before, now, categoryId, month, month))
        // With a null amount only the two updates run, so no budget covers month until a later one
        // starts.
        if (amount != null) {
            // valid_to NULL leaves the new budget open-ended, and every save gets a fresh random
            // id.
            db.execute("INSERT INTO budget (id, category_id, period, amount, currency, valid_from, valid_to, updated_at) VALUES (?, ?, 'MONTH', ?, ?, ?, NULL, ?)",
                arrayOf(UUID.randomUUID().toString(), categoryId, amount, currency, month, now))
        }
    }
}
