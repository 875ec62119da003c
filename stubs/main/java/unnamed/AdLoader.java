// Plain stand-in for the Google Mobile Ads SDK: the native ad loader: its converter makes the request, its delegate loads it.
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public class AdLoader {
    public final AdRequestConverter converter;
    public final Context context;
    public final Delegate delegate;

    public AdLoader(Context context, Delegate delegate, AdRequestConverter converter) {
        this.converter = converter;
        this.context = context;
        this.delegate = delegate;
    }

    public interface Delegate {
        void load(AdRequestData request) throws RemoteException;
    }
}
