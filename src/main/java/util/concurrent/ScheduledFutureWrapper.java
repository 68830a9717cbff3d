/*
 * Presents a scheduled job as a ScheduledFuture whose cancellation state lives in the superclass,
 * while getDelay and compareTo are answered by the executor's own future and getTask exposes the
 * wrapped task.
 */
package util.concurrent;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureWrapper
		extends AbstractFutureBase
		implements ScheduledFuture
{

	public final ByteSource task;
	public final ScheduledFuture delegate;


	public ScheduledFutureWrapper(WrappedTask task, ScheduledFuture delegate) {
		super(2);
		this.task = task;
		this.delegate = delegate;
	}


	@Override
	public final boolean cancel(boolean mayInterruptIfRunning) {
		// The delegate is cancelled only if markCancelled reports success, and that same result is
		// returned to the caller.
		boolean cancelled = markCancelled(mayInterruptIfRunning);
		if (cancelled) {
			delegate.cancel(mayInterruptIfRunning);
		}
		return cancelled;
	}

	@Override
	public final int compareTo(Object object) {
		Delayed delayed = (Delayed) object;
		return delegate.compareTo(delayed);
	}

	@Override
	public final Object getTask() {
		return task;
	}

	@Override
	public final long getDelay(TimeUnit unit) {
		return delegate.getDelay(unit);
	}
}
