/*
 * Encoder singleton whose static initializer registers one nested message descriptor with
 * EncoderRegistry when the class is initialized.
 */
package unnamed;

public final class LabelEncoder implements Encoder {
    public static final LabelEncoder INSTANCE = new LabelEncoder();

    static {
        // Built inside out: messageOf wraps FieldTag 1, tagged adds 2, messageOf wraps that,
        // tagged adds 3, and an outer messageOf wraps the whole.
        EncoderRegistry.register(HashUtil.messageOf(Message.class, HashUtil.tagged(HashUtil.messageOf(Message.class, HashUtil.tagged(HashUtil.messageOf(Message.class, new FieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object ctx) {
        if (value == null) {
            EncoderContext context = (EncoderContext) ctx;
            throw null;
        }
        throw new ClassCastException();
    }
}
