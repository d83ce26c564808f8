package app.filter2;

import app.coroutines2.AnchorPosition;
import app.flow.internal.CoroutineRunner;
import app.flow.internal.CounterSource;
import app.flow.internal.FlowBlock;
import app.flow.internal.FlowCollectors;
import app.flow.internal.SuspendRunner;
import app.scope.CoroutineScopeHolder;
import app.text.AnimatedPanel;
import app.ui.ComposeSwitchLambda;
import app.ui.DispatchingFunction1;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import app.compose.d1_2;

/**
 * One handler for three pointer behaviours, chosen by kind. first, second and third are cast
 * according to kind, so a mismatched constructor call only fails later, as a ClassCastException
 * inside invoke.
 */
public final class PointerHandlerDispatcher implements PointerInputEventHandler {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PointerHandlerDispatcher(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(final PointerInputScope instance, final Continuation continuation) {
        // Kinds 0 and 1 expect (Map, Function1, d1_2) in that order. Any other kind, including
        // negatives, expects (CoroutineScopeHolder, AnimatedPanel, AnimatedPanel).
        switch (kind) {
            case 0: {
                final Map map = (Map) this.first;
                final Function1 function1 = (Function1) this.second;
                final d1_2 mutableState = (d1_2) this.third;
                final Object run = CoroutineRunner.runScoped(instance, null, new DispatchingFunction1(map, function1, mutableState), continuation, 7);
                // The suspended marker is passed back unchanged so the caller can resume. Any
                // other result is replaced by Unit.
                return (run == CoroutineSingletons.COROUTINE_SUSPENDED) ? run : Unit.INSTANCE;
            }
            case 1: {
                final Map map = (Map) this.first;
                final Function1 function1 = (Function1) this.second;
                final d1_2 mutableState = (d1_2) this.third;
                final ComposeSwitchLambda switchLambda = new ComposeSwitchLambda(map, function1, mutableState, 13);
                final float defaultValue = FlowCollectors.defaultValue;
                final Object run = SuspendRunner.runSuspending(instance, new FlowBlock(new CounterSource(0), switchLambda, new AnchorPosition(11), new AnchorPosition(12), null), continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Both returns give the same outcome as case 0: the suspended marker if the run
                // suspended, otherwise Unit.
                if (run != coroutineSingletons) {
                    return Unit.INSTANCE;
                }
                return (run == coroutineSingletons) ? run : Unit.INSTANCE;
            }
            default: {
                final CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) this.first;
                final AnimatedPanel animatedPanel = (AnimatedPanel) this.second;
                final AnimatedPanel animatedPanel2 = (AnimatedPanel) this.third;
                // The argument order differs from case 0: here the lambda goes second and null
                // third.
                final Object run = CoroutineRunner.runScoped(instance, new DispatchingFunction1(coroutineScopeHolder, animatedPanel, animatedPanel2, 18), null, continuation, 14);
                return (run == CoroutineSingletons.COROUTINE_SUSPENDED) ? run : Unit.INSTANCE;
            }
        }
    }
}
