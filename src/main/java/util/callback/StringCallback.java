/*
 * Single-method callback that receives one string value.
 */
package util.callback;

public interface StringCallback {
    void accept(final String value);

}
