/*
 * Kind of a load result; ResolveTask sets loadFinished and raises an event only for DYNAMIC.
 */
package app.loader;

public enum LoadMode {
    DYNAMIC, STATIC, UNKNOWN
}
