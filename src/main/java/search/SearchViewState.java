/*
 * A plain mutable holder whose fields are untyped and unchecked, and null until the caller fills
 * them.
 */
package search;

/**
 * The request a filter set is asked about: the request URL (source), its fingerprint, its
 * options, the page URL and the page's domain (host).
 */
public final class SearchViewState {
    public Object source;
    public Object fingerprint;
    public Object options;
    public Object url;
    public Object host;
}
