/*
 * Through readResolve, deserializing any subclass instance yields whatever
 * LoggerFactory.getLogger("NOP") returns instead of the stream's copy.
 */
package app.logging;

import java.io.ObjectStreamException;
import java.io.Serializable;

import logapi.Logger;
import logapi.LoggerFactory;

public abstract class SerializableNopLogger extends org.slf4j.helpers.MarkerIgnoringBase implements Logger, Serializable {

	public Object readResolve() throws ObjectStreamException {
		return LoggerFactory.getLogger("NOP");
	}
}
