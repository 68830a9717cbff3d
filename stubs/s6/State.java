// Stand-in for a part of the Google Mobile Ads SDK.
package s6;

/**
 * What an ad listener is told when its ad's state changes: the state code and its message.
 */
public final class State {
    public final int code;
    public final String message;

    public State(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
