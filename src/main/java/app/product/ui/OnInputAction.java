/*
 * Passes a string input to onInput and then runs onAfterInput. Every actionKind, including values
 * past 10, runs the same two calls in the same order, so actionKind does not change the outcome.
 * Both callbacks are fixed at construction and shared by every invocation.
 */
package app.product.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnInputAction implements Function1 {
    public final Function0 onAfterInput;
    public final int actionKind;
    public final Function1 onInput;

        /**
         * Parameter order differs from field order: actionKind comes first, then the Function0
         * onAfterInput, then the Function1 onInput.
         */
        public OnInputAction(int actionKind, Function0 onAfterInput, Function1 onInput) {
            this.actionKind = actionKind;
            this.onInput = onInput;
            this.onAfterInput = onAfterInput;
        }

        @Override
        public final Object invoke(Object obj) {
            // A non-String argument throws ClassCastException before either callback runs. null
            // passes the cast and reaches onInput as null.
            String input = (String) obj;
            switch (this.actionKind) {
                case 0:
                    // onInput runs first; if it throws, onAfterInput is not called.
                    this.onInput.invoke(input); this.onAfterInput.invoke();
                    break;
                case 1:
                    this.onInput.invoke(input); this.onAfterInput.invoke();
                    break;
                case 2:
                    this.onInput.invoke(input); this.onAfterInput.invoke();
                    break;
                case 3:
                    this.onInput.invoke(input); this.onAfterInput.invoke();
                    break;
                case 4:
                    this.onInput.invoke(input); this.onAfterInput.invoke();
                    break;
                case 5:
                    this.onInput.invoke(input); this.onAfterInput.invoke();
                    break;
                case 6:
                    this.onInput.invoke(input); this.onAfterInput.invoke();
                    break;
                case 7:
                    this.onInput.invoke(input); this.onAfterInput.invoke();
                    break;
                case 8:
                    this.onInput.invoke(input); this.onAfterInput.invoke();
                    break;
                case 9:
                    this.onInput.invoke(input); this.onAfterInput.invoke();
                    break;
                case 10:
                    this.onInput.invoke(input); this.onAfterInput.invoke();
                    break;
                default:
                    this.onInput.invoke(input); this.onAfterInput.invoke();
                    break;
            }
            // Both callbacks' results are discarded; callers always get Unit.
            return Unit.INSTANCE;
        }
    }
