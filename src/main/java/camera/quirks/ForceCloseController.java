/*
 * Keeps three mutable flags that callers set directly, and uses them to decide whether deferrable
 * surfaces must be force-closed and to release them.
 */
package camera.quirks;

import app.util2.AppUtils;

import camera.config.Releasable;

import java.util.ArrayList;
import java.util.Iterator;

public final class ForceCloseController {
   public boolean forceCloseEnabled;
   public boolean deferrableSurfaceFlag;
   public boolean flashQuirkFlag;

   public boolean isForceCloseNeeded() {
      boolean anyQuirk;
      if (!this.flashQuirkFlag && !this.deferrableSurfaceFlag) {
         anyQuirk = false;
      } else {
         anyQuirk = true;
      }

      // True requires forceCloseEnabled plus at least one quirk flag. For example, flash and
      // enabled both true gives true, but enabled alone gives false.
      if (anyQuirk && this.forceCloseEnabled) {
         return true;
      } else {
         return false;
      }
   }

   public void forceCloseSurfaces(ArrayList releasables) {
      // This test is looser than the one in isForceCloseNeeded: any single flag, even
      // forceCloseEnabled alone, releases every surface and logs once. A null list does nothing.
      if ((this.forceCloseEnabled || this.deferrableSurfaceFlag || this.flashQuirkFlag) && releasables != null) {
         Iterator it = releasables.iterator();

         while (it.hasNext()) {
            ((Releasable) it.next()).release();
         }

         AppUtils.logDebug("ForceCloseDeferrableSurface", "deferrableSurface closed");
      }
   }
}
