/*
 * Describes one media segment by its URL, byte or time offset, duration in microseconds, and
 * whether it is an initialization segment. equals compares all four fields, while hashCode uses
 * only the URL; equal segments always share a URL, so the two stay consistent.
 */
package app.model3;

import java.util.Arrays;

import text.StringUtils;

import lists.ListUtils;

/**
 * Media segment descriptor.
 */
public final class MediaSegment {
	public final boolean isInit;
	public final String url;
	/**
	 * The only non-final field. It takes part in equals but not in hashCode, so changing it never
	 * changes a segment's hash bucket.
	 */
	public long offset;
	public final long durationUs;

	public MediaSegment(boolean isInit, String url, long offset, long durationUs) {
		this.isInit = isInit;
		this.url = url;
		this.offset = offset;
		this.durationUs = durationUs;
	}

	/**
	 * Factory for ordinary media segments: isInit is always false, and its arguments come in a
	 * different order from the constructor's.
	 */
	public static MediaSegment create(long offset, long durationUs, String url) {
		return new MediaSegment(false, url, offset, durationUs);
	}

	@Override
	public final boolean equals(Object o) {
		if(this == o)
			return true;
		if(o == null || MediaSegment.class != o.getClass())
			return false;
		MediaSegment rhs = (MediaSegment)o;
		// Primitives are boxed so that one equality helper handles every field; for example, two
		// segments differing only in offset (0 vs 4096) fail at the offset check.
		if(!StringUtils.equal(Boolean.valueOf(this.isInit), Boolean.valueOf(rhs.isInit)))
			return false;
		if(!StringUtils.equal(this.url, rhs.url))
			return false;
		if(!StringUtils.equal(Long.valueOf(this.offset), Long.valueOf(rhs.offset)))
			return false;
		return StringUtils.equal(Long.valueOf(this.durationUs), Long.valueOf(rhs.durationUs));
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[]{url});
	}

	@Override
	public final String toString() {
		return ListUtils.appendAndBuild(new StringBuilder("{ isInit: ").append(isInit).append(", url: ").append(url)
				.append(", offset: ").append(offset).append(", durationUs: "), durationUs, " }");
	}

}
