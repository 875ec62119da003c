// Plain stand-in for the Google Mobile Ads SDK: the client provider; current.loaderFactory makes native ad loader builders.
package unnamed;

import android.content.Context;

public class AdClientProvider {
    public static final AdClientProvider current = new AdClientProvider();
    public final LoaderFactory loaderFactory = new LoaderFactory();

    public static class LoaderFactory {
        public AdLoaderBuilderDelegate newAdLoaderBuilder(Context context, String adUnitId, MediationAdapterCreator adapterCreator) {
            return new AdLoaderBuilderDelegate();
        }
    }
}
