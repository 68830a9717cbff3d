/*
 * Holds a 64-bit mask together with a mutable value, and writes both to a binary stream as two
 * longs, mask first and value second.
 */
package app.bitmask;

import java.io.DataOutputStream;
import java.io.IOException;

public final class BitmaskPair implements binary.BinaryWritable {

	public final long mask;
	public long value;

	public BitmaskPair(final long mask, final long value) {
		this.mask = mask;
		this.value = value;
	}

	@Override
	public final void write(final DataOutputStream out) throws IOException {
		out.writeLong(mask);
		out.writeLong(value);
	}

	/**
	 * Tests the flag against the mask, not the value. The result must be positive, so any overlap
	 * that includes bit 63 is negative and returns false.
	 */
	public final boolean hasFlag(final long flag) {
		return (flag & mask) > 0L;
	}
}
