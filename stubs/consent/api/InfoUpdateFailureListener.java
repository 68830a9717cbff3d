// Stand-in for the consent service's info update failure listener.
package consent.api;

public interface InfoUpdateFailureListener {
    void onInfoUpdateFailed(FormError requestError);
}
