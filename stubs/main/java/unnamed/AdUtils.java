// Plain stand-in for the Google Mobile Ads SDK: initialization (MobileAds.initialize, answered at once) and the null check.
package unnamed;

import android.content.Context;

public class AdUtils {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static void checkNotNull(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }
}
