// Plain stand-in for the Google Mobile Ads SDK: the interstitial load callback.
package unnamed;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
