// Plain stand-in for the Google Mobile Ads SDK: a banner size; getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width) is the anchored adaptive size for that width in dp.
package unnamed;

import android.content.Context;

public class AdSize {
    public final int width;

    public AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
