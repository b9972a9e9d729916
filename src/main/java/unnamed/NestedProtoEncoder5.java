/*
 * Singleton encoder whose static block nests ProviderFactory.r and t calls on Message.class, from
 * FieldTag(1) out through tags 2, 3, 4 and 5, and registers the result with EncoderRegistry.g.
 */
package unnamed;

public final class NestedProtoEncoder5 implements Encoder {
    public static final NestedProtoEncoder5 INSTANCE;

    static {
        INSTANCE = new NestedProtoEncoder5();
        EncoderRegistry.g(ProviderFactory.r(Message.class, ProviderFactory.t(ProviderFactory.r(Message.class, ProviderFactory.t(ProviderFactory.r(Message.class, ProviderFactory.t(ProviderFactory.r(Message.class, ProviderFactory.t(ProviderFactory.r(Message.class, new FieldTag(1)), 2)), 3)), 4)), 5)));
    }

    public final void encode(Object msg, Object ctx) {
        // Both branches throw: throw null for a null message, ClassCastException for any other
        // value.
        if (msg == null) {
            ((EncoderContext) ctx).getClass();
            throw null;
        }
        throw new ClassCastException();
    }
}
