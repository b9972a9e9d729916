package unnamed;

public final class MessageEncoder implements ValueEncoder {
    public static final MessageEncoder INSTANCE = new MessageEncoder();

    static {
        Class<EncodedMessage> messageType = EncodedMessage.class;

        // Registers a nested definition for EncodedMessage: FieldTag 1 innermost, wrapped with tag
        // 2, then tag 3.
        EncoderRegistry.register(
            ProviderFactory.define(
                messageType,
                ProviderFactory.tagged(
                    ProviderFactory.define(
                        messageType,
                        ProviderFactory.tagged(
                            ProviderFactory.define(messageType, new FieldTag(1)),
                            2
                        )
                    ),
                    3
                )
            )
        );
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
