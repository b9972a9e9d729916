/*
 * Encoder singleton whose static initializer registers one nested field descriptor with
 * EncoderRegistry when the class is initialized.
 */
package unnamed;

public final class EnumEncoder implements Encoder {
    public static final EnumEncoder INSTANCE = new EnumEncoder();

    static {
        // Built inside out: fieldOf wraps ProtoField 1, withTag adds 2, and an outer fieldOf wraps
        // the result.
        EncoderRegistry.register(HashUtil.fieldOf(EncodedValue.class, EncoderRegistry.withTag(HashUtil.fieldOf(EncodedValue.class, new ProtoField(1)), 2)));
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
