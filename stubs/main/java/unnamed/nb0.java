// Plain stand-in for the Google Mobile Ads SDK: a native ad (short name): a() media content, b() price, c() star rating, d() store.
package unnamed;

public abstract class nb0 {
    public abstract kc1 a();

    public abstract String b();

    public abstract Double c();

    public abstract String d();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(nb0 nativeAd);
    }
}
