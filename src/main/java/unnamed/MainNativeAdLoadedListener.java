package unnamed;

import com.google.android.gms.ads.nativead.NativeAdView;

import jalmenex.screenmirroring.MainActivity;
import jalmenex.screenmirroring.R;

/**
 * Puts the menu's native ad in its card: the ad layout is filled through
 * MainActivity.populateNativeAd and replaces whatever the card held.
 */
public class MainNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public MainNativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Inflated against the card for its layout params but not attached; the card's old content
        // is removed only after the ad view is filled.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout, activity.cardView, false);
        MainActivity.populateNativeAd(activity, nativeAd, adView);
        activity.cardView.removeAllViews();
        activity.cardView.addView(adView);
    }
}
