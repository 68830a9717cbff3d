package app.logging;

public abstract class AbstractNopLogger extends SerializableNopLogger {

	@Override
	public final String toString() {
		// Appends "(NOP)" to the runtime class name, so a subclass prints as its own name followed
		// by "(NOP)".
		return getClass().getName() + "(NOP)";
	}
}
