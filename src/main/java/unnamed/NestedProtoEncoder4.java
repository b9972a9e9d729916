/*
 * Singleton encoder whose static block nests ProviderFactory.r and t calls on Message.class, from
 * FieldTag(1) out through tags 2, 3 and 4, and passes the built chain to EncoderRegistry.g.
 */
package unnamed;

public final class NestedProtoEncoder4 implements Encoder {
    public static final NestedProtoEncoder4 INSTANCE;

    static {
        INSTANCE = new NestedProtoEncoder4();
        EncoderRegistry.g(ProviderFactory.r(Message.class, ProviderFactory.t(ProviderFactory.r(Message.class, ProviderFactory.t(ProviderFactory.r(Message.class, ProviderFactory.t(ProviderFactory.r(Message.class, new FieldTag(1)), 2)), 3)), 4)));
    }

    public final void encode(Object obj, Object obj2) {
        // Both branches throw: throw null for a null first argument, ClassCastException for any
        // other value.
        if (obj == null) {
            EncoderContext encoderContext = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
