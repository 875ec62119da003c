// Plain stand-in for the Google Mobile Ads SDK: the client provider (short name); f.b.a(context, id, creator) makes a native ad loader builder.
package unnamed;

import android.content.Context;

public class o91 {
    public static final o91 f = new o91();
    public final LoaderFactory b = new LoaderFactory();

    public static class LoaderFactory {
        public fa1 a(Context context, String adUnitId, go1 adapterCreator) {
            return new fa1();
        }
    }
}
