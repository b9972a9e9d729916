package unnamed;

public final class yn4 implements Encoder {
    public static final yn4 a = new yn4();

    static {
        // Runs once when the class loads, after a has been assigned.
        ee4.g(vi0.s(i94.class, ee4.e(vi0.s(i94.class, new r84(1)), 2)));
    }

    @Override
    public final void encode(Object o, Object o2) {
        // Encoding is not supported; only the argument types are checked.
        if (o == null) {
            EncoderContext context = (EncoderContext) o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
