/*
 * Shared no-op logger. INSTANCE implements the logapi.Logger methods with empty bodies, isEnabled
 * returns false and getName reports "NOP", while AbstractNopLogger supplies the slf4j side.
 * DelegatingLogger hands it out for silent loggers that have no delegate.
 */
package app.logging;

public final class NopLogger extends AbstractNopLogger {

	public static final NopLogger INSTANCE = new NopLogger();

	@Override
	public final void trace(String message, Object... args) {
	}

	@Override
	public final void debug(String message) {
	}

	@Override
	public final void info(String message) {
	}

	@Override
	public final void warn(String message, Object... args) {
	}

	@Override
	public final void error(Object tag, String message) {
	}

	@Override
	public final void logException(Exception e) {
	}

	@Override
	public final void errorWithException(String message, Exception e) {
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	public final void logAll(Object... items) {
	}

	@Override
	public final void logTagged(Object tag, String message) {
	}

	@Override
	public final void logCode(Integer code) {
	}

	@Override
	public final String getName() {
		return "NOP";
	}

	@Override
	public final void close() {
	}
}
