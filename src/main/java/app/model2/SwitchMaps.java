/*
 * Builds, once when the class loads, arrays that map each LoadStatus and each ResultKind ordinal
 * to the small case number WebViewEventHandler switches on. Ordinals left unmapped hold 0. Each
 * entry sits in its own try, so a constant missing from its enum leaves that slot at 0 rather than
 * failing the class load.
 */
package app.model2;

import app.monitor.LoadStatus;
import app.monitor.ResultKind;

// ordinal lookup tables for the switches over LoadStatus and ResultKind
public abstract class SwitchMaps {
    public static final int[] $SwitchMap$app$monitor$LoadStatus;
    public static final int[] $SwitchMap$app$monitor$ResultKind;

    static {
        // These assignments store fixed values in the enums' marker fields and play no part in the
        // tables below.
        ResultKind.marker = 8151;
        LoadStatus.marker = 3984;
        LoadStatus.auxMarker = 3574;
        $SwitchMap$app$monitor$LoadStatus = new int[LoadStatus.values().length];
        try {
            // COMPLETE maps to 1, ERROR to 2 and TIMEOUT to 3; for example, a TIMEOUT result
            // reaches case 3 in the handler.
            $SwitchMap$app$monitor$LoadStatus[LoadStatus.COMPLETE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$monitor$LoadStatus[LoadStatus.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$monitor$LoadStatus[LoadStatus.TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$monitor$ResultKind = new int[ResultKind.values().length];
        try {
            // BMP maps to 1 and CPR to 2; any other kind maps to 0 and falls to the handler's
            // default.
            $SwitchMap$app$monitor$ResultKind[ResultKind.BMP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$monitor$ResultKind[ResultKind.CPR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
