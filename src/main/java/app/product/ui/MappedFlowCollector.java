/*
 * Collects a flow by handing the upstream a collector that is built from the downstream and the
 * stored buffer size.
 */
package app.product.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Flow that collects the upstream flow through a wrapping collector
 * around the downstream one.
 */
public final class MappedFlowCollector implements zn.i_2 {
    public final r6.q_2 upstream;
    public final int bufferSize;

    public MappedFlowCollector(r6.q_2 upstream, int bufferSize) {
        this.upstream = upstream;
        this.bufferSize = bufferSize;
    }
    @Override
    public Object collect(zn.j_2 downstream, Continuation continuation) {
        ao.o_2 action = new ao.o_2(downstream, this.bufferSize, 1);
        Object collect = this.upstream.collect(action, continuation);
        // COROUTINE_SUSPENDED is passed through so that the caller suspends. Any other upstream
        // result is replaced by Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
