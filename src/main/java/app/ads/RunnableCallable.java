/*
 * Adapts a PendingTask to Callable: call() runs the task and returns null, letting any
 * TaskException escape.
 */
package app.ads;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    public final PendingTask task;

    public RunnableCallable(PendingTask task) {
        this.task = task;
    }

    @Override
    public final Object call() throws TaskException {
        this.task.run();
        return null;
    }
}
