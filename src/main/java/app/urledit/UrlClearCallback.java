/*
 * onUrlCleared is the only abstract method, so one lambda also serves as a StringCallback: accept
 * forwards the text unchanged.
 */
package app.urledit;

import callbacks.StringCallback;

/**
 * Told of the text in the address field when it is submitted or cleared.
 */
public interface UrlClearCallback extends StringCallback {
    void onUrlCleared(String text);

    @Override
    default void accept(String text) {
        onUrlCleared(text);
    }
}
