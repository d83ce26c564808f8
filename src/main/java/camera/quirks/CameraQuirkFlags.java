/*
 * Computes two quirk booleans once, at construction, and what they mean depends on variant.
 * Variant 1 checks CaptureIntentPreviewQuirk and ImageCaptureFailedForVideoSnapshotQuirk in the
 * given Quirks. Any other variant checks ImageCaptureFailWithAutoFlashQuirk there and
 * CrashWhenTakingPhotoWithAutoFlashAEModeQuirk in the global registry.
 */
package camera.quirks;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import camera.devicequirks.QuirkRegistry;

import camera.compat.Quirks;

import java.util.Iterator;

public final class CameraQuirkFlags {
   public final boolean hasCaptureIntentPreviewQuirk;
   public final boolean hasVideoSnapshotQuirk;

   public CameraQuirkFlags(Quirks quirks, int variant) {
      switch (variant) {
         case 1:
            // Only a found quirk whose a() returns true counts. The scan stops at the first such
            // quirk, and if none matches, the flag stays false.
            Iterator it = quirks.findAll(CaptureIntentPreviewQuirk.class).iterator();
            boolean found = false;
            while (it.hasNext()) {
               if (((CaptureIntentPreviewQuirk) it.next()).a()) {
                  found = true;
                  break;
               }
            }

            this.hasCaptureIntentPreviewQuirk = found;
            this.hasVideoSnapshotQuirk = quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
            return;
         default:
            this.hasCaptureIntentPreviewQuirk = quirks.contains(ImageCaptureFailWithAutoFlashQuirk.class);
            this.hasVideoSnapshotQuirk = QuirkRegistry.INSTANCE.find(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null;
            return;
      }
   }
}
