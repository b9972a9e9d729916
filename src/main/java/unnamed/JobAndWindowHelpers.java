/*
 * Thin static wrappers, each setting one option on a JobInfo.Builder, a StaticLayout.Builder or
 * WindowManager.LayoutParams.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.StaticLayout;
import android.view.WindowManager;

public abstract class JobAndWindowHelpers {
   public static void applyImportantWhileForeground(JobInfo.Builder b) {
      b.setImportantWhileForeground(true);
   }

   public static void applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest wrap) {
      builder.setRequiredNetwork(wrap);
   }

   public static void applyLineSpacingFallbacks(StaticLayout.Builder b) {
      b.setUseLineSpacingFromFallbacks(true);
   }

   public static void enableShortEdgesCutout(WindowManager.LayoutParams lp) {
      // 1 is the short-edges display cutout mode of LayoutParams.
      lp.layoutInDisplayCutoutMode = 1;
   }

   public static void applyRequiredNetworkAlt(JobInfo.Builder b, NetworkRequest wrap) {
      b.setRequiredNetwork(wrap);
   }

   public static void enableAlwaysCutout(WindowManager.LayoutParams lp) {
      // 3 is the always display cutout mode.
      lp.layoutInDisplayCutoutMode = 3;
   }
}
