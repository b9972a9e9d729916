package unnamed;

public final class ProtoMessageEncoder implements Encoder {
    public static final ProtoMessageEncoder INSTANCE;

    static {
        ProtoMessageEncoder protoMessageEncoder = new ProtoMessageEncoder();

        INSTANCE = protoMessageEncoder;
        // Runs once, when the class is first loaded, and registers the Message descriptor with
        // field tag 1.
        EncoderRegistry.g(ProviderFactory.r(Message.class, new FieldTag(1)));
    }

    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext encoderContext = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
