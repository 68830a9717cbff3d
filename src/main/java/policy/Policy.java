/*
 * One boolean query. Nothing is cached here, so an implementer may answer differently on each
 * call.
 */
package policy;

/**
 * The switch a request filter consults before it blocks anything; RemoteConfig answers it.
 */
public interface Policy {
    boolean isMinerBlockDisabled();
}
