// Plain stand-in for the Google Mobile Ads SDK: the native ad loader builder; its loader answers each load with a test ad through the native-ad-loaded listener.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbnw;

public class AdLoaderBuilderDelegate {
    public NativeAdLoadedListenerWrapper nativeAdLoadedListener;
    public zzbnw nativeAdOptions;
    public AdListenerWrapper adListener;

    public void setNativeAdLoadedListener(NativeAdLoadedListenerWrapper listener) throws RemoteException {
        nativeAdLoadedListener = listener;
    }

    public void setNativeAdOptions(zzbnw options) throws RemoteException {
        nativeAdOptions = options;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoader.Delegate buildLoader() throws RemoteException {
        return new AdLoader.Delegate() {
            @Override
            public void load(AdRequestData request) {
                nativeAdLoadedListener.listener.onNativeAdLoaded(new NativeAdImpl());
            }
        };
    }
}
