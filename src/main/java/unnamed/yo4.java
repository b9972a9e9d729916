package unnamed;

public final class yo4 implements Encoder {
    public static final yo4 a = new yo4();

    static {
        // Runs once when the class loads, after a has already been assigned.
        ee4.g(vi0.r(m74.class, vi0.t(vi0.r(m74.class, vi0.t(vi0.r(m74.class, new v64(1)), 2)), 3)));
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
