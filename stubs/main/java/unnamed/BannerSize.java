// Plain stand-in for the Google Mobile Ads SDK: a banner size (the music player's and video folders' name).
package unnamed;

import android.content.Context;

public class BannerSize extends AdSize {
    public BannerSize(int width) {
        super(width);
    }

    public static BannerSize adaptive(Context context, int width) {
        return new BannerSize(width);
    }
}
