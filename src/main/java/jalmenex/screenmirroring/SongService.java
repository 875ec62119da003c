/*
 * Owns the MediaPlayer and plays PlayerState.songs at PlayerState.songIndex. onCreate creates the
 * player and the progress timer. onStartCommand then loads the songs if the list is empty,
 * registers the lock-screen remote control, plays the current song, and installs songChangeHandler
 * and playPauseHandler in PlayerState for other components to message. A Timer tick every 100 ms
 * is handed to progressHandler, which forwards the position, duration and percentage played to the
 * player screen. When a song finishes, playback advances through PlayerControls.next. onDestroy
 * releases the player, the timer and the remote control.
 */
package jalmenex.screenmirroring;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.MediaUtils;
import unnamed.PlayerControls;
import unnamed.PlayerState;
import unnamed.Song;
import unnamed.Texts;

public class SongService extends Service  implements AudioManager.OnAudioFocusChangeListener{
    public static boolean serviceRunning = false;
    public RemoteControlClient remoteControlClient;
    public AudioManager audioManager;
    public ComponentName mediaButtonReceiver;
    public MediaPlayer mediaPlayer;
    public static Timer progressTimer;
    public Bitmap albumArt;

    /**
     * reset returns the player to a state that accepts a new data source from any earlier state.
     * prepare then blocks until the file is ready, and start begins playback.
     */
    public void playTrack(String url, Song Object) {
        try {
            // The remote control is null when its registration failed; the song plays without it.
            if (serviceRunning && remoteControlClient != null) {
                updateRemoteMetadata(Object);
                remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();

            // Ticks start immediately and repeat every 100 ms on the Timer's own thread.
            progressTimer.scheduleAtFixedRate(new ProgressTask(), 0, 100);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        // The player and the timer have to exist before onStartCommand, because playTrack uses
        // both of them.
        mediaPlayer = new MediaPlayer();
        audioManager = ((AudioManager) getSystemService(
                Context.AUDIO_SERVICE));
        final int sdk = Build.VERSION.SDK_INT;
        serviceRunning = true;
        progressTimer = new Timer();

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When a song finishes, it moves to the next song through the same call the next
                // button uses.
                PlayerControls.next(getApplicationContext());
            }
        });

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Releases the player, the progress timer, the remote control, media buttons and audio
        // focus.
        if (mediaPlayer != null) {
            // Setting the field to null afterwards makes playPauseHandler return early for any
            // message that arrives after the service is gone.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Stops the 100 ms ticks, so no further progress messages are posted.
        progressTimer.cancel();
        if (remoteControlClient != null) {
            // Audio focus is requested only in updateRemoteMetadata, which runs only when a client
            // exists, so everything is released under this same check.
            audioManager.unregisterRemoteControlClient(remoteControlClient);
            audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
            audioManager.abandonAudioFocus(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so it offers no binder.
        return null;
    }

    /**
     * Runs on the Timer thread, so it only posts a message and leaves the player calls to the
     * main-thread handler.
     */
    public class ProgressTask extends TimerTask {
        @Override
        public void run() {
            progressHandler.sendEmptyMessage(0);
        }
    }

    // forwards position, duration and percentage played to the player screen
    public final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mediaPlayer != null) {
                try {
                    // Sends the array [position, duration, percent]. For example, 30000 ms of
                    // 120000 ms gives 30000*100/120000 = 25. The catch also absorbs the division
                    // by zero when the duration is 0.
                    PlayerState.progressHandler
                            .sendMessage(
                                    PlayerState.progressHandler
                                            .obtainMessage(
                                                    0,
                                                    new Integer[] {
                                                            mediaPlayer
                                                                    .getCurrentPosition(),
                                                            mediaPlayer
                                                                    .getDuration(),
                                                            (mediaPlayer
                                                                    .getCurrentPosition()
                                                                    * 100)
                                                                    / mediaPlayer
                                                                    .getDuration() }));
                } catch (Exception e){}
            }
        }
    };

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // The song list is loaded only when it is empty. A list that is already filled is
            // reused as it is.
            if (PlayerState.songs.size() <= 0) {
                PlayerState.songs = MediaUtils.loadSongs(getApplicationContext());
            }
            // An index outside the list throws here, before the handlers below are installed. The
            // outer catch logs the error, and the service keeps running.
            Song Object = PlayerState.songs.get(PlayerState.songIndex);
            if (serviceRunning) {
                // serviceRunning was set by onCreate, so registration runs on every start.
                // registerRemoteControl creates the client only once.
                registerRemoteControl();
            }
            playTrack((PlayerState.songs.get(PlayerState.songIndex).path), Object);
            // Created on the main thread. Each message plays the song at the current songIndex and
            // refreshes the player screen, so callers change songIndex first and then send the
            // message.
            PlayerState.songChangeHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    Song Object = PlayerState.songs
                            .get(PlayerState.songIndex);
                    try {
                        playTrack(Object.path, Object);

                        Music_Player_Activty.updateSongInfo();
                        Music_Player_Activty.updatePlayPauseButtons();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false lets the Handler also run its own handleMessage, which does
                    // nothing by default.
                    return false;
                }
            });
            PlayerState.playPauseHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // msg.obj must be a String. It is compared without regard to case against the
                    // play and pause resources. Any other string changes nothing, but the buttons
                    // are still refreshed.
                    String pressedButton = (String) msg.obj;
                    if (mediaPlayer == null)
                        return false;
                    if (pressedButton
                            .equalsIgnoreCase(getResources().getString(R.string.play))) {
                        PlayerState.paused = false;
                        if (serviceRunning && remoteControlClient != null) {
                            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                        }
                        mediaPlayer.start();
                    } else if (pressedButton
                            .equalsIgnoreCase(getResources().getString(R.string.pause))) {
                        PlayerState.paused = true;
                        if (serviceRunning && remoteControlClient != null) {
                            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                        }
                        mediaPlayer.pause();
                    }

                    try {
                        // The try covers the case where the activity's static views were never
                        // assigned, such as playback started from the notification without the
                        // screen.
                        Music_Player_Activty.updatePlayPauseButtons();
                    } catch (Exception e) {
                    }

                    Texts.concat("TAG Pressed: ", pressedButton);
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // never read, so a null redelivery does no harm.
        return START_STICKY;
    }


    public final void registerRemoteControl() {

        // Points media-button broadcasts at NotificationBroadcast.
        mediaButtonReceiver = new ComponentName(
                getApplicationContext(),
                new NotificationBroadcast().getReceiverName()
        );
        try {
            // Registration happens only while no client exists, so repeated starts reuse the same
            // client and receiver.
            if (remoteControlClient == null) {
                audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(mediaButtonReceiver);
                // The client's PendingIntent sends the ACTION_MEDIA_BUTTON broadcast to
                // NotificationBroadcast, which decodes the key event.
                remoteControlClient = new RemoteControlClient(
                        PendingIntent.getBroadcast(
                                this,
                                0,
                                mediaButtonIntent,
                                0

                        )
                );
                audioManager.registerRemoteControlClient(remoteControlClient);
            }

            // Runs on every call; if registration threw, remoteControlClient is null and this is
            // swallowed.
            remoteControlClient.setTransportControlFlags(
                    RemoteControlClient.FLAG_KEY_MEDIA_PLAY |
                            RemoteControlClient.FLAG_KEY_MEDIA_PAUSE |
                            RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE |
                            RemoteControlClient.FLAG_KEY_MEDIA_STOP |
                            RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS |
                            RemoteControlClient.FLAG_KEY_MEDIA_NEXT);
        } catch (Exception e){
        }
    }

    public final void updateRemoteMetadata(final Song songObj) {
        if (remoteControlClient != null) {
            // Passing true starts from cleared metadata, so no field from the previous song
            // carries over.
            RemoteControlClient.MetadataEditor metadataEditor = remoteControlClient.editMetadata(true);
            metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, songObj.album);
            metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, songObj.artist);
            metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, songObj.title);
            albumArt = MediaUtils.getAlbumArt(getApplicationContext(), songObj.albumId);
            if(albumArt == null)
                albumArt = BitmapFactory.decodeResource(getResources(), R.drawable.default_album_art);
            metadataEditor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, albumArt);
            metadataEditor.apply();
            // Requests long-term music focus each time a song's metadata is published.
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        }
    }

    @Override
    public void onAudioFocusChange(int i) {

    }
}
