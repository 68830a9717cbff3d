/*
 * Describes a task's media by id, type, url, width, height, duration, quality and title. Equality
 * needs both id and title to match, but hashCode uses only id, so summaries with the same id and
 * different titles share a hash yet are unequal.
 */
package app.model;

import java.util.Objects;
import text.StringUtils;

public final class TaskSummary {
	public long id;
	public int type;
	public String url;
	public String title;
	public int width;
	public int height;
	public int duration;
	public int quality;

	public TaskSummary(long id, int type, String url, int width, int height, int duration, int quality, String title) {
		this.id = id;
		this.type = type;
		this.url = url;
		this.width = width;
		this.height = height;
		this.duration = duration;
		this.quality = quality;
		this.title = title;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (object == null || getClass() != object.getClass())
			return false;

		TaskSummary taskImage = (TaskSummary) object;
		return StringUtils.areEqual(id, taskImage.id) && StringUtils.areEqual(title, taskImage.title);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
