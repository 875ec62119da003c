// Plain stand-in for the Google Mobile Ads SDK: the native ad options; the builder's e is the video options.
package unnamed;

public class NativeAdOptions {
    public final VideoOptions videoOptions;

    public NativeAdOptions(Builder builder) {
        videoOptions = builder.e;
    }

    public static class Builder {
        public VideoOptions e;
    }
}
