package unnamed;

/**
 * State of the video player's controls: controlsShown 1 when the bars are shown, lockState 55
 * while the screen is locked, userPaused 1 after the user paused.
 */
public class PlayerFlags {
    public static int controlsShown;
    /**
     * 55 marks locked; any other value means unlocked.
     */
    public static int lockState;
    public static int userPaused;
}
