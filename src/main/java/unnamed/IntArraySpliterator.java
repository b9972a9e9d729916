/*
 * Handles every step with one instance by switching on the final kind byte and casting obj to the
 * type that step expects, so an input of the wrong type for a kind fails with a
 * ClassCastException.
 */
package unnamed;

/**
 * The receipt parser's sequence steps, merged into one Predicate. kind picks the step: the text of
 * an amount match (19, 27), the amount tokens with a decimal or thousands separator (16, 20), the
 * absolute value of a parsed amount (17, 21, 23, 25) and the valid amounts (18, 22, 24, 26).
 */
public final class IntArraySpliterator implements Predicate {
    public final byte kind;

    public IntArraySpliterator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 16:
            case 20: {
                // Plain whole numbers (item counts, store numbers) are not amounts here.
                String token = (String) obj;
                // Either separator is enough, so "1.234" and "12,50" return true while "42"
                // returns false; the token must not be null, since indexOf is called on it.
                return Boolean.valueOf(token.indexOf(',') >= 0 || token.indexOf('.') >= 0);
            }
            case 17:
            case 21:
            case 23:
            case 25:
                // The sign is dropped and the result is boxed again as a Long, so -1250 comes out
                // as 1250.
                return Long.valueOf(Math.abs(((Long) obj).longValue()));
            case 19:
            case 27:
                return ReceiptParser.firstNonEmptyGroup((RegexMatch) obj);
            default:
                // Every kind without a case of its own lands here, 18, 22, 24 and 26 among them,
                // so an unknown kind runs the validity check instead of being rejected.
                return Boolean.valueOf(ReceiptParser.isValidAmount(((Long) obj).longValue()));
        }
    }
}
