/*
 * Robolectric tests of the music list, the player activity and SongService, all sharing static
 * state in PlayerState and SongService that `setUp` resets. `setUp` fills an in-memory audio
 * provider with four rows, one of them flagged "0", and creates an empty file and a three-minute
 * media-player entry for each row. Album art is served only for album id 3. `player` opens the
 * activity, then creates and starts the service from the start request the activity made, so later
 * clicks, broadcasts and looper idling drive a real service instance. `tearDown` cancels the
 * shared progress timer.
 */
package jalmenex.screenmirroring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.MediaUtils;
import unnamed.PlayerControls;
import unnamed.PlayerState;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /**
     * Each row is {title, artist, album, path, album id, music flag}; the album id is the row's
     * position, 0 to 3.
     */
    static ArrayList<Object[]> rows = new ArrayList<>();
    Application app;
    SongService service;

    // The device's MediaStore audio; the selection "is_music != ?" drops rows whose flag is the argument.
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"title", "artist", "album", "_data", "album_id"});
            for (Object[] r : rows)
                if (!r[5].equals(a[0])) c.addRow(Arrays.copyOf(r, 5));
            return c;
        }
        // Album art: content://media/external/audio/albumart/<album_id>, a file only for albums that have one.
        public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            // For album id 3 this looks for art3.png in the cache directory. Other ids have no
            // file and end in FileNotFoundException.
            File art = new File(getContext().getCacheDir(), "art" + u.getLastPathSegment() + ".png");
            if (!art.exists()) throw new FileNotFoundException(u.toString());
            return ParcelFileDescriptor.open(art, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // These static fields outlive each test, so the playlist, index, pause flag, handlers and
        // service flag are reset before anything reads them.
        app = RuntimeEnvironment.getApplication();
        PlayerState.songs = new ArrayList<>();
        PlayerState.songIndex = 0;
        PlayerState.paused = false;
        PlayerState.progressHandler = PlayerState.songChangeHandler = PlayerState.playPauseHandler = null;
        SongService.serviceRunning = false;
        rows.clear();
        // Listed tests expect three songs, so "Ring", the only row flagged "0", is the one left
        // out. The loaded order is then One, Two, Three at positions 0 to 2.
        String[][] songs = {{"One", "A", "X", "1"}, {"Ring", "R", "R", "0"}, {"Two", "B", "Y", "1"}, {"Three", "C", "Z", "1"}};
        for (String[] s : songs) {
            File f = new File(app.getCacheDir(), s[0] + ".mp3");
            f.createNewFile();
            rows.add(new Object[]{s[0], s[1], s[2], f.getPath(), rows.size(), s[3]});
            // Registers a 180000 ms (3:00) duration for each file, so the shadow player can
            // prepare it and later idling can reach its end.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        // Album 3 (song "Three") has a 30x20 picture; the others have none.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", new File(app.getCacheDir(), "art3.png"));
        // Registers the provider under authority "media", so audio queries and album-art opens
        // reach `Media`.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    @After
    public void tearDown() {
        // The timer is static and would keep running into the next test if it were not cancelled.
        if (SongService.progressTimer != null) SongService.progressTimer.cancel();
    }

    /**
     * Runs the tasks queued on the paused main looper, such as handler messages the service posts.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static String text(TextView v) { return v.getText().toString(); }

    // The player opened on song pos, and SongService started as the host starts it, now listed as running.
    Music_Player_Activty player(int pos) {
        PlayerState.songs = MediaUtils.loadSongs(app);
        Music_Player_Activty a = Robolectric.buildActivity(Music_Player_Activty.class,
                new Intent().putExtra("song_pos", pos)).setup().get();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SongService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(SongService.class, started).create().startCommand(0, 1).get();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, SongService.class);
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
        return a;
    }

    void assertPlaying(String title, String artistAlbum) {
        // Compares against `rows` by title, not by playlist index, because "Ring" sits in `rows`
        // but not in the playlist.
        assertEquals(DataSource.toDataSource((String) rows.get(rowOf(title))[3]), shadowOf(service.mediaPlayer).getDataSource());
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals(title, text(Music_Player_Activty.titleTextView));
        assertEquals(artistAlbum, text(Music_Player_Activty.artistTextView));
    }

    static int rowOf(String title) {
        // Returns -1 when no row has that title, which would make the caller's `rows.get` throw.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i)[0].equals(title)) return i;
        return -1;
    }

    @Test
    public void songListShowsMusicRowsAndOpensPlayerAndMirroring() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Music_List_Activity a = Robolectric.buildActivity(Music_List_Activity.class).setup().get();
        ListView list = a.findViewById(R.id.listViewMusic);
        // Three entries, because the flagged "Ring" row is filtered out.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Two", text(row.findViewById(R.id.textSongTitle)));
        assertEquals("B", text(row.findViewById(R.id.textSongArtist)));
        // Clicking position 1 ("Two") must put 1 in the "song_pos" extra of the started player.
        list.performItemClick(row, 1, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Music_Player_Activty.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("song_pos", -1));
        a.findViewById(R.id.lin_screen).performClick();
        assertEquals(Mirroring_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void songListWithoutPermissionRequestsItAndFillsOnGrant() {
        // Without READ_EXTERNAL_STORAGE granted, setup requests it and the list stays empty.
        ActivityController<Music_List_Activity> c = Robolectric.buildActivity(Music_List_Activity.class).setup();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(c.get()).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, ((ListView) c.get().findViewById(R.id.listViewMusic)).getAdapter().getCount());
        // After the grant arrives through `ImagesTest.grant`, the same activity fills with the
        // three music rows.
        ImagesTest.grant(c.get());
        assertEquals(3, ((ListView) c.get().findViewById(R.id.listViewMusic)).getAdapter().getCount());
    }

    @Test
    public void playerStartsServiceThatPlaysSongAndShowsProgress() {
        Music_Player_Activty a = player(1);
        idle();
        assertPlaying("Two", "B - Y");
        BitmapDrawable art = (BitmapDrawable) Music_Player_Activty.albumArtView.getDrawable();
        // Album "Y" has id 2 and no art file, so the bitmap is 48 wide instead of the 30x20 art.
        assertEquals(48, art.getBitmap().getWidth());
        service.mediaPlayer.seekTo(45000);
        // Sends the progress message directly instead of waiting for the timer: at 45000 of 180000
        // ms, the bar reads 25 and the labels read 00:45 and 03:00.
        service.progressHandler.sendEmptyMessage(0);
        idle();
        assertEquals("00:45", text(a.bufferDurationView));
        assertEquals("03:00", text(a.durationView));
        assertEquals(25, a.progressBar.getProgress());
        a.nextButton.performClick();
        idle();
        assertPlaying("Three", "C - Z");
        art = (BitmapDrawable) Music_Player_Activty.albumArtView.getDrawable();
        // "Three" has album id 3, so its art is the 30x20 picture written in `setUp`.
        assertEquals(30, art.getBitmap().getWidth());
        assertEquals(20, art.getBitmap().getHeight());
    }

    @Test
    public void controlsPauseResumeAndChangeSongs() {
        Music_Player_Activty a = player(1);
        // Pausing shows the play button and hides the pause button; playing reverses this.
        Music_Player_Activty.pauseButton.performClick();
        idle();
        assertFalse(service.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, Music_Player_Activty.playButton.getVisibility());
        assertEquals(View.GONE, Music_Player_Activty.pauseButton.getVisibility());
        Music_Player_Activty.playButton.performClick();
        idle();
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, Music_Player_Activty.pauseButton.getVisibility());
        a.nextButton.performClick();
        idle();
        assertPlaying("Three", "C - Z");
        a.backButton.performClick();
        idle();
        assertPlaying("Two", "B - Y");
        // Idling 181 s passes the 180 s duration, so completion moves from "Two" to "Three".
        ShadowLooper.idleMainLooper(181, TimeUnit.SECONDS);
        assertPlaying("Three", "C - Z");
    }

    @Test
    public void songPlaysWithoutRemoteControlAndDestroyReleasesPlayerAndTimer() {
        PlayerState.songs = MediaUtils.loadSongs(app);
        // Index 2 of the loaded playlist is "Three", which is row 3 of `rows` because "Ring" is
        // skipped.
        PlayerState.songIndex = 2;
        ServiceController<SongService> c = Robolectric.buildService(SongService.class).create();
        // Registering media buttons and the remote control now throws.
        c.get().audioManager = null;
        service = c.startCommand(0, 1).get();
        assertEquals(DataSource.toDataSource((String) rows.get(3)[3]), shadowOf(service.mediaPlayer).getDataSource());
        assertTrue(service.mediaPlayer.isPlaying());
        PlayerControls.pause(app);
        idle();
        assertFalse(service.mediaPlayer.isPlaying());

        MediaPlayer player = service.mediaPlayer;
        Timer timer = SongService.progressTimer;
        // Destroying the service must release the player (state END) and cancel the timer, so
        // scheduling on it afterwards throws IllegalStateException.
        c.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() { public void run() { } }, 1));
    }

    // Delivered through the receiver's manifest filter (MEDIA_BUTTON and the player's actions).
    void send(Intent i) {
        // Idling after the broadcast lets the service finish its work before the assertions run.
        app.sendBroadcast(i);
        idle();
    }

    static Intent key(int action, int code) {
        return new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code));
    }

    static Intent action(String name) {
        // Custom player actions are this prefix followed by play, pause, next, previous or delete.
        return new Intent("screen.mirroring.miracast.everjustapps." + name);
    }

    @Test
    public void mediaButtonsAndActionsDriveTheService() {
        player(0);
        send(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        assertPlaying("Two", "B - Y");
        // This ACTION_UP press is ignored; the play/pause toggle that follows, and the resume back
        // to "Two", show the index did not move.
        send(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        send(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertTrue(PlayerState.paused);
        send(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertPlaying("Two", "B - Y");
        send(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        assertPlaying("One", "A - X");
        // Moves back to "Two", so the "previous" action below again lands on "One".
        send(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        send(action("pause"));
        assertFalse(service.mediaPlayer.isPlaying());
        send(action("play"));
        assertTrue(service.mediaPlayer.isPlaying());
        send(action("previous"));
        assertPlaying("One", "A - X");
        send(action("next"));
        assertPlaying("Two", "B - Y");
        // "delete" stops SongService and opens MainActivity.
        send(action("delete"));
        assertEquals(SongService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() {
        PlayerState.songs = MediaUtils.loadSongs(app);
        PlayerState.songIndex = 2;
        PlayerState.paused = true;
        // From the last index (2 of 3), next wraps to 0, clears the pause flag and starts the
        // service.
        PlayerControls.next(app);
        assertEquals(0, PlayerState.songIndex);
        assertFalse(PlayerState.paused);
        assertEquals(SongService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // From index 0, previous wraps to the last index, 2.
        PlayerControls.previous(app);
        assertEquals(2, PlayerState.songIndex);
    }
}
