package consent.api;

/** Stand-in for the consent service's form load failure listener. */
public interface LoadFailureListener {
    void onLoadFailed(FormError loadError);
}
