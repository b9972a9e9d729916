/*
 * Text span that draws with a brush's shader at a fixed alpha; the shader is built lazily on the
 * first draw and reused for later draws.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class GradientTextStyle extends CharacterStyle implements UpdateAppearance {
    public final float alpha;
    public final GradientBrush brush;
    public final LazyValue shaderLazy;
    public final ColorState sizeState;

    public GradientTextStyle(GradientBrush brush, float f) {
        this.brush = brush;
        this.alpha = f;
        this.sizeState = StateFactory.createState(new SizeValue(9205357640488583168L));
        this.shaderLazy = LazyUtil.lazy(new LazyInitializer(this, (byte) 12));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The alpha is applied on every draw, before the shader is set.
        TextPaintUtil.setAlpha(textPaint, this.alpha);
        textPaint.setShader((Shader) this.shaderLazy.getValue());
    }
}
