/*
 * Lazily builds a 24 by 24 filled vector icon from three closed subpaths and keeps it in a static
 * field, so later calls return the same object.
 */
package unnamed;

public abstract class LocalCafeIconKt {
    /**
     * Null until the first call to getLocalCafe, then holds the icon that every later call
     * returns.
     */
    public static IconImage cachedLocalCafe;
    public static final long[] emptyLongArray = new long[0];

    /** Builds the icon on first use and caches it. */
    public static final IconImage getLocalCafe() {
        IconImage cached = LocalCafeIconKt.cachedLocalCafe;
        if (cached != null) {
            return cached;
        }
        IconImageBuilder builder = new IconImageBuilder("Filled.LocalCafe", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
        int fillType = PathDefaults.fillType;
        SolidBrush fill = new SolidBrush(ColorPalette.defaultColor);
        PathNodeBuilder path = new PathNodeBuilder((byte) 0);
        // The outer outline runs from (20,3) left to (4,3), down and round to (18,13), up to
        // (18,10), out to (20,10), round to (22,8), up to (22,5), then curves back to the start.
        path.moveTo(20.0F, 3.0F);
        path.lineTo(4.0F, 3.0F);
        path.verticalLineRelative(10.0F);
        path.curveRelative(0.0F, 2.21F, 1.79F, 4.0F, 4.0F, 4.0F);
        path.horizontalLineRelative(6.0F);
        path.curveRelative(2.21F, 0.0F, 4.0F, -1.79F, 4.0F, -4.0F);
        path.verticalLineRelative(-3.0F);
        path.horizontalLineRelative(2.0F);
        path.curveRelative(1.11F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
        path.lineTo(22.0F, 5.0F);
        path.curveRelative(0.0F, -1.11F, -0.89F, -2.0F, -2.0F, -2.0F);
        path.close();
        // The second subpath traces the rectangle from x 18 to 20 and y 5 to 8, which lies inside
        // the outer outline.
        path.moveTo(20.0F, 8.0F);
        path.horizontalLineRelative(-2.0F);
        path.lineTo(18.0F, 5.0F);
        path.horizontalLineRelative(2.0F);
        path.verticalLineRelative(3.0F);
        path.close();
        // The third subpath is a separate bar from (4,19) to (20,21), below the outline.
        path.moveTo(4.0F, 19.0F);
        path.horizontalLineRelative(16.0F);
        path.verticalLineRelative(2.0F);
        path.lineTo(4.0F, 21.0F);
        path.close();
        IconImageBuilder.addPath(builder, path.nodes, fill);
        return LocalCafeIconKt.cachedLocalCafe = builder.build();
    }
}
