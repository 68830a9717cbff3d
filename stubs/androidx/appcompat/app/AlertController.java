// Stand-in for androidx.appcompat.app.AlertController (AndroidX).
package androidx.appcompat.app;

public class AlertController {
}
