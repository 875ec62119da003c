// Plain stand-in for the Google Mobile Ads SDK: the native ad loader: a converts the request, b is the context, c loads.
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public class AdLoader {
    public final AdRequestConverter a;
    public final Context b;
    public final Delegate c;

    public AdLoader(Context context, Delegate delegate, AdRequestConverter converter) {
        a = converter;
        b = context;
        c = delegate;
    }

    public interface Delegate {
        void load(AdRequestData request) throws RemoteException;
    }
}
