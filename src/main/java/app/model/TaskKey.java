/*
 * Identifies a task under a parent, carrying its source, offset, length, and paused and hidden
 * flags. Equality and hashing use only id and parentId, so keys that differ in the other fields
 * still match.
 */
package app.model;

import app.media.files.FilePaths;
import java.util.Objects;
import net.jalvovia.RequestKey;
import text.StringUtils;

public final class TaskKey {
	public long id;
	public long parentId;
	public RequestKey source;
	public long offset;
	public long length;
	public boolean paused;
	public boolean hidden;
	public String nameHash;

	public TaskKey(long id, long parentId, RequestKey source, String name, long offset, long length, boolean paused, boolean hidden) {
		this.id = id;
		this.parentId = parentId;
		this.source = source;
		this.offset = offset;
		this.length = length;
		this.paused = paused;
		this.hidden = hidden;

		// Unlike DownloadTask, nameHash here is the plain file-name part of name, not a hash of
		// it.
		nameHash = FilePaths.getFileName(name);
		this.name = name;
	}

	public TaskKey(long id, long parentId, RequestKey source, String name) {
		// Defaults to offset 0 and length -1, neither paused nor hidden.
		this(id, parentId, source, name, 0, -1, false, false);
	}

	public String name;

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null || getClass() != object.getClass())
			return false;

		TaskKey taskKey = (TaskKey) object;
		return StringUtils.areEqual(id, taskKey.id) && StringUtils.areEqual(parentId, taskKey.parentId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, parentId);
	}
}
