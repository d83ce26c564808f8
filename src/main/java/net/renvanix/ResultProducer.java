/*
 * Queue task that gets one Task2's response and hands it to a TaskQueue's results deque, but only
 * while that queue still lists the task as active.
 */
package net.renvanix;

import app.task.TaskQueue;
import net.concurrent.QueueTask;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class ResultProducer extends QueueTask {
    public final Task2 $task;
    public final TaskQueue this$responseQueue;

    public ResultProducer(String str, Task2 task, TaskQueue taskQueue) {
        super(str);
        this.$task = task;
        this.this$responseQueue = taskQueue;
    }

    // Runs the task and queues its result while the task is still active
    @Override // net.concurrent.QueueTask
    public final long runOnce() {
        try {
            Task2 task = this.$task;
            TaskResult taskResult;
            try {
                taskResult = task.getResponse();
            } catch (Throwable th) {
                // Any Throwable from getResponse becomes a TaskResult that carries the task and
                // the error, so a failure is delivered like a result instead of escaping.
                taskResult = new TaskResult(task, th, 2);
            }
            TaskQueue taskQueue = this.this$responseQueue;
            if (((CopyOnWriteArrayList) taskQueue.activeTasks).contains(task)) {
                ((LinkedBlockingDeque) taskQueue.results).put(taskResult);
            }
            return -1L;
        } catch (Throwable thrown) {
            // Rethrows anything from the outer block, such as a checked InterruptedException from
            // put, unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
