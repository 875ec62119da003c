// Plain stand-in for the Google Mobile Ads SDK: a native ad's media content.
package unnamed;

public class NativeMediaContent {
    public final VideoController controller = new VideoController();

    public VideoController videoController() {
        return controller;
    }
}
