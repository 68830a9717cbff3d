/*
 * Base for loggers that discard everything: each slf4j level check here returns false and each
 * logging overload has an empty body. All of them are final, so a subclass such as NopLogger
 * cannot re-enable output through them and supplies the logapi.Logger methods itself.
 * Serialization handling comes from SerializableNopLogger.
 */
package app.logging;

public abstract class AbstractNopLogger extends SerializableNopLogger {

	@Override
	public final String toString() {
		return getClass().getName() + "(NOP)";
	}

	// The slf4j calls do nothing either, so this logger also serves as an org.slf4j.Logger.
	@Override
	public final boolean isTraceEnabled() {
		return false;
	}

	@Override
	public final boolean isDebugEnabled() {
		return false;
	}

	@Override
	public final boolean isInfoEnabled() {
		return false;
	}

	@Override
	public final boolean isWarnEnabled() {
		return false;
	}

	@Override
	public final boolean isErrorEnabled() {
		return false;
	}

	/**
	 * Messages and arguments are never formatted; each call returns at once.
	 */
	@Override
	public final void trace(String a) {
	}

	@Override
	public final void trace(String a, Object b) {
	}

	@Override
	public final void trace(String a, Object b, Object c) {
	}

	@Override
	public final void trace(String a, Throwable t) {
	}

	@Override
	public final void debug(String a, Object b) {
	}

	@Override
	public final void debug(String a, Object b, Object c) {
	}

	@Override
	public final void debug(String a, Object... b) {
	}

	@Override
	public final void debug(String a, Throwable t) {
	}

	@Override
	public final void info(String a, Object b) {
	}

	@Override
	public final void info(String a, Object b, Object c) {
	}

	@Override
	public final void info(String a, Object... b) {
	}

	@Override
	public final void info(String a, Throwable t) {
	}

	@Override
	public final void warn(String a) {
	}

	@Override
	public final void warn(String a, Object b) {
	}

	@Override
	public final void warn(String a, Object b, Object c) {
	}

	@Override
	public final void warn(String a, Throwable t) {
	}

	@Override
	public final void error(String a) {
	}

	@Override
	public final void error(String a, Object b) {
	}

	@Override
	public final void error(String a, Object b, Object c) {
	}

	@Override
	public final void error(String a, Object... b) {
	}

	@Override
	public final void error(String a, Throwable t) {
	}
}
