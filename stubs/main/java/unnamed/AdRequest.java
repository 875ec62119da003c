// Plain stand-in for the Google Mobile Ads SDK: an ad request.
package unnamed;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
