/*
 * Describes a failed download as an ErrorCode plus the HTTP response code. It is a value object:
 * equals and hashCode both use exactly these two fields, so equal errors hash alike and can serve
 * as map keys or be compared in tests.
 */
package app.model3;

import java.util.Arrays;

import convert.ConvertUtils;

/**
 * Download error.
 */
public final class DownloadError {
	public final ErrorCode errorCode;
	public final int httpResponseCode;

	public DownloadError(ErrorCode code, int httpResponseCode) {
		this.errorCode = code;
		this.httpResponseCode = httpResponseCode;
	}

	@Override
	public final boolean equals(Object o) {
		if(this == o)
			return true;
		if(o == null || DownloadError.class != o.getClass())
			return false;
		DownloadError rhs = (DownloadError)o;
		// Checking the int first is cheap; the enum comparison below can use identity because each
		// enum constant is a single instance.
		if(this.httpResponseCode != rhs.httpResponseCode)
			return false;
		return (this.errorCode == rhs.errorCode);
	}

	@Override
	public final int hashCode() {
		// Boxes the int so it hashes together with the enum; a null errorCode still hashes,
		// because Arrays.hashCode accepts null elements.
		return Arrays.hashCode(new Object[]{errorCode, Integer.valueOf(httpResponseCode)});
	}

	@Override
	public final String toString() {
		return ConvertUtils.appendAndBuild(new StringBuilder("{ errorCode=").append(errorCode)
				.append(", httpResponseCode="), httpResponseCode, " }");
	}

}
