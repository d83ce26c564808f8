/*
 * Configuration builder over an l1_2 option bundle whose mode picks its defaults and outputs.
 * Applying defaults tags mode 2 as a PREVIEW use case targeting j1_2, and any other mode as
 * IMAGE_ANALYSIS targeting i0_2. It also fills a unique id and rejects a conflicting target class.
 * Options are added through setCaptureRequestOption. a() returns the bundle directly, while b()
 * and buildConfig first pass it through p1_2.a.
 */
package app.camera.capture;

import app.ui.j3_2;

import android.hardware.camera2.CaptureRequest;

import app.util2.a0_2;
import app.util2.i0_2;
import app.util2.j1_2;

import java.util.UUID;

import m0.c1_2;
import m0.g_2;
import m0.k1_2;
import m0.l1_2;
import m0.p1_2;
import m0.q1_2;
import m0.r0_2;
import m0.r2_2;
import m0.s0;
import m0.s2_2;
import m0.u2_2;
import m0.z0_2;

import app.camera.usecase.k_2;

public final class CaptureRequestConfig implements a0_2, r2_2 {
    public final l1_2 config;
    public int mode;

    /**
     * Mode 0, and any mode above 2, leaves the fresh bundle untouched; create builds on that mode
     * 0 form.
     */
    public CaptureRequestConfig(int mode) {
        // modes 1 and 2 start from a fresh bundle with the use case defaults applied
        this(l1_2.i(), mode, mode == 1 || mode == 2);
    }

    /**
     * Defaults are applied to the supplied bundle whatever the mode, so a mode 0 bundle passed
     * here gets the IMAGE_ANALYSIS defaults.
     */
    public CaptureRequestConfig(l1_2 config, int mode) {
        this(config, mode, true);
    }

    private CaptureRequestConfig(l1_2 config, int mode, boolean applyUseCaseDefaults) {
        this.mode = mode;
        this.config = config;
        if (!applyUseCaseDefaults) {
            return;
        }
        switch (mode) {
            case 2:
                g_2 optTargetClass2 = k_2.Q0;
                Class cls2 = (Class) config.d(optTargetClass2, null);

                // An unset target class is accepted and then filled in; any class other than j1_2
                // aborts with IllegalArgumentException before anything is written.
                if (cls2 == null || cls2.equals(j1_2.class)) {
                    u2_2 type2 = u2_2.PREVIEW;
                    config.o(s2_2.J0, type2);
                    config.o(optTargetClass2, j1_2.class);
                    // An existing id is kept. Otherwise the id becomes the canonical name of j1_2,
                    // a hyphen and a random UUID, so two instances never share one.
                    if (config.d(k_2.P0, null) == null) {
                        config.o(k_2.P0, j1_2.class.getCanonicalName() + "-" + UUID.randomUUID());
                    }
                    // c1_2.s0 reads as -1 when absent, and only then is it set to 2; an explicit
                    // value, for example 0, is left as it is.
                    if (((Integer) config.d(c1_2.s0, Integer.valueOf(-1))).intValue() == -1) {
                        config.o(c1_2.s0, 2);
                        return;
                    }
                    return;
                }
                throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls2);
            default:
                g_2 optTargetClass = k_2.Q0;
                Class cls = (Class) config.d(optTargetClass, null);

                if (cls != null && !cls.equals(i0_2.class)) {
                    throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
                }

                u2_2 type = u2_2.IMAGE_ANALYSIS;
                config.o(s2_2.J0, type);
                config.o(optTargetClass, i0_2.class);
                if (config.d(k_2.P0, null) == null) {
                    config.o(k_2.P0, i0_2.class.getCanonicalName() + "-" + UUID.randomUUID());
                }
                return;
        }
    }

    /**
     * Builds a mode 0 instance with no defaults, then hands it together with the source to
     * configSource.f inside a j3_2 wrapper.
     */
    public static CaptureRequestConfig create(s0 configSource) {
        CaptureRequestConfig captureRequestConfig = new CaptureRequestConfig(0);
        configSource.f(new j3_2(23, captureRequestConfig, configSource));
        return captureRequestConfig;
    }

    @Override
    public final k1_2 a() {
        // Modes 1 and 2 return the live bundle; any other mode throws a NullPointerException.
        switch (mode) {
            case 0:
                throw null;
            case 1:
                return this.config;
            case 2:
                return this.config;
            default:
                throw null;
        }
    }

    @Override
    public s2_2 b() {
        // Mode 1 wraps the bundle in z0_2, and every other mode, mode 2 included, wraps it in
        // q1_2.
        switch (this.mode) {
            case 1:
                return new z0_2(p1_2.a(this.config));
            default:
                return new q1_2(p1_2.a(this.config));
        }
    }

    public dt.d_2 buildConfig() {
        return new dt.d_2(p1_2.a(this.config), 5);
    }

    /**
     * The camera2 key is first turned into a bundle option by y.a_2.T, then stored with the given
     * setter and value.
     */
    public void setCaptureRequestOption(CaptureRequest.Key key, Object obj, r0_2 optionSetter) {
        g_2 option = y.a_2.T(key);
        this.config.r(option, optionSetter, obj);
    }
}
