// Plain stand-in for the Google Mobile Ads SDK: initialization and the null check (short names of AdUtils).
package unnamed;

import android.content.Context;

public class en {
    public static void a(Context context, x50 listener) {
        listener.a(new w50());
    }

    public static void a(Object reference, Object message) {
        AdUtils.checkNotNull(reference, message);
    }
}
