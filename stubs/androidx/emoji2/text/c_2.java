// Stand-in for the DefaultEmojiCompatConfigHelper of AndroidX Emoji2 under its obfuscated name (below API 28): a package's signatures.
package androidx.emoji2.text;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import compat.SignatureHelper;

public class c_2 implements SignatureHelper {
    @Override
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
