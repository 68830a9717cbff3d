// Stand-in for the consent service's form data: no content from a server.
package b8;

public final class FormData {
}
