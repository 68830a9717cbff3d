/*
 * Matches Activity.onRequestPermissionsResult's signature, so an activity's existing override
 * satisfies it.
 */
package permissions;

/**
 * An activity told which of the permissions it asked for were granted.
 */
public interface PermissionResultCallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
