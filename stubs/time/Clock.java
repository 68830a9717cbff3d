// Stand-in for a part of Google DataTransport (Firebase) under the obfuscated name the code uses: a clock.
package time;

public interface Clock {
    long getTime();
}
