/*
 * Encoder singleton whose static initializer registers one nested field descriptor with
 * EncoderRegistry once, when the class is first initialized.
 */
package unnamed;

public final class BooleanEncoder implements Encoder {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    static {
        // The descriptor is built inside out: fieldOf wraps ProtoField 1, withTag adds 2, fieldOf
        // wraps that, withTag adds 3, and an outer fieldOf wraps the whole.
        EncoderRegistry.register(HashUtil.fieldOf(EncodedValue.class, EncoderRegistry.withTag(HashUtil.fieldOf(EncodedValue.class, EncoderRegistry.withTag(HashUtil.fieldOf(EncodedValue.class, new ProtoField(1)), 2)), 3)));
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
