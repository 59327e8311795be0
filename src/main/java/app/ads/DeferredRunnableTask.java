/*
 * A presentation task whose only work is to pass its finish callback to an executor when it
 * starts. The view, the descriptors and the playback service all return null, the state returns 0,
 * and attach and release do nothing.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredRunnableTask extends PresentationTask {
    public final Executor executor;
    public final ParentNode parentNode;
    public final Runnable onFinished;

    public DeferredRunnableTask(TaskParams params, ParentNode parentNode, Runnable onFinished, Executor executor) {
        super(params);
        this.parentNode = parentNode;
        this.onFinished = onFinished;
        this.executor = executor;
    }

    @Override
    public final void start() {
        // The callback goes into an AtomicReference, which is given to a ReferenceRunnable with
        // the argument 1, and DeferredRunner gets both this task and that runnable. start returns
        // once the runner is handed to the executor.
        AtomicReference e = new AtomicReference(onFinished);
        ReferenceRunnable v = new ReferenceRunnable(e, 1);
        DeferredRunner runner = new DeferredRunner(this, v);
        executor.execute(runner);
    }

    @Override
    public final IPlaybackService getPlaybackService() {
        return null;
    }

    @Override
    public final void attachTo(ViewGroup viewGroup, AttachOptions options) {
    }

    @Override
    public final AdDescriptor getDescriptor() {
        return null;
    }

    @Override
    public final View getView() {
        return null;
    }

    @Override
    public final AdDescriptor getCurrentDescriptor() {
        return null;
    }

    @Override
    public final int getState() {
        return 0;
    }

    @Override
    public final void release() {
    }
}
