// Plain stand-in for the Google Mobile Ads SDK: a banner size (short name).
package unnamed;

import android.content.Context;

public class x40 extends AdSize {
    public x40(int width) {
        super(width);
    }

    public static x40 a(Context context, int width) {
        return new x40(width);
    }
}
