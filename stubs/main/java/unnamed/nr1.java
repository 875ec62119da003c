// Plain stand-in for the Google Mobile Ads SDK: the wrapper handing the native-ad-loaded listener to the loader builder (short name).
package unnamed;

public class nr1 {
    public final nb0.OnNativeAdLoadedListener listener;

    public nr1(nb0.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
