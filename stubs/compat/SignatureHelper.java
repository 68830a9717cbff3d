// Stand-in for the DefaultEmojiCompatConfigHelper of AndroidX Emoji2 under the name the code uses: reads the signing certificates of a package.
package compat;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public interface SignatureHelper {
    Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException;
}
