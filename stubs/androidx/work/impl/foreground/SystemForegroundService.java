// Stand-in for androidx.work.impl.foreground.SystemForegroundService (AndroidX).
package androidx.work.impl.foreground;

public class SystemForegroundService {
}
