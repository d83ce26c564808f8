package app.coroutines;

import continuations.ContinuationResumer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import intrinsics.CoroutineIntrinsics;
import repository.BasketRepository;

/**
 * Starts a suspending block with one argument and resumes it; a failure while starting is
 * reported to the completion and then rethrown.
 */
public abstract class SuspendRunner {

    /**
     * The completion receives any failure from starting before it is rethrown to the caller; a
     * successful start returns normally.
     */
    public static final void runSuspending(Function2 suspendBlock, Object obj, Continuation completion) {
        try {
            Continuation intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.create(suspendBlock, obj, completion));
            ContinuationResumer.resume(Unit.INSTANCE, intercepted);
        } catch (Throwable block) {
            Throwable cause = block;
            // A BasketRepository is unwrapped to its originalCause, so the completion and the
            // caller see the same cause.
            if (cause instanceof BasketRepository) {
                cause = ((BasketRepository) cause).originalCause;
            }
            completion.resumeWith(ResultKt.createFailure(cause));
            // sneakyThrow never returns; this throw only satisfies the compiler.
            throw sneakyThrow(cause);
        }
    }

    // Rethrows any throwable without declaring it, as Kotlin code may do
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
