/*
 * A function object holding a brush, two long values and a style from its constructor. Each invoke
 * casts its argument to km1, hands all four with 0.0f and 104 to xs0.X, and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BrushRectDraw implements Function1<Object, Object> {
    public final kr brush;
    public final long topLeft;
    public final long size;
    public final ys0 style;

    public BrushRectDraw(p53 brush, long topLeft, long size, ys0 style) {
        this.brush = brush;
        this.topLeft = topLeft;
        this.size = size;
        this.style = style;
    }

    @Override
    public final Object invoke(Object o) {
        km1 scope = (km1) o;
        // Calls scope.a() first, then draws the captured brush over topLeft and size in style.
        scope.a();
        xs0.X(scope, brush, topLeft, size, 0.0f, style, 104);
        return Unit.INSTANCE;
    }
}
