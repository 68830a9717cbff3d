/*
 * Single-method callback that takes one text value.
 */
package callbacks;

/** Told the text of the address field when it is submitted or cleared. */
public interface StringCallback {
    void accept(String text);
}
