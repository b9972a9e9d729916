/*
 * Immutable wrapper holding a single ElementSource given at construction.
 */
package unnamed;

public final class ElementHolder {
    public final ElementSource element;

    public ElementHolder(ElementSource element) {
        this.element = element;
    }
}
