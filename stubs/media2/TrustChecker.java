// Stand-in for a part of AndroidX Media.
package media2;

/**
 * Decides whether a remote caller may control the app's media session.
 */
public interface TrustChecker {
    boolean isTrusted(SessionInfo sessionInfo);
}
