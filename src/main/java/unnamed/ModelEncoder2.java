/*
 * Singleton Encoder; initializing the class registers an IndexedEncoder for EncodedModel with
 * EncoderRegistry, while encode itself throws for every input, null or not.
 */
package unnamed;

public final class ModelEncoder2 implements Encoder {
    public static final ModelEncoder2 INSTANCE = new ModelEncoder2();

    static {
        EncoderRegistry.register(ProviderFactory.pairOf(EncodedModel.class, new IndexedEncoder(1)));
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
