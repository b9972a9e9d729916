package unnamed;

public abstract class yp0 {
    /**
     * Field a is assigned before the static block reads ds3.U.
     */
    public static final km0 a = km0.V;

    static {
        // Reading the field forces ds3 to be initialized.
        int i = ds3.U;
    }
}
