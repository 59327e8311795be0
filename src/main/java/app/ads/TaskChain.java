/*
 * Holds a scheduler, a value and a list of dependency futures. submit combines the dependencies
 * and runs a callable through the combiner.
 */
package app.ads;

import java.util.List;
import java.util.concurrent.Callable;

import scheduling.TaskOptions;

/**
 * A builder to help chain multiple {@link DependencyFuture}s.
 */
public final class TaskChain {
    public final Object value;
    public final List<DependencyFuture<?>> dependencies;



    public final TaskScheduler scheduler;



    public TaskChain(TaskScheduler scheduler,
              Object value, List<DependencyFuture<?>> dependencies, TaskOptions options) {
        this.scheduler = scheduler;
        this.value = value;
        this.dependencies = dependencies;

    }

    public final <O> ChainedFuture<O> submit(Callable<O> callable) {
        DependencyCombiner builder = Futures.builderOf(this.dependencies);
        // The same combiner yields two futures: a no-op combination on the shared default
        // executor, and the callable's future on the scheduler's executor. Both go into the
        // ChainedFuture.
        DependencyFuture combine = builder.combine(NoOpTask.INSTANCE, SharedExecutors.defaultExecutor);
        var executor = scheduler.executor;
        return new ChainedFuture(this.scheduler,this.value, combine, this.dependencies,  builder.call(callable, executor));
    }
}
