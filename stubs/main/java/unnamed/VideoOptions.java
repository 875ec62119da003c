// Plain stand-in for the Google Mobile Ads SDK: the video options of native ads.
package unnamed;

public class VideoOptions {
    public VideoOptions(Builder builder) {
    }

    public static class Builder {
    }
}
