// Plain stand-in for the Google Mobile Ads SDK: a native ad's image (short name); b is its drawable.
package unnamed;

import android.graphics.drawable.Drawable;

public class lr1 {
    public final Drawable b;

    public lr1(Drawable drawable) {
        b = drawable;
    }
}
