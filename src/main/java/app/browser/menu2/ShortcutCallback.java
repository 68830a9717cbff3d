/*
 * Callback interface receiving a username and password as two strings.
 */
package app.browser.menu2;

public interface ShortcutCallback {
    void onCredentialsEntered(String username, String password);
}
