/*
 * Holds a fixed 320 by 240 size and a default OptionConfig built with false. Each instance also
 * holds the RepeatingStreamConstraintForVideoRecordingQuirk looked up in QuirkRegistry when it is
 * constructed.
 */
package camera.quirks;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;

import app.livedata.OptionConfig;

import camera.devicequirks.QuirkRegistry;

public final class RepeatingStreamQuirkHolder {

    public static final Size lowResolutionSize = new Size(320, 240);
    public static final OptionConfig defaultConfig = new OptionConfig(false);

    public final RepeatingStreamConstraintForVideoRecordingQuirk repeatingStreamQuirk = (RepeatingStreamConstraintForVideoRecordingQuirk) QuirkRegistry.INSTANCE.find(RepeatingStreamConstraintForVideoRecordingQuirk.class);
}
