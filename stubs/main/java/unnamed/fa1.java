// Plain stand-in for the Google Mobile Ads SDK: the native ad loader builder (short name); its loader answers each load with a test ad through the native-ad-loaded listener.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbnw;

public class fa1 {
    public nr1 nativeAdLoadedListener;
    public zzbnw nativeAdOptions;
    public o81 adListener;

    public void a(nr1 listener) throws RemoteException {
        nativeAdLoadedListener = listener;
    }

    public void a(zzbnw options) throws RemoteException {
        nativeAdOptions = options;
    }

    public void b(o81 listener) throws RemoteException {
        adListener = listener;
    }

    public v40.Delegate zze() throws RemoteException {
        return new v40.Delegate() {
            @Override
            public void a(bc1 request) {
                nativeAdLoadedListener.listener.onNativeAdLoaded(new mr1());
            }
        };
    }
}
