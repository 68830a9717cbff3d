/*
 * Serializable record of one download: identity, state code, error code, progress counters and
 * file metadata. The predicate methods classify the task from state (0 queued, 1 running, 3
 * completed, 4 failed) and errorCode. Equality and hashing use only id, so a copy or an updated
 * snapshot with the same id compares equal.
 */
package app.model;

import app.media.files.FilePaths;
import java.io.Serializable;
import java.util.Objects;
import net.jalvovia.RequestKey;
import app.core.AppInitializer;
import text.StringUtils;

public final class DownloadTask implements Serializable {
	public long id;
	public final boolean isPrivate;
	/** The is_dynamic column under the name the analytics read; same value as isPrivate. */
	public final boolean dynamic;
	public int state;
	public int errorCode;
	public String name;
	public boolean isWifiOnly;
	public RequestKey source;
	public final String directory;
	public long bytesDone;
	public long bytesTotal;
	public long speed;
	public long size;
	public long eta;
	public final long createdAt;
	public String nameHash;
	public final String mimeType;

	public DownloadTask(String name, RequestKey requestKey, String directory) {
		// Creates a fresh task with id -1 and state 0, sizes and eta of -1, createdAt -1 and an
		// empty mime type.
		this(-1, false, 0, 0, name, false, requestKey, directory,
				0, 0, -1, -1, -1, "");
	}

	public DownloadTask(long id, boolean isPrivate, int state, int errorCode, String name, boolean isWifiOnly, RequestKey source, String directory,
						long bytesTotal, long speed, long size, long eta, long createdAt, String mimeType) {

		// Delegates with bytesDone set to 0.
		this(id, isPrivate, state, errorCode, name, isWifiOnly, source, directory,
				0, bytesTotal, speed, size, eta, createdAt, mimeType);
	}

	public DownloadTask(long id, boolean isPrivate, int state, int errorCode, String name, boolean isWifiOnly, RequestKey source, String directory,
						long bytesDone, long bytesTotal, long speed, long size, long eta, long createdAt, String mimeType) {

		this.id = id;
		this.state = state;
		this.isPrivate = isPrivate;
		this.dynamic = isPrivate;
		this.errorCode = errorCode;
		this.isWifiOnly = isWifiOnly;
		this.source = source;
		// A null directory or mime type is stored as an empty string, so readers never see null
		// there.
		this.directory = directory != null ? directory : "";

		this.bytesDone = bytesDone;
		this.bytesTotal = bytesTotal;
		this.speed = speed;
		this.size = size;
		this.eta = eta;
		this.createdAt = createdAt;
		this.mimeType = mimeType != null ? mimeType : "";

		// nameHash comes from only the file-name part of name, and it is computed before name is
		// assigned.
		nameHash = AppInitializer.hashName(FilePaths.getFileName(name));

		this.name = name;
	}

	public DownloadTask copy() {
		// The copy receives source.copy() rather than the same RequestKey reference, while all
		// other fields are passed through.
		return new DownloadTask(id, isPrivate, state, errorCode, name, isWifiOnly, source.copy(), directory,
				bytesDone, bytesTotal, speed, size, eta, createdAt, mimeType);
	}

	/**
	 * Besides failed tasks, state 2 also counts as retryable. For example, state 4 with errorCode
	 * 2004 gives true, and with 2011 it gives false.
	 */
	public boolean canRetry() {
		// Failed tasks are retryable unless they failed with one of these error codes
		return state == 2 ||
				isFailed() && errorCode != 1008 &&
						!(isFailed() && (errorCode == 2008 || errorCode == 2011)) &&
						!(isFailed() && (errorCode == 2009 || errorCode == 2012));
	}

	public boolean isQueued() {
		return state == 0;
	}

	public boolean isStarting() {
		// A running task counts as starting only while errorCode is 0 or 1.
		return isRunning() && (errorCode == 0 || errorCode == 1);
	}

	public boolean isRunning() {
		return state == 1;
	}

	public boolean isActive() {
		return isQueued() || isRunning();
	}

	public boolean isCompleted() {
		return state == 3;
	}

	public boolean isFailed() {
		return state == 4;
	}

	public boolean isConnectionLost() {
		return isFailed() && errorCode == 2004;
	}

	public boolean hasSize() {
		// A size of -1, as the short constructor sets, means unknown; 0 counts as a known size.
		return size >= 0;
	}

	public boolean hasEta() {
		return eta != -1;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null || getClass() != object.getClass())
			return false;

		DownloadTask downloadTask = (DownloadTask) object;
		return StringUtils.areEqual(id, downloadTask.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
