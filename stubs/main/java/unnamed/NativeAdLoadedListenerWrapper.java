// Plain stand-in for the Google Mobile Ads SDK: the wrapper handing the native-ad-loaded listener to the loader builder.
package unnamed;

public class NativeAdLoadedListenerWrapper {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public NativeAdLoadedListenerWrapper(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
