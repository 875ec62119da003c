// Plain stand-in for the Google Mobile Ads SDK: an ad request (short name).
package unnamed;

public class w40 extends AdRequest {
    public w40(a builder) {
        super(builder);
    }

    public static class a extends AdRequest.Builder {
    }
}
