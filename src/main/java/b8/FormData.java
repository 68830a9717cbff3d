package b8;

/**
 * Stand-in for the consent service's form data: no content from a server.
 */
public final class FormData {
}
