// Plain stand-in for the Google Mobile Ads SDK: the initialization listener (the music player's and video folders' name).
package unnamed;

public interface InitListener {
    void onInitialized(InitStatus status);
}
