/*
 * Defers one of two BrazeActionParser calls on a stored action type and step data until invoke
 * runs, with caseIndex picking the call.
 */
package app.braze.factory;

import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.actions.brazeactions.steps.StepData;

import kotlin.jvm.functions.Function0;

public final class ActionSupplier implements Function0 {

    public final int caseIndex;

    public final BrazeActionParser.ActionType actionType;

    public final StepData stepData;

    public ActionSupplier(BrazeActionParser.ActionType actionType, StepData stepData, int index) {
        this.caseIndex = index;
        this.actionType = actionType;
        this.stepData = stepData;
    }

    @Override
    public final Object invoke() {

        // Only index 0 reaches e; every other value, negative ones included, falls to b.
        switch (caseIndex) {
            case 0:
                return BrazeActionParser.e(actionType, stepData);
            default:
                return BrazeActionParser.b(actionType, stepData);
        }
    }
}
