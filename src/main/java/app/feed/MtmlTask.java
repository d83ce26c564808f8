package app.feed;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

/**
 * Names two task kinds and maps each one to a short key and to a use-case label.
 */
public enum MtmlTask {

    MTML_INTEGRITY_DETECT,

    MTML_APP_EVENT_PREDICTION;

    @NotNull
    public final String toKey() {
        switch(this) {
            case MTML_INTEGRITY_DETECT:
                return "integrity_detect";
            case MTML_APP_EVENT_PREDICTION:
                return "app_event_pred";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public final String toUseCase() {
        switch(this) {
            case MTML_INTEGRITY_DETECT:
                return "MTML_INTEGRITY_DETECT";
            case MTML_APP_EVENT_PREDICTION:
                return "MTML_APP_EVENT_PRED";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
