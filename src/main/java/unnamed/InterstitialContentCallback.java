package unnamed;

import android.util.Log;

/**
 * The content callback every screen sets on its interstitial as soon as it loads; it logs what
 * the ad did.
 */
public class InterstitialContentCallback extends FullScreenContentCallback {
    // The load callback that set this one.
    public final InterstitialAdLoadCallback loadCallback;

    public InterstitialContentCallback(InterstitialAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * All three callbacks only write a log line under the tag ContentValues and change no state.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        Log.i("ContentValues", "onAdShowedFullScreenContent");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.i("ContentValues", "onAdDismissedFullScreenContent");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        Log.i("ContentValues", "onAdFailedToShowFullScreenContent: " + error.getMessage());
    }
}
