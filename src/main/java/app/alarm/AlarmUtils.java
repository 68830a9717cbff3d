/*
 * Schedules a wall-clock wakeup alarm that may fire even in Doze idle, though its timing is not
 * guaranteed to be exact.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;

/**
 * Alarms that also fire while the device idles.
 */
public abstract class AlarmUtils {
    public static void setIdleAlarm(AlarmManager alarmManager, long triggerAtMillis, PendingIntent pendingIntent) {
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
    }
}
