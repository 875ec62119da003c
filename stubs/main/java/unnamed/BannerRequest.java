// Plain stand-in for the Google Mobile Ads SDK: an ad request (the music player's and video folders' name).
package unnamed;

public class BannerRequest extends AdRequest {
    public BannerRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends AdRequest.Builder {
    }
}
