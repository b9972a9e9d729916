/*
 * Singleton value encoder whose static block builds a nested field descriptor. The innermost value
 * is a tag-1 ProtoFieldTagImpl, and each enclosing withTag call adds the next tag, from 2 up to
 * 11. Each level is passed through CommonUtils.annotate with the ProtoFieldTag class before
 * FieldDescriptors.build runs on the outermost. encode never returns normally: a null value ends
 * in a NullPointerException from throw null, and any other value ends in a ClassCastException.
 */
package unnamed;

public final class LargeMessageEncoder implements ValueEncoder {
    /**
     * Static initializers run in textual order, so this instance exists before the descriptor
     * block below runs.
     */
    public static final LargeMessageEncoder INSTANCE = new LargeMessageEncoder();

    static {
        // All ten locals refer to the same ProtoFieldTag class, one for each nesting level.
        Class<ProtoFieldTag> tagClass = ProtoFieldTag.class;
        Class<ProtoFieldTag> tagClass1 = ProtoFieldTag.class;
        Class<ProtoFieldTag> tagClass2 = ProtoFieldTag.class;
        Class<ProtoFieldTag> tagClass3 = ProtoFieldTag.class;
        Class<ProtoFieldTag> tagClass4 = ProtoFieldTag.class;
        Class<ProtoFieldTag> tagClass5 = ProtoFieldTag.class;
        Class<ProtoFieldTag> tagClass6 = ProtoFieldTag.class;
        Class<ProtoFieldTag> tagClass7 = ProtoFieldTag.class;
        Class<ProtoFieldTag> tagClass8 = ProtoFieldTag.class;
        Class<ProtoFieldTag> tagClass9 = ProtoFieldTag.class;
        // The value returned by build is not stored anywhere.
        FieldDescriptors.build(CommonUtils.annotate(ProtoFieldTag.class,
                FieldDescriptors.withTag(CommonUtils.annotate(tagClass9,
                FieldDescriptors.withTag(CommonUtils.annotate(tagClass8,
                FieldDescriptors.withTag(CommonUtils.annotate(tagClass7,
                FieldDescriptors.withTag(CommonUtils.annotate(tagClass6,
                FieldDescriptors.withTag(CommonUtils.annotate(tagClass5,
                FieldDescriptors.withTag(CommonUtils.annotate(tagClass4,
                FieldDescriptors.withTag(CommonUtils.annotate(tagClass3, FieldDescriptors.withTag(CommonUtils.annotate(tagClass2, FieldDescriptors.withTag(CommonUtils.annotate(tagClass1, FieldDescriptors.withTag(CommonUtils.annotate(tagClass, new ProtoFieldTagImpl(1)), 2)), 3)), 4)), 5)), 6)), 7)),
                8)), 9)), 10)), 11)));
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
