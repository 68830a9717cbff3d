// Stand-in for the remote side of a full-screen ad in the Google Mobile Ads SDK under the obfuscated name the code uses.
package z6;

import android.os.RemoteException;

public interface RewardedAdService {
    void setContentCallback(ContentCallbackAdapter callback) throws RemoteException;
}
