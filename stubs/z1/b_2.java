// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: AnalyticsListener.EventTime.
package z1;

/** The time of an analytics event. */
public class b_2 {
}
