package unnamed;

public final class ModelEncoder implements Encoder {
    public static final ModelEncoder INSTANCE = new ModelEncoder();

    static {
        // Read from the inside out: the innermost messageOf wraps FieldTag 1, and each enclosing
        // tagged and messageOf pair adds the next number. That makes twelve messageOf levels and
        // eleven tagged calls numbered 2 to 12, with tag 12 on the outermost level. Changing a
        // number here changes the registered descriptor.
        EncoderRegistry.register(
                HashUtil.messageOf(Message.class, HashUtil.tagged(
                HashUtil.messageOf(Message.class, HashUtil.tagged(
                HashUtil.messageOf(Message.class, HashUtil.tagged(
                HashUtil.messageOf(Message.class, HashUtil.tagged(
                HashUtil.messageOf(Message.class, HashUtil.tagged(
                HashUtil.messageOf(Message.class, HashUtil.tagged(
                HashUtil.messageOf(Message.class, HashUtil.tagged(
                HashUtil.messageOf(Message.class, HashUtil.tagged(
                HashUtil.messageOf(Message.class, HashUtil.tagged(
                HashUtil.messageOf(Message.class, HashUtil.tagged(
                HashUtil.messageOf(Message.class, HashUtil.tagged(
                HashUtil.messageOf(Message.class, new FieldTag(1)),
                2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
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
