/*
 * Receives SongService's progress messages and writes them into the player screen's text views and
 * progress bar. Because the handler is bound to the main looper, the sender can post from any
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Locale;

import jalmenex.screenmirroring.Music_Player_Activty;

/**
 * Shows SongService's progress on the player screen: msg.obj is Integer[]{position, duration,
 * percent}, times in milliseconds.
 */
public class ProgressHandler extends Handler {
    public Music_Player_Activty activity;

    public ProgressHandler(Music_Player_Activty activity) {
        // Binding to the main looper makes handleMessage run on the UI thread, where the views may
        // be touched.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Integer[] values = (Integer[]) msg.obj;
        activity.bufferDurationView.setText(formatTime(values[0]));
        activity.durationView.setText(formatTime(values[1]));
        activity.progressBar.setProgress(values[2]);
    }

    // mm:ss, e.g. 75000 ms gives "01:15".
    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        // Minutes are not wrapped into hours: 3725000 ms gives "62:05". Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
