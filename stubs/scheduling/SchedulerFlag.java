// Stand-in for a part of Google DataTransport (Firebase) under the obfuscated name the code uses: a condition an upload waits for.
package scheduling;

public enum SchedulerFlag {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
