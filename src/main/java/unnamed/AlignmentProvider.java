/*
 * Exposes, through one getter, the layout axis along which a modifier element is aligned.
 */
package unnamed;

public interface AlignmentProvider extends ModifierElement {
    public abstract LayoutAxis getAlignment();
}
