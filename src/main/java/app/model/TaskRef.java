/*
 * Pairs a task id with a Track. equals compares both, while hashCode uses only id, which stays
 * consistent because equal objects share an id.
 */
package app.model;

import app.model3.Track;
import java.util.Objects;
import text.StringUtils;

public final class TaskRef {
	public long id;
	public Track item;

	public TaskRef(long id, Track item) {
		this.id = id;
		this.item = item;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null || getClass() != object.getClass())
			return false;

		TaskRef taskRef = (TaskRef) object;
		return StringUtils.areEqual(id, taskRef.id) && StringUtils.areEqual(item, taskRef.item);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
