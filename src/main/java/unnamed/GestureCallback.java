package unnamed;

/**
 * What the player does for the gestures VideoTouchListener recognises on the video.
 */
public interface GestureCallback {
    /**
     * A fling to the right; seekBackward is a fling to the left.
     */
    void seekForward();

    void seekBackward();

    /**
     * An upward fling; volumeDown is a downward one.
     */
    void volumeUp();

    void volumeDown();

    /**
     * A single tap.
     */
    void hideOverlaysIfUnlocked();
}
