// Plain stand-in for the Google Mobile Ads SDK: the interstitial load callback (short name): a(ad) loaded, a(error) failed.
package unnamed;

public abstract class ha0 extends InterstitialAdLoadCallback {
    public void a(Object ad) {
    }

    public void a(a50 error) {
    }
}
