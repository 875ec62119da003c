package unnamed;

/**
 * Index of the video last tapped in the video grid.
 */
public class CurrentVideo {
    /**
     * Static, so it holds across screens until the process ends.
     */
    public static int position;
}
