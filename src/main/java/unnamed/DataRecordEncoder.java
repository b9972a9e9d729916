/*
 * Singleton encoder for DataRecord whose static block registers a descriptor built by nesting
 * indexedField and tagged three times, with tags 1, 2 and 3 from the innermost outward.
 */
package unnamed;

public final class DataRecordEncoder implements Encoder {
    public static final DataRecordEncoder INSTANCE = new DataRecordEncoder();

    static {
        EncoderRegistry.register(ProviderFactory.indexedField(DataRecord.class, EncoderRegistry.tagged(ProviderFactory.indexedField(DataRecord.class, EncoderRegistry.tagged(ProviderFactory.indexedField(DataRecord.class, new IndexTag(1)), 2)), 3)));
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
