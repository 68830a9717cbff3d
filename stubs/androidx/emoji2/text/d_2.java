// Stand-in for the DefaultEmojiCompatConfigHelper_API28 of AndroidX Emoji2 under its obfuscated name: a package's signing certificates (API 28+).
package androidx.emoji2.text;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import compat.SignatureHelper;

public class d_2 implements SignatureHelper {
    @Override
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
    }
}
