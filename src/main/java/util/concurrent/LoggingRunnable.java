/*
 * Wraps a Runnable so a throw from it is recorded on the task, logged, and rethrown inside a
 * RuntimeException; describe renders it as task=[...].
 */
package util.concurrent;

import util.base.Logger;

public final class LoggingRunnable
		extends AbstractTask
		implements Runnable
{
	public final Runnable runnable;


	public LoggingRunnable(Runnable runnable) {
		// Calling getClass makes a null runnable fail here with NullPointerException rather than
		// later in run.
		runnable.getClass();
		this.runnable = runnable;
	}


	@Override
	public final String describe() {
		String runnableInfo = String.valueOf(runnable);
		StringBuilder sb = new StringBuilder(runnableInfo.length() + 7);
		sb.append("task=[");
		sb.append(runnableInfo);
		sb.append("]");

		return sb.toString();
	}

	@Override
	public final void run() {
		try {
			runnable.run();
		}
		catch (Throwable t) {
			setException(t);

			Logger.error(t);
			throw new RuntimeException(t);
		}
	}
}
