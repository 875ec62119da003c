// Plain stand-in for the Google Mobile Ads SDK: the native ad options (short name); the builder's e is the video options.
package unnamed;

public class l50 extends NativeAdOptions {
    public l50(a builder) {
        super(builder);
    }

    public static class a extends NativeAdOptions.Builder {
    }
}
