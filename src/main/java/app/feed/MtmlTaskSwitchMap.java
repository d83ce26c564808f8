/*
 * Maps each MtmlTask ordinal to a case index in declaration order, with MTML_INTEGRITY_DETECT as 1
 * and MTML_APP_EVENT_PREDICTION as 2.
 */
package app.feed;

public abstract class MtmlTaskSwitchMap {

    // MtmlTask ordinal -> switch case index
    public static final int[] $SwitchMap$app$feed$MtmlTask;

    static {
        int[] mapping = new int[MtmlTask.values().length];
        // Each lookup is guarded on its own, so one missing constant leaves only its own slot at
        // 0.
        try {
            mapping[MtmlTask.MTML_INTEGRITY_DETECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MtmlTask.MTML_APP_EVENT_PREDICTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$feed$MtmlTask = mapping;
    }

}
