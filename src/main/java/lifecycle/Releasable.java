package lifecycle;

/**
 * Implemented by objects whose held resources are freed by calling release.
 */
public interface Releasable {
	public void release();
}
