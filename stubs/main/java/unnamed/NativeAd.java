// Plain stand-in for the Google Mobile Ads SDK: a native ad.
package unnamed;

public abstract class NativeAd {
    public abstract NativeMediaContent getMediaContent();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
