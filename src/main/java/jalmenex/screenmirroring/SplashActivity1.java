/*
 * Displays a full-screen splash with a loading indicator and records whether both storage
 * permissions are already granted. After a 6000 ms delay on the main thread, it runs
 * SplashNavigator with this activity.
 */
package jalmenex.screenmirroring;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.wang.avi.AVLoadingIndicatorView;

import unnamed.SplashNavigator;
import unnamed.Texts;

public class SplashActivity1 extends Activity {
    public boolean permissionsGranted;

    /**
     * Checks every permission without stopping early and returns true only if all of them are
     * granted. An empty argument list returns true.
     */
    public boolean checkPermissions(String... permissions) {
        boolean result = true;
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) result = false;
        }
        return result;
    }

    public boolean isPermissionGranted(String permission) {
        // checkCallingOrSelfPermission covers this app's own grants as well as those of any
        // calling process.
        int permissionState = checkCallingOrSelfPermission(permission);
        Texts.builder("permission: ", permission, " = \t\t").append(permissionState == PackageManager.PERMISSION_GRANTED ? "GRANTED" : "DENIED").toString();
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashactivity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        permissionsGranted = checkPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );

        AVLoadingIndicatorView avLoadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.avi);
        // The delay is 6000 ms, which is 6 seconds.
        new Handler().postDelayed(new SplashNavigator(this), 6000);
    }
}
