package consent.api;

public interface InfoUpdateFailureListener {
    void onInfoUpdateFailed(FormError requestError);
}
