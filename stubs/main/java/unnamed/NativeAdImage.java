// Plain stand-in for the Google Mobile Ads SDK: a native ad's image.
package unnamed;

import android.graphics.drawable.Drawable;

public class NativeAdImage {
    public final Drawable drawable;

    public NativeAdImage(Drawable drawable) {
        this.drawable = drawable;
    }
}
