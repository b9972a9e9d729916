/*
 * Singleton value encoder whose static block builds a descriptor from a tag-1 ProtoFieldTagImpl
 * wrapped with tag 2, without storing the result. encode never returns normally: null input throws
 * NullPointerException, and any other input throws ClassCastException.
 */
package unnamed;

public final class SmallMessageEncoder implements ValueEncoder {
    public static final SmallMessageEncoder INSTANCE = new SmallMessageEncoder();

    static {
        Class<ProtoFieldTag> tagClass = ProtoFieldTag.class;
        FieldDescriptors.build(CommonUtils.annotate(ProtoFieldTag.class, FieldDescriptors.withTag(CommonUtils.annotate(tagClass, new ProtoFieldTagImpl(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            EncoderContext context = (EncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
