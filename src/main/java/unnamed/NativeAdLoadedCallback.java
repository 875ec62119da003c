package unnamed;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import jalmenex.screenmirroring.R;
import jalmenex.screenmirroring.Splash.Main_Activity;

/**
 * Puts the home screen's native ad in its container: the ad layout is filled through
 * Main_Activity.populateNativeAdView and replaces whatever the container held.
 */
public class NativeAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    public final Main_Activity activity;

    public NativeAdLoadedCallback(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The home layout must hold a FrameLayout with id native_ad_container, or the cast fails.
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.native_ad_container);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout, container, false);
        activity.populateNativeAdView(nativeAd, adView);
        // Cleared only after the ad view is filled, so the old content stays until then.
        container.removeAllViews();
        container.addView(adView);
    }
}
