/*
 * Converts a Boolean argument to "true" or "false" and passes it to updateValue on a toggle field
 * of the captured AuthSource: owner.formState.toggleField when kind is 0, owner.toggleField for
 * any other kind. Returns Unit.
 */
package app.auth.forms;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanLoggerLambda implements Function1 {
    public final int kind;
    public final AuthSource owner;

    public BooleanLoggerLambda(AuthSource owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (kind) {
            case 0:
            {
                owner.formState.toggleField.updateValue(String.valueOf(booleanValue));
                return Unit.INSTANCE;
            }
            default:
            {
                owner.toggleField.updateValue(String.valueOf(booleanValue));
                return Unit.INSTANCE;
            }
        }
    }
}
