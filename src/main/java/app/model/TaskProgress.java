/*
 * Serializable holder for a task's state, error code, position, progress and display text.
 */
package app.model;

import java.io.Serializable;

public final class TaskProgress implements Serializable {
	public int state;
	public int errorCode;
	public int index;
	public int count;
	public int progress;
	public String title;
	public String message;
}
