package unnamed;

/**
 * One image row of MediaStore: a folder (bucket) in the folder grid, or one picture in the image
 * grid and the viewer.
 */
public class MediaItem {
    public String bucketId;
    public String bucketName;
    /**
     * The picture file; for a folder, the first picture seen in it.
     */
    public String path;
    // A new folder counts the row it was made from; each repeat row of its bucket adds one.
    public int count = 1;
}
