/*
 * Tests PlayVideoActivity opened through the Camera folder grid over three empty files v0 to v2,
 * with static player flags reset before each test. `player` clicks a grid cell and starts the
 * player with the exact intent that click produced. The tests then drive it by clicks, synthetic
 * touch swipes, dialog choices and looper time. They check the video path, icons, overlay text,
 * bar visibility, system brightness and volume, and the properties dialog.
 */
package jalmenex.screenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

import unnamed.PlaybackFlags;
import unnamed.PlayerFlags;

@RunWith(RobolectricTestRunner.class)
public class VideosPlayerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    String[] paths = new String[3];

    @Before
    public void setUp() throws Exception {
        // Static flags survive between tests and would otherwise carry pause or lock state into
        // the next one.
        PlayerFlags.controlsShown = PlayerFlags.lockState = PlayerFlags.userPaused = 0;
        PlaybackFlags.keepPaused = false;
        MediaStoreRows.rows.clear();
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        // All three rows sit in the Camera bucket; `paths[i]` holds the file path for v<i>.mp4.
        for (int i = 0; i < 3; i++) paths[i] = VideosBrowseTest.row(tmp, "Camera", "v" + i + ".mp4", true);
        // The seek and volume overlays stay up: their 2 s background waits are not run.
        ShadowPausedAsyncTask.overrideExecutor(r -> { });
    }

    Video_list_Activity list() {
        Intent in = new Intent().putExtra("name", "Camera");
        return Robolectric.buildActivity(Video_list_Activity.class, in).setup().get();
    }

    /** The player as a tap on the video at pos in the grid opens it. */
    ActivityController<PlayVideoActivity> player(int pos) {
        // The list activity must exist first, because the player reads the position the grid click
        // stores.
        Video_list_Activity list = list();
        ((GridView) list.findViewById(R.id.gvFolderVideos)).performItemClick(null, pos, pos);
        // Reuses the intent started by the grid click, so the player receives the same extras as
        // when a user taps a video.
        return Robolectric.buildActivity(PlayVideoActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    PlayVideoActivity open(int pos) {
        return player(pos).get();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static int iconColor(PlayVideoActivity a) {
        ImageView icon = a.findViewById(R.id.puaseplay);
        // The centre pixel of the play/pause icon tells the two icons apart by colour.
        return ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(24, 24);
    }

    /** A press at (x0, y0) moved to (x1, y1) within 100 ms; a tap when both are the same. */
    static void swipe(View v, float x0, float y0, float x1, float y1) {
        // All three events share one down time, and the move lands at the midpoint 50 ms in, so
        // the gesture spans 100 ms.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void playsTheTappedVideoStepsThroughTheListAndPauses() {
        PlayVideoActivity a = open(1);
        ShadowVideoView v = shadowOf(a.videoView);
        assertEquals("v1.mp4", text(a.findViewById(R.id.songname)));
        assertEquals(paths[1], v.getVideoPath());
        assertTrue(a.videoView.isPlaying());
        a.findViewById(R.id.btnnext).performClick();
        // Next from v2 wraps to v0, previous from v0 wraps to v2, and completion of v2 wraps to v0
        // again.
        assertEquals(paths[2], v.getVideoPath());
        a.findViewById(R.id.btnnext).performClick();
        assertEquals(paths[0], v.getVideoPath());
        a.findViewById(R.id.btnprevise).performClick();
        assertEquals(paths[2], v.getVideoPath());
        v.getOnCompletionListener().onCompletion(null);
        assertEquals(paths[0], v.getVideoPath());

        a.findViewById(R.id.llpuaseplay).performClick();
        assertFalse(a.videoView.isPlaying());
        // Paused shows the green icon (0xFF2EAA3C); playing shows the red one (0xFFD03030).
        assertEquals(0xFF2EAA3C, iconColor(a));
        a.findViewById(R.id.llpuaseplay).performClick();
        assertTrue(a.videoView.isPlaying());
        assertEquals(0xFFD03030, iconColor(a));
        a.findViewById(R.id.ivBackForImageEditActivity).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void leavingEndsProgressAndRestoresBrightness() {
        // Starts at brightness 77, which the player raises to 150 and must put back when the
        // activity is destroyed.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 77);
        ActivityController<PlayVideoActivity> c = player(0);
        PlayVideoActivity a = c.get();
        assertEquals(150, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        // Pause and resume, so progress updates are running when the seek happens.
        a.findViewById(R.id.llpuaseplay).performClick();
        a.findViewById(R.id.llpuaseplay).performClick();
        a.videoView.seekTo(5000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00:05", text(a.findViewById(R.id.start)));
        // After destroy, a later seek and 3 s of idling leave the label at 00:05, showing progress
        // updates have stopped.
        c.pause().stop().destroy();
        a.videoView.seekTo(9000);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("00:05", text(a.findViewById(R.id.start)));
        assertEquals(77, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    @Test
    public void withoutWriteSettingsItAsksAndFinishes() {
        Context app = RuntimeEnvironment.getApplication();
        // Denies WRITE_SETTINGS, so the player should open the settings screen for this package
        // and finish.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        PlayVideoActivity a = open(0);
        Intent asked = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        assertEquals("package:jalmenex.screenmirroring", asked.getDataString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void videoFromOutsidePlaysTheIntentUriWithoutProperties() {
        Uri uri = Uri.fromFile(new java.io.File(paths[2]));
        Intent in = new Intent(Intent.ACTION_VIEW, uri);
        // An ACTION_VIEW intent plays its URI directly. The properties button stays hidden and no
        // completion listener is set, so nothing advances to a next video.
        PlayVideoActivity a = Robolectric.buildActivity(PlayVideoActivity.class, in).setup().get();
        assertEquals(uri.toString(), shadowOf(a.videoView).getVideoURIString());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btnpro).getVisibility());
        assertNull(shadowOf(a.videoView).getOnCompletionListener());
    }

    @Test
    public void gesturesSeekTurnVolumeAndToggleBarsUnlessLocked() {
        PlayVideoActivity a = open(0);
        View v = a.videoView, top = a.findViewById(R.id.linearlayouttop), bottom = a.findViewById(R.id.linearlayoutbottm);
        // With a 600000 ms duration at 60000, a 300-pixel rightward swipe moves to 63000 and the
        // overlay shows " 01:03\n+3.0". The reverse swipe returns to 60000.
        shadowOf(a.videoView).setDuration(600000);
        a.videoView.seekTo(60000);
        swipe(v, 100, 300, 400, 300);
        assertEquals(63000, a.videoView.getCurrentPosition());
        assertEquals(" 01:03\n+3.0", text(a.findViewById(R.id.txtScalView)));
        swipe(v, 400, 300, 100, 300);
        assertEquals(60000, a.videoView.getCurrentPosition());
        AudioManager am = a.getSystemService(AudioManager.class);
        int vol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // An upward 300-pixel swipe raises music volume by one step, and a downward one lowers it
        // by one.
        swipe(v, 200, 400, 200, 100);
        assertEquals(vol + 1, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        swipe(v, 200, 100, 200, 400);
        assertEquals(vol, am.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A tap with no movement hides both bars; a second tap shows them again.
        swipe(v, 200, 200, 200, 200);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());
        swipe(v, 200, 200, 200, 200);
        assertEquals(View.VISIBLE, top.getVisibility());
        // While locked, a tap still hides the bars. Unlocking hides the unlock button and shows
        // both bars.
        a.findViewById(R.id.llscreenlock).performClick();
        View unlock = a.findViewById(R.id.unsreecnlock);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        swipe(v, 200, 200, 200, 200);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());
        unlock.performClick();
        assertEquals(View.GONE, unlock.getVisibility());
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void dialogsSetSizeMuteBrightnessAndShowProperties() throws Exception {
        try (FileOutputStream out = new FileOutputStream(paths[1])) {
            // 512000 bytes of file size are shown as "0.5 MB".
            out.write(new byte[512000]);
        }
        ShadowMediaMetadataRetriever.addMetadata(paths[1], MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(paths[1], MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        PlayVideoActivity a = open(1);
        a.findViewById(R.id.llzoominout).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Unspecified measure specs, so the measured size comes from the choice in the size
        // dialog: 270 by 480 for item 1.
        a.videoView.measure(0, 0);
        assertEquals(270, a.videoView.getMeasuredWidth());
        assertEquals(480, a.videoView.getMeasuredHeight());

        AudioManager am = a.getSystemService(AudioManager.class);
        a.findViewById(R.id.llaudio).performClick();
        // In the audio dialog, item 1 mutes the music stream and item 0 unmutes it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(am.isStreamMute(AudioManager.STREAM_MUSIC));
        a.findViewById(R.id.llaudio).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertFalse(am.isStreamMute(AudioManager.STREAM_MUSIC));

        assertEquals(150, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        a.findViewById(R.id.llplayerbrithness).performClick();
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekBar12)).setProgress(80);
        assertEquals(80, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

        a.findViewById(R.id.llpro).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("v1.mp4", text(d.findViewById(R.id.tvFileName)));
        assertEquals(paths[1], text(d.findViewById(R.id.tvFilePath)));
        assertEquals("0.5 MB", text(d.findViewById(R.id.tvFileSize)));
        assertEquals("1280 * 720", text(d.findViewById(R.id.tvFileResolution)));
    }

    @Test
    public void propertiesShowWithoutSizeMetadata() {
        // v2 has no width or height metadata, so the dialog still opens and the resolution text is
        // empty.
        PlayVideoActivity a = open(2);
        a.findViewById(R.id.llpro).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("v2.mp4", text(d.findViewById(R.id.tvFileName)));
        assertEquals("", text(d.findViewById(R.id.tvFileResolution)));
    }
}
