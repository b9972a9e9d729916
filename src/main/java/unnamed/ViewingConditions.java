/*
 * Holds the parameters of a color appearance model's viewing conditions and builds one DEFAULT set
 * at class load. The static block starts from a mid-gray luminance and a white point, then derives
 * the degree of adaptation, per-channel adaptation factors, a luminance-level factor, background
 * terms and a compressed white response, and passes them to the constructor.
 */
package unnamed;

public final class ViewingConditions {
   public final float adaptingLuminance;
   public final float surround;
   public final float nBb;
   public final float nCb;
   public final float lightness;
   public static final ViewingConditions DEFAULT;
   public final float flareFactor;
   public final float fl4;
   public final float discounting;
   public final float zParam;
   public final float[] rgbFactors;

   public ViewingConditions(float adaptingLuminance, float surround, float nBb, float nCb, float discounting, float lightness, float[] rgbFactors, float flareFactor, float fl4, float zParam) {
      this.adaptingLuminance = adaptingLuminance;
      this.surround = surround;
      this.nBb = nBb;
      this.nCb = nCb;
      this.discounting = discounting;
      this.lightness = lightness;
      this.rgbFactors = rgbFactors;
      this.flareFactor = flareFactor;
      this.fl4 = fl4;
      this.zParam = zParam;
   }

   static {
      // The adapting luminance is scaled from ColorMath.midGrayLuminance().
      float luminance = (float)(ColorMath.midGrayLuminance() * 63.66197723675813 / 100.0);
      float[] white = ColorMath.WHITE_POINT;
      float whiteX = white[0];
      float[][] matrix = ColorMath.RGB_MATRIX;
      float[] row0 = matrix[0];
      float partR = row0[0] * whiteX;
      float whiteY = white[1];
      partR = row0[1] * whiteY + partR;
      float whiteZ = white[2];
      // rW, gW and bW are the rows of RGB_MATRIX applied to the white point, giving the white's
      // response on each channel.
      float rW = row0[2] * whiteZ + partR;
      float[] row1 = matrix[1];
      float partG = row1[0] * whiteX;
      partG = row1[1] * whiteY + partG;
      float gW = row1[2] * whiteZ + partG;
      float[] row2 = matrix[2];
      float partB = whiteX * row2[0];
      partB = whiteY * row2[1] + partB;
      float bW = whiteZ * row2[2] + partB;
      // Degree of adaptation, clamped to [0, 1]
      float degree = (1.0F - (float)Math.exp((-luminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
      double degreeValue = degree;
      if (degreeValue > 1.0) {
         degree = 1.0F;
      } else if (degreeValue < 0.0) {
         degree = 0.0F;
      }

      // Each channel blends 100 over its white response with 1 by the degree: degree 1 gives
      // 100/rW, degree 0 gives 1.
      float[] rgbD = new float[]{100.0F / rW * degree + 1.0F - degree, 100.0F / gW * degree + 1.0F - degree, 100.0F / bW * degree + 1.0F - degree};
      float k = 1.0F / (5.0F * luminance + 1.0F);
      float k4 = k * k * k * k;
      float k4F = 1.0F - k4;
      // fl mixes a cube-root term and the luminance itself, weighted by k to the fourth power.
      float fl = 0.1F * k4F * k4F * (float)Math.cbrt(luminance * 5.0) + k4 * luminance;
      // n is the mid-gray luminance relative to the white's Y; z and nbb below both follow from
      // it.
      float n = ColorMath.midGrayLuminance() / white[1];
      double nValue = n;
      float z = (float)Math.sqrt(nValue) + 1.48F;
      float nbb = 0.725F / (float)Math.pow(nValue, 0.2);
      float[] rgbAFactors = new float[]{(float)Math.pow(rgbD[0] * fl * rW / 100.0, 0.42),
            (float)Math.pow(rgbD[1] * fl * gW / 100.0, 0.42), (float)Math.pow(rgbD[2] * fl * bW / 100.0, 0.42)};
      float factorR = rgbAFactors[0];
      float factorG = rgbAFactors[1];
      float factorB = rgbAFactors[2];
      // Each response is compressed by x*400/(x+27.13), so large x approaches 400.
      float[] rgbA = new float[]{factorR * 400.0F / (factorR + 27.13F), factorG * 400.0F / (factorG + 27.13F), 400.0F * factorB / (factorB + 27.13F)};
      float weighted = rgbA[0] * 2.0F + rgbA[1];
      float aw = (rgbA[2] * 0.05F + weighted) * nbb;
      // DEFAULT stores n in adaptingLuminance, the weighted white sum in surround, nbb in both nBb
      // and nCb, rgbD in rgbFactors, fl in flareFactor and fl to the quarter power in fl4.
      DEFAULT = new ViewingConditions(n, aw, nbb, nbb, 0.69F, 1.0F, rgbD, fl, (float)Math.pow(fl, 0.25), z);
   }
}
