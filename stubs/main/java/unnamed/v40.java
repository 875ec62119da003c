// Plain stand-in for the Google Mobile Ads SDK: the native ad loader (short name): a converts the request, b is the context, c loads.
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public class v40 {
    public final w81 a;
    public final Context b;
    public final Delegate c;

    public v40(Context context, Delegate delegate, w81 converter) {
        a = converter;
        b = context;
        c = delegate;
    }

    public interface Delegate {
        void a(bc1 request) throws RemoteException;
    }
}
