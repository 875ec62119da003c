// Plain stand-in for the Google Mobile Ads SDK: the video options of native ads (short name).
package unnamed;

public class h50 extends VideoOptions {
    public h50(a builder) {
        super(builder);
    }

    public static class a extends VideoOptions.Builder {
    }
}
