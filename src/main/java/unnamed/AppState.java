package unnamed;

/**
 * State shared by the image screens.
 */
public class AppState {
    /**
     * A static field: every screen sees one value, which resets only with the process.
     */
    public static int folderClickCount;
    // The image opened in the viewer; the list writes it, the viewer reads and updates it.
    public static int currentPosition;
}
