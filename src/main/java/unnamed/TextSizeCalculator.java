/*
 * Derives layout constraints whose minimum height fits a given number of text lines. The first
 * call measures one-line and two-line sample paragraphs and caches the one-line height and the
 * extra height a second line adds; later calls reuse these values. Width bounds and maximum height
 * pass through unchanged, and only the minimum height is replaced.
 */
package unnamed;

public final class TextSizeCalculator {
   /**
    * NaN until the first measurement; while either cached value is still NaN, computeSize measures
    * again.
    */
   public float cachedSlope;
   public static TextSizeCalculator instance;
   public float cachedIntercept;
   public final TextStyleSpec typeface;
   public final FontResolver resolver;
   public final DensityInfo fontLoader;
   public final TextStyleSpec textStyle;
   public final LayoutDirection layoutDirection;

   public final long computeSize(int lines, long constraints) {
      float intercept = this.cachedIntercept;
      float slope = this.cachedSlope;
      boolean missing = Float.isNaN(intercept);
      int height = 0;
      if(missing || Float.isNaN(slope)) {
         // Measure one and two lines of sample text to derive the height per line
         String oneLine = SampleText.ONE_LINE;
         TextStyleSpec style = this.typeface;
         DefaultFormat none = DefaultFormat.NONE;
         ParagraphSpec first = new ParagraphSpec(oneLine, style, none, none, this.resolver, this.fontLoader, false);
         long firstConstraints = ConstraintsFactory.create(0, 0, 0, 0, 15);
         MeasuredParagraph firstParagraph = new MeasuredParagraph(first, 1, 1, firstConstraints);
         String twoLines = SampleText.TWO_LINES;
         ParagraphSpec second = new ParagraphSpec(twoLines, style, none, none, this.resolver, this.fontLoader, true);
         long secondConstraints = ConstraintsFactory.create(0, 0, 0, 0, 15);
         float twoLineHeight = new MeasuredParagraph(second, 2, 1, secondConstraints).height;
         intercept = firstParagraph.height;
         // Example: a one-line height of 20 and a two-line height of 38 give intercept 20 and
         // slope 18.
         slope = twoLineHeight - intercept;
         this.cachedIntercept = intercept;
         this.cachedSlope = slope;
      }

      if(lines != 1) {
         // For 3 lines that is round(18*2+20) = 56, capped at the maximum height; a negative
         // result, as for -1 lines, leaves 0.
         int rounded = Math.round(slope * (lines - 1) + intercept);
         if(rounded >= 0) {
            height = rounded;
         }

         int limit = ConstraintValues.maxHeight(constraints);
         if(height > limit) {
            height = limit;
         }
      } else {
         // Exactly one line keeps the incoming minimum height instead of a measured one.
         height = ConstraintValues.minHeight(constraints);
      }

      int maxHeight = ConstraintValues.maxHeight(constraints);
      return ConstraintsFactory.of(ConstraintValues.minWidth(constraints), ConstraintValues.maxWidth(constraints), height, maxHeight);
   }

   public TextSizeCalculator(LayoutDirection layoutDirection, TextStyleSpec textStyle, DensityInfo fontLoader, FontResolver resolver) {
      this.layoutDirection = layoutDirection;
      this.textStyle = textStyle;
      this.fontLoader = fontLoader;
      this.resolver = resolver;
      // The sample paragraphs are measured with this style, resolved from textStyle for the layout
      // direction.
      this.typeface = StyleUtils.resolveDefaults(textStyle, layoutDirection);
      this.cachedSlope = Float.NaN;
      this.cachedIntercept = Float.NaN;
   }
}
