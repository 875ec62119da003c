package unnamed;

/**
 * The path of the video the player plays.
 */
public class VideoSource {
    /**
     * Null until a caller sets it.
     */
    public String path;
}
