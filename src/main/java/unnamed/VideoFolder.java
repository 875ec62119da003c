package unnamed;

/**
 * One video row of MediaStore: a folder (bucket) in the folder grid, or one video in the video
 * grid and the player's list.
 */
public class VideoFolder {
    public String bucketId;
    /**
     * Shown as the folder's name in the folder grid.
     */
    public String name;
    public String bucketName;
    public String path;
    // A new entry counts the row it was made from; each repeat row of its bucket adds one.
    public int count = 1;
    public int videoCount = 1;
}
