/*
 * Connects a session to a camera control. b stores the session; for a non-null one it passes the
 * control to the surface provider's b and a calls, then hands the session to the control. reset
 * completes any pending V and W requests through o0 with an oo error, then calls the provider's b
 * again.
 */
package unnamed;

public final class CameraControlBinder implements gt3 {
   public final pu cameraControl;
   public final ou3 cameraInfo;
   public mt3 session;
   public final v90 surfaceProvider;

   public CameraControlBinder(pu cameraControl, ou3 cameraInfo, v90 surfaceProvider) {
      this.cameraControl = cameraControl;
      this.cameraInfo = cameraInfo;
      this.surfaceProvider = surfaceProvider;
   }

   @Override
   public final void b(mt3 session) {
      this.session = session;
      if (session != null) {
         v90 provider = this.surfaceProvider;
         pu control = this.cameraControl;
         provider.b(control);
         provider.a(control, this.cameraInfo.d);
         control.a(session, false);
      }
   }

   @Override
   public final void reset() {
      pu control = this.cameraControl;
      synchronized (control.T) {
         ba0 pending = control.V;
         if (pending != null) {
            control.V = null;
            // Each field is cleared under the control.T lock before o0 is called, so a later reset
            // finds nothing left to complete.
            pending.o0(new oo("The camera control has became inactive."));
         }

         ba0 pending1 = control.W;
         if (pending1 != null) {
            control.W = null;
            pending1.o0(new oo("The camera control has became inactive."));
         }
      }

      this.surfaceProvider.b(this.cameraControl);
   }
}
