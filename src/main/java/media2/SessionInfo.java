/*
 * Identifies a session's caller by package name, pid and uid. When both pids are non-negative,
 * equality requires package, pid and uid to match. If either pid is negative, only package and uid
 * are compared. hashCode uses only package and uid, so objects equal under either rule share a
 * hash.
 */
package media2;

import android.text.TextUtils;

import sync.Hashing;

public class SessionInfo {
    public final String packageName;
    public final int pid;
    public final int uid;

    public SessionInfo(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SessionInfo))
            return false;

        SessionInfo lvalue = (SessionInfo) obj;
        int uidLvalue = this.uid,
                uidRvalue = lvalue.uid;
        String pkgLvalue = this.packageName,
                pkgRvalue = lvalue.packageName;
        int pidLvalue = this.pid,
                pidRvalue = lvalue.pid;

        // For example, ("p", -1, 10) equals ("p", 42, 10), but ("p", 5, 10) does not equal ("p",
        // 6, 10).
        if (pidLvalue >= 0 && pidRvalue >= 0)
            return TextUtils.equals(pkgLvalue, pkgRvalue) && pidLvalue == pidRvalue && uidLvalue == uidRvalue;
        else return TextUtils.equals(pkgLvalue, pkgRvalue) && uidLvalue == uidRvalue;
    }

    @Override
    public final int hashCode() {
        return Hashing.hash(packageName, uid);
    }
}
