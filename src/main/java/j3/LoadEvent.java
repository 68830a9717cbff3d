/*
 * Holds one immutable integer code for an event of a tab's loader.
 */
package j3;

/**
 * An event of a tab's loader, told by its code: 13 = a live (dynamic) stream was found.
 */
public final class LoadEvent {
    public final int code;

    public LoadEvent(int code) {
        this.code = code;
    }
}
