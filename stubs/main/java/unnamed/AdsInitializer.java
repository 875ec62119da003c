// Plain stand-in for the Google Mobile Ads SDK: initialization, answered at once (the music player's and video folders' name).
package unnamed;

import android.content.Context;

public class AdsInitializer {
    public static void initialize(Context context, InitListener listener) {
        listener.onInitialized(new InitStatus());
    }
}
