package b8;

/**
 * The consent form that the stand-in offers: the app's own, with no content from a server.
 */
public final class FormData {
}
