package consent.api;

/** Stand-in for the consent service's info update failure listener. */
public interface InfoUpdateFailureListener {
    void onInfoUpdateFailed(FormError requestError);
}
