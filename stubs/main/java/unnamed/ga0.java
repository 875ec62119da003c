// Plain stand-in for the Google Mobile Ads SDK: an interstitial (short name): a(context, id, request, callback) loads, a(callback) sets the content callback, a(activity) shows.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class ga0 extends InterstitialAd {
    public static void a(Context context, String adUnitId, w40 request, ha0 loadCallback) {
        loadCallback.a(new ga0());
    }

    public void a(FullScreenContentCallback callback) {
        setFullScreenContentCallback(callback);
    }

    public void a(Activity activity) {
        show(activity);
    }
}
