/*
 * Decides once, at construction, whether a single camera quirk applies, and guards front-camera
 * capture requests with that result. The enabled flag comes either from a given Quirks set or from
 * a global registry chosen by variant. The two has checks return false whenever enabled is unset
 * or the camera is not front-facing. The static addFlashOffToConfig does not use the flag.
 */
package camera.quirks;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import app.util2.MutableStateHolder;

import camera.devicequirks.QuirkRegistry;

import camera.compat.Quirks;

import camera.config.BasketResponse;
import camera.config.MutableOptions;
import camera.config.OptionsHelper;
import camera.config.Releasable;

import camera.corequirks.QuirkLookup;

import camera.interop.OptionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Quirk lookup cached as a final field at construction.
 */
public final class CameraQuirkChecker {

    public final boolean enabled;

    public CameraQuirkChecker(Quirks quirks) {
        // With this constructor, enabled is true only if the given Quirks contain
        // Preview3AThreadCrashQuirk.
        this.enabled = quirks.contains(Preview3AThreadCrashQuirk.class);
    }

    public static BasketResponse addFlashOffToConfig(BasketResponse basket) {
        // Copies the basket's tag, surfaces and configuration into a new builder, then adds an
        // option layer that sets CaptureRequest.FLASH_MODE to 0 (camera2's FLASH_MODE_OFF), and
        // builds the result.
        MutableStateHolder builder = new MutableStateHolder();
        builder.tag = basket.tag;
        Iterator iterator = Collections.unmodifiableList(basket.items).iterator();

        while(iterator.hasNext()) {
            // Because releasables is cast to HashSet, a surface equal to one already added is kept
            // only once.
            Releasable surface = (Releasable)iterator.next();
            ((HashSet)builder.releasables).add(surface);
        }

        // The basket's own configuration is added before the flash-off layer.
        builder.addConfig(basket.config);
        MutableOptions options = MutableOptions.create();
        options.insertOption(OptionAdapter.toOption(CaptureRequest.FLASH_MODE), 0);
        builder.addConfig(new OptionAdapter(OptionsHelper.toImmutable(options), 5));
        return builder.build();
    }

    public boolean hasFlashModeOn(ArrayList captureRequests, boolean isFrontCamera) {
        if (this.enabled && isFrontCamera) {
            Iterator iterator = captureRequests.iterator();

            while(iterator.hasNext()) {
                CaptureRequest request = (CaptureRequest)iterator.next();
                Integer flashMode = (Integer)request.get(CaptureRequest.FLASH_MODE);
                // Only a value of exactly 2 (camera2's FLASH_MODE_TORCH) matches. Requests with no
                // FLASH_MODE are skipped, and an empty list gives false.
                if (flashMode != null && 2 == flashMode) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasAutoFlashAeMode(ArrayList captureRequests, boolean isFrontCamera) {
        if (this.enabled && isFrontCamera) {
            Iterator iterator = captureRequests.iterator();

            int aeMode;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                CaptureRequest request = (CaptureRequest)iterator.next();
                aeMode = (Integer)request.get(CaptureRequest.CONTROL_AE_MODE);
            } while(2 != aeMode && 3 != aeMode);

            return true;
        } else {
            return false;
        }
    }

    public CameraQuirkChecker(int variant) {
        // A value of 2 looks up TorchIsClosedAfterImageCapturingQuirk, and 3 looks up
        // SurfaceOrderQuirk in a different registry. Every other value, 0 and 1 included, looks up
        // StillCaptureFlashStopRepeatingQuirk.
        switch (variant) {
            case 2:
                this.enabled = QuirkRegistry.INSTANCE.find(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                return;
            case 3:
                this.enabled = QuirkLookup.INSTANCE.find(SurfaceOrderQuirk.class) != null;
                return;
            default:
                this.enabled = (StillCaptureFlashStopRepeatingQuirk) QuirkRegistry.INSTANCE.find(StillCaptureFlashStopRepeatingQuirk.class) != null;
                return;
        }
    }

}
