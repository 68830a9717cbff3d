/*
 * Completes an HTTP authentication challenge when the dialog button is tapped, reading the
 * username and password fields at that moment and passing them to the WebView handler's proceed.
 */
package app.browser.menu2;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

public final class HttpAuthListener implements DialogInterface.OnClickListener {

    public final HttpAuthHandler handler;
    public final EditText usernameField;
    public final EditText passwordField;


    public HttpAuthListener(HttpAuthHandler handler, EditText usernameField, EditText passwordField) {
        this.handler = handler;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty fields are sent as empty strings; which is ignored.
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        handler.proceed(username, password);
    }

}
