/*
 * Callback that receives the requested permission names and their grant results as two arrays.
 */
package app.permission;

public interface PermissionResultCallback {
    void onRequestPermissionsResult(String[] permissions, int[] grantResults);
}
