/*
 * Puts one of two lookup types behind LookupSource and SourceProvider. Variant 0 means the target
 * is a PrimaryLookup, and any other byte means a FallbackLookup. Both methods cast the same
 * target, so a variant that does not fit the target raises ClassCastException on first use.
 */
package unnamed;

public final class DelegatingProvider implements LookupSource, SourceProvider {
    public final byte variant;
    public final Object target;

    public DelegatingProvider(Object obj, byte b) {
        this.variant = b;
        this.target = obj;
    }

    @Override
    public final Object b(String str, Predicate predicate, BaseTask completion) {
        byte b = this.variant;
        Object obj = this.target;

        switch(b) {
            case 0: {
                // The query string, predicate and continuation pass through unchanged, and the
                // delegate's result is returned as is.
                return ((PrimaryLookup) obj).b(str, predicate, completion);
            }
            default: {
                return ((FallbackLookup) obj).b(str, predicate, completion);
            }
        }
    }

    @Override
    public final SourceInfo c() {
        byte b = this.variant;
        Object obj = this.target;
        switch(b) {
            case 0: {
                return ((PrimaryLookup) obj).a;
            }
            default: {
                return ((FallbackLookup) obj).a;
            }
        }
    }
}
