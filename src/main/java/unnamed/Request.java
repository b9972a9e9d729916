/*
 * Pairs a Bounds with the coroutine continuation waiting on it. Its toString shows the identity
 * hash in hex, the coroutine's label when its context has one, the current bounds and the
 * continuation.
 */
package unnamed;

public final class Request {
    public final Bounds bounds;
    public final ContinuationImpl continuation;

    public Request(Bounds bounds, ContinuationImpl cont) {
        this.bounds = bounds;
        this.continuation = cont;
    }

    @Override
    public final String toString() {
        String str;
        ContinuationImpl continuationImpl = this.continuation;
        LabelElement labelElement = (LabelElement) continuationImpl.context.get(LabelElement.KEY);
        if (labelElement != null) {
            str = labelElement.label;
        } else {
            str = null;
        }
        int hashCode = hashCode();
        Radix.checkRadix(16);
        // Negative hashes keep a minus sign, so -255 becomes -ff rather than a two's-complement
        // form.
        String hexString = Integer.toString(hashCode, 16);
        return "Request@" + hexString + (str != null ? ProviderFactory.concat("[", str, "](") : "(") + "currentBounds()=" + this.bounds.current() + ", continuation=" + continuationImpl + ")";
    }
}
