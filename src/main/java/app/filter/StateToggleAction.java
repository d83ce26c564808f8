/*
 * Acts on one captured q2.d1_2 state holder, with the action chosen by kind. Most kinds write
 * Boolean.FALSE, Boolean.TRUE or the negation of the current Boolean, and kinds 5 and 6 write an
 * empty string; all of these return Unit. Kinds 4 and 26 instead return the held value cast to
 * a4.x_2, and any kind above 28 wraps the held Function1 in a new t1.h_2. Callers of those three
 * kinds use the return value rather than a side effect.
 */
package app.filter;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateToggleAction implements Function0 {
    /**
     * Fixed at construction. Values 0 to 28 have explicit branches, and any other value reaches
     * the default.
     */
    public final int kind;
    public final q2.d1_2 state;

    public StateToggleAction(q2.d1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1:
            {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 2:
            {
                // Reads and then writes the same holder. A null value throws NullPointerException
                // on unboxing, and a non-Boolean throws ClassCastException. Kinds 12, 22, 27 and
                // 28 do the same, and two calls in a row restore the original value.
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            }
            case 3:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 4:
            {
                // Kind 4 requires a value. A null value leads to a call to q1.a_2.d with the
                // message and a KotlinNothingValueException throw, so nothing is returned.
                a4.x_2 value = (a4.x_2) state.getValue();
                if (value == null) {
                    q1.a_2.d("Required value was null.");
                    throw new KotlinNothingValueException();
                }
                return value;
            }
            case 5:
            {
                // Other kinds write Booleans into the same field type, so which type an instance
                // holds depends on the kind its creator chose.
                state.setValue("");
                return Unit.INSTANCE;
            }
            case 6:
            {
                state.setValue("");
                return Unit.INSTANCE;
            }
            case 7:
            {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 8:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 9:
            {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 10:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 11:
            {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 12:
            {
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            }
            case 13:
            {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 14:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 15:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 16:
            {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 17:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 18:
            {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 19:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 20:
            {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 21:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 22:
            {
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            }
            case 23:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 24:
            {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 25:
            {
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 26:
            {
                // Unlike kind 4, a null value is returned as it is, without a check.
                return (a4.x_2) state.getValue();
            }
            case 27:
            {
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            }
            case 28:
            {
                state.setValue(!((Boolean) state.getValue()));
                return Unit.INSTANCE;
            }
            default:
            {
                // The held value must be a Function1, and a new t1.h_2 is built on every call, so
                // repeated calls give distinct objects.
                return new t1.h_2((Function1) state.getValue());
            }
        }
    }
}
