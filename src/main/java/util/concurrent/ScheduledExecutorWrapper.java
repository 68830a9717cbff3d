/*
 * Decorates a ScheduledExecutorService so each scheduled job is wrapped in a task object before it
 * reaches the delegate, and each returned future pairs that task with the delegate's future.
 * Callables and one-shot runnables become CallableTask, the runnable being converted by
 * Executors.callable with a null result, while fixed-rate and fixed-delay jobs become
 * LoggingRunnable. Non-scheduling calls go to the superclass, which receives the same delegate.
 */
package util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper
		extends ForwardingExecutorService
		implements ScheduledExecutorService
{
	public final ScheduledExecutorService delegate;


	public ScheduledExecutorWrapper(ScheduledExecutorService delegate) {
		super(delegate);
		this.delegate = delegate;
	}


	@Override
	public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
		CallableTask task = new CallableTask(callable);
		ScheduledFuture future = delegate.schedule(task, delay, unit);
		return new ScheduledFutureWrapper(task, future);
	}

	@Override
	public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
		LoggingRunnable task = new LoggingRunnable(runnable);
		// Because LoggingRunnable rethrows, a failing run ends the delegate's periodic execution,
		// since ScheduledExecutorService suppresses later runs after an exception.
		ScheduledFuture future = delegate.scheduleAtFixedRate(task, initialDelay, delay, unit);
		return new ScheduledFutureWrapper(task, future);
	}

	@Override
	public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
		LoggingRunnable task = new LoggingRunnable(runnable);
		ScheduledFuture future = delegate.scheduleWithFixedDelay(task, initialDelay, delay, unit);
		return new ScheduledFutureWrapper(task, future);
	}

	@Override
	public final ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit unit) {
		CallableTask task = new CallableTask(Executors.callable(runnable, null));
		ScheduledFuture future = delegate.schedule(task, delay, unit);
		return new ScheduledFutureWrapper(task, future);
	}
}
