/*
 * Singleton encoder whose static block runs once, when the class loads, and registers a nested
 * chain of FieldMarker descriptors through EncoderRegistry.g. It has one more level than the
 * encoders with three.
 */
package unnamed;

public final class LogEventEncoder implements Encoder {

    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    static {
        // The chain is built from the inside out. The innermost descriptor starts from
        // FieldNumber(1), and each outer EncoderRegistry.e wraps the result with the next number:
        // 2, then 3, then 4.
        EncoderRegistry.g(
            ProviderFactory.s(
                FieldMarker.class,
                EncoderRegistry.e(
                    ProviderFactory.s(
                        FieldMarker.class,
                        EncoderRegistry.e(
                            ProviderFactory.s(
                                FieldMarker.class,
                                EncoderRegistry.e(
                                    ProviderFactory.s(
                                        FieldMarker.class,
                                        new FieldNumber(1)
                                    ),
                                    2
                                )
                            ),
                            3
                        )
                    ),
                    4
                )
            )
        );
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // encode accepts no object: null raises NullPointerException, and any other value raises
        // ClassCastException.
        if (obj == null) {
            EncoderContext2 encoderContext2 = (EncoderContext2) obj2;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
