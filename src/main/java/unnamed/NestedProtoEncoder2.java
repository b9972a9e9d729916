/*
 * Singleton encoder whose static block nests ProviderFactory.r and t calls on Message.class, from
 * FieldTag(1) out through tags 2 and 3, and registers the result with EncoderRegistry.g.
 */
package unnamed;

public final class NestedProtoEncoder2 implements Encoder {
    public static final NestedProtoEncoder2 INSTANCE;

    static {
        INSTANCE = new NestedProtoEncoder2();
        EncoderRegistry.g(ProviderFactory.r(Message.class, ProviderFactory.t(ProviderFactory.r(Message.class, ProviderFactory.t(ProviderFactory.r(Message.class, new FieldTag(1)), 2)), 3)));
    }

    public final void encode(Object msg, Object ctx) {
        // Both branches throw: throw null for a null message, ClassCastException otherwise.
        if (msg == null) {
            ((EncoderContext) ctx).getClass();
            throw null;
        }
        throw new ClassCastException();
    }
}
