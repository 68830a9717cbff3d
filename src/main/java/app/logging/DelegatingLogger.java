/*
 * A named logger that forwards every call to a delegate chosen at call time by resolveDelegate.
 * That delegate is the one set in the field, otherwise the shared NopLogger when silent, otherwise
 * a QueueingLogger built on first use over the shared eventQueue. Setting delegate later redirects
 * all following calls without any change on the caller's side. Equality and hash code use only the
 * name.
 */
package app.logging;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import logapi.Logger;
import args.ShortCutDialogArgs;
import recording.QueueingLogger;

public final class DelegatingLogger implements Logger {

	public final String name;

	public final boolean silent;

	public final Queue eventQueue;

	public DelegatingLogger(String name, LinkedBlockingQueue eventQueue, boolean silent) {
		this.name = name;
		this.eventQueue = eventQueue;
		this.silent = silent;
	}

	@Override
	public final void trace(String message, Object... args) {
		resolveDelegate().trace(message, args);
	}

	@Override
	public final void debug(String message) {
		resolveDelegate().debug(message);
	}

	@Override
	public final void info(String message) {
		resolveDelegate().info(message);
	}

	@Override
	public final void warn(String message, Object... args) {
		resolveDelegate().warn(message, args);
	}

	@Override
	public final void error(Object tag, String message) {
		resolveDelegate().error(tag, message);
	}

	@Override
	public final void logException(Exception e) {
		resolveDelegate().logException(e);
	}

	@Override
	public final void errorWithException(String message, Exception e) {
		resolveDelegate().errorWithException(message, e);
	}

	@Override
	public final boolean isEnabled() {
		return resolveDelegate().isEnabled();
	}

	@Override
	public final void logAll(Object... items) {
		resolveDelegate().logAll(items);
	}

	@Override
	public final void logTagged(Object tag, String message) {
		resolveDelegate().logTagged(tag, message);
	}

	@Override
	public final void logCode(Integer code) {
		resolveDelegate().logCode(code);
	}

	// Until a delegate is set, calls go to a no-op logger or to a logger that queues them.
	public final Logger resolveDelegate() {
		if (delegate != null) {
			return delegate;
		}
		if (silent) {
			return NopLogger.INSTANCE;
		}
		if (fallback == null) {
			fallback = new QueueingLogger(this, eventQueue);
		}
		return fallback;
	}

	/**
	 * Volatile, so a delegate assigned on one thread is seen by calls made from other threads.
	 */
	public volatile Logger delegate;

	public Method logMethod;

	/**
	 * Null until isLogMethodPresent first runs; after that the answer stays fixed even if delegate
	 * is replaced.
	 */
	public Boolean logMethodCache;

	/**
	 * Looks up a public log(ShortCutDialogArgs) method on the delegate's class by reflection and
	 * keeps it in logMethod. delegate must already be set, or getClass throws
	 * NullPointerException.
	 */
	public final boolean isLogMethodPresent() {
		if (logMethodCache != null) {
			return logMethodCache;
		}
		try {
			logMethod = delegate.getClass().getMethod("log", ShortCutDialogArgs.class);
			logMethodCache = true;
		} catch (NoSuchMethodException nse) {
			logMethodCache = false;
		}
		return logMethodCache;
	}

	/**
	 * Created on the first non-silent call made without a delegate, and reused afterwards.
	 */
	public QueueingLogger fallback;

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DelegatingLogger that = (DelegatingLogger) o;
		return name.equals(that.name);
	}

	@Override
	public final int hashCode() {
		return name.hashCode();
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final void close() {
		resolveDelegate().close();
	}
}
