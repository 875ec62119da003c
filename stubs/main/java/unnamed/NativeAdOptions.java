// Plain stand-in for the Google Mobile Ads SDK: the native ad options; the builder holds the video options.
package unnamed;

public class NativeAdOptions {
    public final VideoOptions videoOptions;

    public NativeAdOptions(Builder builder) {
        videoOptions = builder.videoOptions;
    }

    public static class Builder {
        public VideoOptions videoOptions;
    }
}
