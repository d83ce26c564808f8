/*
 * Holds a tf_2 target and, when invoked, passes it to tf_2.a for selector 0 or to wf_2.b for any
 * other selector, returning that call's result.
 */
package app.dispatch5;

import app.cards.tf_2;
import app.cards.wf_2;

import kotlin.jvm.functions.Function0;

public final class IndexedTfTargetFunction implements Function0 {
    public final int selector;
    public final tf_2 target;

    public IndexedTfTargetFunction(tf_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return tf_2.a(target);
            default:
                return wf_2.b(target);
        }
    }
}
