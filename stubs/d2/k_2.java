// Stand-in for AndroidX Media3's DrmSession under the code's obfuscated name: a(eventDispatcher) releases the session.
package d2;

public interface k_2 {
    void a(Object eventDispatcher);
}
