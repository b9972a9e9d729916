/*
 * A BaseTask created from a callback and a Request2; the class adds no behaviour of its own.
 */
package unnamed;

public final class RequestTask extends BaseTask {

    public RequestTask(TaskCallback callback, Request2 request) {
        super(callback, request);
    }
}
