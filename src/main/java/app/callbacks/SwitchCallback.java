/*
 * A single Function0 class serves many call sites: kind, fixed at construction, picks what invoke
 * does with the one wrapped callback. Most kinds just run the callback and return Unit. Kinds 24
 * to 26 read the callback's result as a Number and derive a value from its float, and 27 and 28
 * run it and return true. Kind 6 and every unlisted kind hand the callback to another method
 * without calling it here.
 */
package app.callbacks;

import app.coroutines3.AnalyticsEvent;

import app.cards.j1_2;

import com.braze.support.BrazeLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind is fixed at construction and never changes, so each instance always takes the same branch
 * of invoke.
 */
public final class SwitchCallback implements Function0 {
	public final int kind;

	public SwitchCallback(int kind, Function0 callback) {
		this.kind = kind;
		this.callback = callback;
	}

	public final Function0 callback;

	@Override
	public final Object invoke() {
		switch (kind) {
		// Kinds 0 and 7 are the only ones that tolerate a null callback. Every other kind that
		// calls invoke directly throws NullPointerException on null.
		case 0: {
			Function0 optionalCallback = callback;
			if (optionalCallback != null) {
			optionalCallback.invoke();
			}
			return Unit.INSTANCE;
		}
		case 1: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 2: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 3: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 4: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 5: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 6: {
			return BrazeLogger.e(callback);
		}
		case 7: {
			Function0 optionalCallback2 = callback;
			if (optionalCallback2 != null) {
			optionalCallback2.invoke();
			}
			return Unit.INSTANCE;
		}
		case 8: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 9: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 10: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 11: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 12: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 13: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 14: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 15: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 16: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 17: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 18: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 19: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 20: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 21: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 22: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 23: {
			callback.invoke();
			return Unit.INSTANCE;
		}
		case 24: {
			// The callback must return a Number, or the cast throws ClassCastException. Its float
			// value is then converted by AnalyticsEvent.Companion.fromFloat.
			return AnalyticsEvent.Companion.fromFloat(((Number) callback.invoke()).floatValue());
		}
		case 25: {
			// Returns the complement within 1, boxed as a Float. For example, a callback yielding
			// 0.25 gives 0.75, and one yielding 1.5 gives -0.5, since nothing clamps the value.
			return 1.0f - ((Number) callback.invoke()).floatValue();
		}
		case 26: {
			// Yields Boolean true only when the value is strictly below 0.5, so 0.5 gives false
			// and 0.49 gives true.
			return ((Number) callback.invoke()).floatValue() < 0.5f ? true : false;
		}
		case 27: {
			callback.invoke();
			return Boolean.TRUE;
		}
		case 28: {
			callback.invoke();
			return Boolean.TRUE;
		}
		// Any kind above 28 or below 0 ends up here, and the result of j1_2.a is returned as is.
		default: {
			return j1_2.a(callback);
		}
		}
	}
}
