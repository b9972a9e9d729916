/*
 * Singleton encoder for Message; its static block registers with EncoderRegistry a field
 * descriptor nested three levels deep, carrying FieldTag 1 innermost and tags 2 and 3 around it.
 */
package unnamed;

public final class MessageEncoder implements Encoder {
    public static final MessageEncoder INSTANCE = new MessageEncoder();

    static {
        EncoderRegistry.register(ProviderFactory.field(Message.class, ProviderFactory.tagged(ProviderFactory.field(Message.class, ProviderFactory.tagged(ProviderFactory.field(Message.class, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object writer) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) writer;
            throw null;
        }
        throw new ClassCastException();
    }
}
