/*
 * Singleton encoder whose static block nests ProviderFactory.r and t calls on Message.class, from
 * FieldTag(1) out through tags 2, 3 and 4, and registers the result with EncoderRegistry.g.
 */
package unnamed;

public final class NestedProtoEncoder3 implements Encoder {
    public static final NestedProtoEncoder3 INSTANCE;

    static {
        INSTANCE = new NestedProtoEncoder3();
        EncoderRegistry.g(ProviderFactory.r(Message.class, ProviderFactory.t(ProviderFactory.r(Message.class, ProviderFactory.t(ProviderFactory.r(Message.class, ProviderFactory.t(ProviderFactory.r(Message.class, new FieldTag(1)), 2)), 3)), 4)));
    }

    public final void encode(Object msg, Object ctx) {
        // Both branches throw: throw null for a null message, ClassCastException for anything
        // else.
        if (msg == null) {
            ((EncoderContext) ctx).getClass();
            throw null;
        }
        throw new ClassCastException();
    }
}
