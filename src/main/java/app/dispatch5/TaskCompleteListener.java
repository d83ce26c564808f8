/*
 * Adapts an i9 owner to a task completion listener. onComplete() passes the owner and the finished
 * task to i9.b when the selector is 0, or to i9.a otherwise.
 */
package app.dispatch5;

import app.cards.i9;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {

    // index of the call made by onComplete()
    public final int selector;
    public final i9 owner;

    public TaskCompleteListener(i9 owner, int selector) {
        this.owner = owner;
        this.selector = selector;
    }

    /**
     * The task is forwarded without checking whether it succeeded or failed; onComplete is called
     * for either outcome.
     */
    @Override public final void onComplete(Task task) {
        switch (selector) {
            case 0: i9.b(owner, task);
                break;
            default: i9.a(owner, task);
                break;
        }
    }
}
