package unnamed;

/**
 * One music row of MediaStore: the texts the player shows, the file it plays and its album.
 */
public class Song {
    /**
     * Each field may be null when the MediaStore column is null.
     */
    public String title;
    public String artist;
    public String album;
    // The row's DATA column as read.
    public String data;
    // The file SongService hands to MediaPlayer.
    public String path;
    public long albumId;
}
