/*
 * Adapts an object built from LocaleParts to Android's MediaDataSource so a media player can read
 * from it; close, getSize and readAt each forward straight to the wrapped object, and the reported
 * size is the sum of two of its fields.
 */
package media.stream;

import android.media.MediaDataSource;

import com.google.android.gms.internal.ads.s3_2;

import java.io.IOException;

import pair.LocaleParts;

public final class StreamMediaDataSource
		extends MediaDataSource
{

	// ----- Internal data -----

	public final s3_2 source;


	public StreamMediaDataSource(LocaleParts parts) throws IOException {
		source = new s3_2(parts);
	}

	// ----- Interface methods of the superclass -- android.media.MediaDataSource -----

	@Override
	public final void close() throws IOException {
		source.b();
	}

	@Override
	public final long getSize() {
		return (source.a + source.b);
	}

	@Override
	public final int readAt(long position, byte[] buffer, int offset, int length) throws IOException {
		return source.c(position, buffer, offset, length);
	}
}
