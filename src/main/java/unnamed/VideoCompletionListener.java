package unnamed;

import android.media.MediaPlayer;

import jalmenex.screenmirroring.PlayVideoActivity;

/**
 * At the end of a video the player goes on with the next one of its list.
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public PlayVideoActivity activity;

    public VideoCompletionListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Runs when MediaPlayer finishes a video; which video follows is up to playNext.
        activity.playNext();
    }
}
