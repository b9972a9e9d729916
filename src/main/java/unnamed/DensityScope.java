/*
 * Exposes density and font scale, and resolves start and end corner sizes for a given layout
 * direction.
 */
package unnamed;

public interface DensityScope {
    float getDensity();

    float getFontScale();

    CornerSize resolveStartCorner(LayoutDirectionType layoutDirectionType);

    CornerSize resolveEndCorner(LayoutDirectionType layoutDirectionType);
}
