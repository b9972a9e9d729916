/*
 * Provides a shared singleton Encoder. Its static initializer also calls EncoderRegistry.build
 * with a ProtoFieldAnnotation-based descriptor, built by nested calls that apply tags 1, 2 and 3.
 */
package unnamed;

public final class ThrowingEncoder2 implements Encoder {
    public static final ThrowingEncoder2 instance;

    static {
        instance = new ThrowingEncoder2();
        EncoderRegistry.build(ProviderFactory.withClass(ProtoFieldAnnotation.class, EncoderRegistry.withTag(ProviderFactory.withClass(ProtoFieldAnnotation.class, EncoderRegistry.withTag(ProviderFactory.withClass(ProtoFieldAnnotation.class, new ProtoFieldTag(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if(value == null) {
            EncoderContext encoderContext = (EncoderContext)context;
            throw null;
        }
        throw new ClassCastException();
    }
}
