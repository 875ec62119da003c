package unnamed;

import android.content.Context;
import android.content.Intent;

import jalmenex.screenmirroring.R;
import jalmenex.screenmirroring.SongService;

/**
 * The player's buttons and media keys: play/pause go to SongService's playPauseHandler, next and
 * previous move songIndex and have the service play that song.
 */
public class PlayerControls {

    public static void play(Context context) {
        // The text of R.string.play is itself the command sent.
        sendCommand(context.getResources().getString(R.string.play));
    }

    public static void pause(Context context) {
        sendCommand(context.getResources().getString(R.string.pause));
    }

    public static void sendCommand(String command) {
        // Needs SongService to have set playPauseHandler; until then the field is null.
        PlayerState.playPauseHandler.sendMessage(PlayerState.playPauseHandler.obtainMessage(0, command));
    }

    // After the last song comes the first.
    public static void next(Context context) {
        // E.g. with 5 songs, index 4 goes to 0.
        if (PlayerState.songIndex < PlayerState.songs.size() - 1) {
            PlayerState.songIndex++;
        } else {
            PlayerState.songIndex = 0;
        }
        changeSong(context);
    }

    // Before the first song comes the last.
    public static void previous(Context context) {
        if (PlayerState.songIndex > 0) {
            PlayerState.songIndex--;
        } else {
            // With no songs the index becomes -1.
            PlayerState.songIndex = PlayerState.songs.size() - 1;
        }
        changeSong(context);
    }

    /**
     * A stopped service plays songIndex when it starts; a running one is told through
     * songChangeHandler.
     */
    private static void changeSong(Context context) {
        // Changing song clears paused, so the new song plays.
        PlayerState.paused = false;
        if (!MediaUtils.isServiceRunning(SongService.class.getName(), context)) {
            context.startService(new Intent(context, SongService.class));
        } else {
            PlayerState.songChangeHandler.sendMessage(PlayerState.songChangeHandler.obtainMessage());
        }
    }
}
