/*
 * Maps each MtmlTask ordinal to a case index, giving 1 to MTML_APP_EVENT_PREDICTION and 2 to
 * MTML_INTEGRITY_DETECT.
 */
package app.feed;

public abstract class MtmlTaskReverseSwitchMap {

    // MtmlTask ordinal -> switch case index
    public static final int[] $SwitchMap$app$feed$MtmlTask;

    static {
        int[] mapping = new int[MtmlTask.values().length];
        // If a constant is absent at run time, NoSuchFieldError is swallowed and its slot stays 0.
        try {
            mapping[MtmlTask.MTML_APP_EVENT_PREDICTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MtmlTask.MTML_INTEGRITY_DETECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$feed$MtmlTask = mapping;
    }

}
