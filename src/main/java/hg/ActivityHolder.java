package hg;

/**
 * The main activity as the browser's toolbar-hiding touch listener holds it (a MasterActivity:
 * its toolbar progress indicator slides with the page). host.ActivityHolder extends it.
 */
public interface ActivityHolder {
}
