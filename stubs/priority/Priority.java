// Stand-in for a part of Google DataTransport (Firebase) under the obfuscated name the code uses: Priority of an event.
package priority;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
