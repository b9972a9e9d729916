package unnamed;

public final class TimestampEncoder implements Encoder {
    public static final TimestampEncoder INSTANCE = new TimestampEncoder();

    static {
        // The static block registers one message field tagged 1 when the class loads.
        EncoderRegistry.register(HashUtil.messageOf(Message.class, new FieldTag(1)));
    }

    @Override
    public final void encode(Object value, Object ctx) {
        // encode never returns: null gives NullPointerException, any other value
        // ClassCastException.
        if (value == null) {
            EncoderContext context = (EncoderContext) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
