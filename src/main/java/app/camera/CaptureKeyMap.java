/*
 * Builds a lookup table indexed by CameraFeature ordinal, giving DYNAMIC_RANGE, FPS_RANGE,
 * VIDEO_STABILIZATION and IMAGE_FORMAT the values 1 to 4, while every other constant keeps the
 * default 0.
 */
package app.camera;

import app.camera.features.CameraFeature;

/**
 * Maps {@link CameraFeature} constants to switch case indices.
 */
public abstract class CaptureKeyMap {
    public static final int[] $SwitchMap$app$camera$features$CameraFeature;

    static {
        int[] indices = new int[CameraFeature.values().length];
        try {
            // Each store has its own try, so a constant missing at run time (NoSuchFieldError)
            // leaves only its own slot at 0.
            indices[CameraFeature.DYNAMIC_RANGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[CameraFeature.FPS_RANGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[CameraFeature.VIDEO_STABILIZATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[CameraFeature.IMAGE_FORMAT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$camera$features$CameraFeature = indices;
    }

}
