package unnamed;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Playback state shared by the song list, the player screen, SongService and the key receiver.
 */
public class PlayerState {
    /**
     * One list shared by all; songIndex indexes it and stays within 0 to size - 1.
     */
    public static ArrayList<Song> songs = new ArrayList<>();
    public static int songIndex = 0;
    /**
     * Static fields persist across screens until the process ends.
     */
    public static boolean paused = false;
    // Set by the player screen: shows the progress SongService reports.
    public static Handler progressHandler;
    // Set by SongService: plays songs.get(songIndex).
    public static Handler songChangeHandler;
    // Set by SongService: takes the play or pause string.
    public static Handler playPauseHandler;
}
