// Stand-in for a part of AndroidX Media3.
package u1;

/**
 * Takes the network type a connectivity broadcast was classified as (1 none, 2 wifi, 3 2G, 4 3G,
 * 5 4G, 6 other mobile, 7 ethernet, 8 other, 9 5G SA, 10 5G NSA).
 */
public abstract class EventData {
    public abstract void onNetworkType(int type);

    public static void report(int type, EventData data) {
        data.onNetworkType(type);
    }
}
