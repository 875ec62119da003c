package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The ad listener of the native ad loaders of the home screen and the menu; it logs the ad's
 * events.
 */
public class NativeAdEventListener extends AdListener {
    // The screen that requested the native ad.
    public final Context context;

    public NativeAdEventListener(Context context) {
        this.context = context;
    }

    /**
     * Each callback here only writes a log line under the tag ContentValues and changes nothing on
     * screen.
     */
    @Override
    public void onAdLoaded() {
        Log.i("ContentValues", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.i("ContentValues", "onAdFailedToLoad: " + error.getMessage());
    }

    @Override
    public void onAdImpression() {
        Log.i("ContentValues", "onAdImpression");
    }

    @Override
    public void onAdClicked() {
        Log.i("ContentValues", "onAdClicked");
    }
}
