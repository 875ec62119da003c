package unnamed;

/**
 * Set when the user paused, so a newly prepared video does not start by itself.
 */
public class PlaybackFlags {
    /**
     * Static: it outlives the screen and resets only with the process.
     */
    public static boolean keepPaused;
}
