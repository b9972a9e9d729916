/*
 * Resume state for BookManager.selectBook, whose spilled fields keep locals across suspension.
 * invokeSuspend records the result, sets the label's top bit, and re-enters selectBook. It returns
 * COROUTINE_SUSPENDED unchanged and wraps any other value in ResultBox.
 */
package unnamed;

public final class SelectBookContinuation extends BaseTask {
    public String spilledText;
    public BookSession spilledComponent;
    public SelectionItem spilledItem;
    public BookSession spilledOtherComponent;
    public SelectionRecord spilledRecord;
    public Object result;
    public int label;
    public final BookManager owner;

    public SelectBookContinuation(BookManager owner, BaseTask baseTask) {
        super(baseTask);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object object = owner.selectBook(null, this);
        return object == CoroutineMarker.COROUTINE_SUSPENDED ? object : new ResultBox(object);
    }
}
