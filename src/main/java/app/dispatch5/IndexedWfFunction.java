/*
 * Holds a wf_2 target and, on invoke, passes it to wf_2.a for selector 0 or to the static j method
 * of the Braze SDK's DefaultBrazeImageLoader for any other selector.
 */
package app.dispatch5;

import app.cards.wf_2;

import com.braze.images.DefaultBrazeImageLoader;

import kotlin.jvm.functions.Function0;

public final class IndexedWfFunction implements Function0 {
    public final int selector;
    public final wf_2 target;

    public IndexedWfFunction(wf_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return wf_2.a(target);
            default:
                return DefaultBrazeImageLoader.j(target);
        }
    }
}
