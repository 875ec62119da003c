// Plain stand-in for the Google Mobile Ads SDK: the loader used when building the real one failed; its loads do nothing.
package unnamed;

public class FallbackAdLoader implements AdLoader.Delegate {
    public FallbackAdLoader(FallbackLoaderBuilder builder) {
    }

    @Override
    public void load(AdRequestData request) {
    }
}
