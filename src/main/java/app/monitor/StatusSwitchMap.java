/*
 * Maps the ordinal of each SdkStatus constant to a fixed case number from 1 to 22, so a switch can
 * branch on these numbers instead of on ordinals. The static block fills one slot per constant.
 * Each assignment has its own try, so a constant that is missing at run time raises
 * NoSuchFieldError, leaves only its own slot at 0, and the other slots are still filled.
 */
package app.monitor;

import status.SdkStatus;

/**
 * Switch case indices of the {@link SdkStatus} constants.
 */
public abstract class StatusSwitchMap {
    /**
     * The array has one slot per SdkStatus constant; a slot that is never assigned stays 0, which
     * is outside the range 1 to 22.
     */
    public static final int[] $SwitchMap$status$SdkStatus = new int[SdkStatus.values().length];

    static {
        try {
            // The index is the constant's ordinal and the value is its case number. If
            // INITIALIZATION_BACKGROUND_THREAD had ordinal 3, slot 3 would hold 1.
            $SwitchMap$status$SdkStatus[SdkStatus.INITIALIZATION_BACKGROUND_THREAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.INITIALIZATION_INVALID_URL.ordinal()] = 2;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.INITIALIZATION_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.INITIALIZATION_NO_NETWORK.ordinal()] = 4;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.INITIALIZATION_VALIDATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.CONFIG_FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.CONFIG_VALIDATED.ordinal()] = 7;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.CPR_CONFIG_FAILED.ordinal()] = 8;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.CPR_CONFIG_VALIDATED.ordinal()] = 9;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.EVENT_LISTENER_VALIDATED.ordinal()] = 10;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.DEVICE_MOTION_VALIDATED.ordinal()] = 11;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.DEVICE_ORIENTATION_VALIDATED.ordinal()] = 12;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.SENSOR_DATA_VALIDATED.ordinal()] = 13;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.EVENT_LISTENER_FAILED.ordinal()] = 14;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.DEVICE_MOTION_FAILED.ordinal()] = 15;
        } catch (NoSuchFieldError e) { }
        // Case numbers follow the order of this block, not necessarily the order in which the enum
        // declares its constants; here CCA_FAILED gets 16, between DEVICE_MOTION_FAILED and
        // DEVICE_ORIENTATION_FAILED.
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.CCA_FAILED.ordinal()] = 16;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.DEVICE_ORIENTATION_FAILED.ordinal()] = 17;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.SENSOR_DATA_FAILED.ordinal()] = 18;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.JS_FETCH_FAILED.ordinal()] = 19;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.JS_FETCH_SUCCESS.ordinal()] = 20;
        } catch (NoSuchFieldError e) { }
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.CPR_JS_FETCH_FAILED.ordinal()] = 21;
        } catch (NoSuchFieldError e) { }
        // The last assignment gives 22, the highest case number in the table.
        try {
            $SwitchMap$status$SdkStatus[SdkStatus.CPR_JS_FETCH_SUCCESS.ordinal()] = 22;
        } catch (NoSuchFieldError e) { }
    }
}
