// Plain stand-in for the Google Mobile Ads SDK: the SDK's log (tag "Ads").
package unnamed;

import android.util.Log;

public class AdLogger {
    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void logWarning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
