// Stand-in for the consent service's form load failure listener.
package consent.api;

public interface LoadFailureListener {
    void onLoadFailed(FormError loadError);
}
