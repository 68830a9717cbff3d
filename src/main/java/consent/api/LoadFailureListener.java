package consent.api;

public interface LoadFailureListener {
    void onLoadFailed(FormError loadError);
}
