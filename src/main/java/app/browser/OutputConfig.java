package app.browser;

/**
 * The tab manager's list of page-load listeners (a CompositeListener that notifies a list).
 */
public final class OutputConfig extends CompositeListener {
}
