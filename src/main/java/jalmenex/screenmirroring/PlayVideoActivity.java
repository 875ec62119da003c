/*
 * Runs a full-screen video player. onCreate takes the video either from an ACTION_VIEW intent's
 * data or from a "position" extra into the shared Video_list_Activity.videoFolders list, saves the
 * system brightness, sets it to 150 and wires every control. The GestureCallback methods each
 * adjust playback or volume and start an AsyncTask whose onPreExecute shows an overlay; its
 * background step only sleeps two seconds, and onPostExecute hides the overlay again. A
 * ProgressUpdater, first posted once the player is prepared, reposts itself every second to copy
 * the playback position into the seek bar and time text. Lock, control-visibility and pause state
 * live in the static PlayerFlags and PlaybackFlags fields, which the listeners read and write.
 * onDestroy stops the progress loop and writes back the saved brightness.
 */
package jalmenex.screenmirroring;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jalmenex.screenmirroring.View.CustomVideoView;
import jalmenex.screenmirroring.View.VerticleSeekbar;

import java.io.File;
import java.util.ArrayList;

import unnamed.GestureCallback;
import unnamed.PlaybackFlags;
import unnamed.PlayerFlags;
import unnamed.VideoCompletionListener;
import unnamed.VideoFolder;
import unnamed.VideoSource;
import unnamed.VideoTouchListener;

public class PlayVideoActivity extends AppCompatActivity implements GestureCallback, View.OnClickListener {
    /**
     * One shared Runnable instance is posted on progressSeekBar from several places, so the single
     * removeCallbacks in onDestroy can cancel whichever post is pending.
     */
    public Runnable progressRunnable = new ProgressUpdater();
    public CustomVideoView videoView;
    public ImageView moreButton, backButton, propertiesButton, playPauseButton, unlockButton, previousButton, nextButton;
    public LinearLayout topLayout, bottomLayout, audioLayout, zoomLayout, brightnessLayout, playPauseLayout, propertiesLayout, screenLockLayout, nextLayout, previousLayout, backLayout;
    /**
     * onCreate points this at the Video_list_Activity.videoFolders list itself, so next/previous
     * walk that shared list, even when the video came from an ACTION_VIEW intent.
     */
    public ArrayList<VideoFolder> videoList;
    /**
     * Index into videoList. It is parsed from the "position" extra, stays 0 for ACTION_VIEW
     * launches, and wraps at both ends when stepping through the list.
     */
    public int currentIndex;
    public VideoSource videoSource;
    public TextView scaleText, startTimeText, endTimeText, songNameText;
    public SeekBar progressSeekBar;
    public LayoutInflater inflater;
    public androidx.appcompat.app.AlertDialog brightnessDialog;
    /**
     * Playback target in milliseconds computed by the seek tasks; it is not clamped to the video's
     * length.
     */
    public int videoWidth, videoHeight, seekPosition;
    /**
     * brightness holds the system value read in onCreate (150 if the setting is absent) and is
     * what onDestroy writes back; brightnessLevel is the last value chosen in the brightness
     * dialog.
     */
    public int brightness, brightnessLevel;
    public Uri videoUri;
    public int screenHeight, screenWidth;
    public int volume;
    public AudioManager audioManager;
    public VerticleSeekbar volumeSeekBar;
    /**
     * Index (0 to 4) of the last size picked in the screen-size dialog, used to pre-check that
     * choice when the dialog opens again.
     */
    public int scaleMode = 0;
    /**
     * Index of the last choice in the audio dialog. It starts at 0, so the first opening checks
     * the first item.
     */
    public int selectedAudioTrack;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public PlayVideoActivity() {
    }

    /**
     * Converts milliseconds to minutes and seconds by integer division. For example, 125000 ms
     * gives min = 2 and sec = (125000 - 120000) / 1000 = 5, so "02:05" with the prefix and "2:05"
     * without it. Minutes are not folded into hours: 3725000 ms gives "62:05".
     */
    public static String formatTime(int time, boolean addZeroPrefix) {
        int middle = 60 * 1000;
        int min = time / middle;
        int sec = (time - min * middle) / 1000;
        String result = "";
        if (addZeroPrefix && min < 10)
            result += "0";
        result += min + ":";
        if (sec < 10)
            result += "0" + sec;
        else
            result += sec;
        return result;
    }

    public void initUi() {
    }

    /**
     * Advances through the list with wrap-around: with 3 videos, index 2 becomes 3 and then resets
     * to 0. An empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public void playNext() {
        currentIndex++;
        if (currentIndex >= videoList.size())
            currentIndex = 0;
        videoView.setVideoPath(videoList.get(currentIndex).path);
        videoView.start();
    }

    @SuppressLint("WrongConstant")
    public void toggleControls() {
        // Both branches flip each bar independently and then
        // invert controlsShown, so the flag and the bars can drift apart if the bars start out of
        // step.
        if (PlayerFlags.controlsShown == 0) {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            if (topLayout.getVisibility() == View.VISIBLE) {
                topLayout.setVisibility(View.GONE);
            } else {
                topLayout.setVisibility(View.VISIBLE);
            }
            PlayerFlags.controlsShown = 1;

        } else {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            if (topLayout.getVisibility() == View.VISIBLE) {
                topLayout.setVisibility(View.GONE);
            } else {
                topLayout.setVisibility(View.VISIBLE);
            }
            PlayerFlags.controlsShown = 0;
        }
    }

    @Override
    public void seekBackward() {
        // The seek itself happens in the task's onPreExecute on the calling thread; the task only
        // keeps the overlay visible for a while.
        new SeekBackwardTask().execute();
    }

    @Override
    public void volumeUp() {
        // Raises the music stream by one step with flags 0, so no system volume panel appears. The
        // task then reads the new level back and shows it in the overlay.
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume + 1, 0);
        new VolumeUpTask().execute();

    }

    /**
     * In spite of its name, this calls toggleControls, which flips both bars and can show them. It
     * then hides the seek/volume text and the volume bar. Lock value 55, set by the lock button,
     * skips all of it.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void hideOverlaysIfUnlocked() {
        // Only when the screen is not locked
        if (PlayerFlags.lockState != 55) {
            toggleControls();
            scaleText.setVisibility(View.GONE);
            volumeSeekBar.setVisibility(View.GONE);

        }
    }

    @Override
    public void seekForward() {
        new SeekForwardTask().execute();

    }

    /**
     * Seeks ahead by 1/200 of the duration. With a 600000 ms video the step is 3000 ms, so from
     * 80000 ms it seeks to 83000 and shows " 01:23\n+3.0" (step in seconds).
     */
    public class SeekForwardTask extends AsyncTask<String, Void, String> {

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            scaleText.setVisibility(View.GONE);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            seekPosition = videoView.getCurrentPosition();
            scaleText.setVisibility(View.VISIBLE);

            seekPosition = videoView.getCurrentPosition() + videoView.getDuration() / 200;
            videoView.seekTo(seekPosition);
            scaleText.setText(" " + formatTime(seekPosition, true) + "\n+" + (videoView.getDuration() / 200 / 1000.0F));

            // After a user pause the progress loop stops reposting, so the seek bar and start time
            // would not follow the seek; they are set directly here.
            if (!videoView.isPlaying()) {
                progressSeekBar.setProgress(seekPosition);
                startTimeText.setText(formatTime(seekPosition, true));
                scaleText.setText(" " + formatTime(seekPosition, true) + "\n+" + (videoView.getDuration() / 200 / 1000.0F));
            }

        }

        /**
         * The two-second sleep runs off the UI thread and only decides when onPostExecute hides
         * the overlay. AsyncTask.execute uses a serial executor, so rapid repeated seeks queue
         * these waits one after another.
         */
        @Override
        public String doInBackground(String... params) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Same as SeekForwardTask but subtracts the step, e.g. 3000 ms for a 600000 ms video. Nothing
     * here keeps the target at zero or above.
     */
    public class SeekBackwardTask extends AsyncTask<String, Void, String> {

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String result) {
            scaleText.setVisibility(View.GONE);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            seekPosition = videoView.getCurrentPosition();
            scaleText.setVisibility(View.VISIBLE);

            seekPosition = videoView.getCurrentPosition() - videoView.getDuration() / 200;
            videoView.seekTo(seekPosition);
            scaleText.setText(" " + formatTime(seekPosition, true) + "\n-" + (videoView.getDuration() / 200 / 1000.0F));

            if (!videoView.isPlaying()) {
                progressSeekBar.setProgress(seekPosition);
                startTimeText.setText(formatTime(seekPosition, true));
                scaleText.setText(" " + formatTime(seekPosition, true) + "\n-" + (videoView.getDuration() / 200 / 1000.0F));
            }
        }

        @Override
        public String doInBackground(String... params) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public void volumeDown() {
        // Lowers the music stream by one step without the system panel. The task then shows the
        // level it reads back.
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume - 1, 0);
        new VolumeDownTask().execute();
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks by view id. "Previous" wraps from index 0 to the last entry.
        // moreButton also routes here but matches no case, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.btnprevise:
                currentIndex--;
                if (currentIndex < 0)
                    currentIndex = videoList.size() - 1;
                videoView.setVideoPath(videoList.get(currentIndex).path);
                videoView.start();

                break;

            case R.id.btnnext:
                playNext();
                break;

            case R.id.ivBackForImageEditActivity:
                onBackPressed();
                break;

        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView; calling it afterwards makes
        // Android throw AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play_video);
        videoList = new ArrayList<VideoFolder>();
        videoList.clear();
        // From the list, the "position" extra is a decimal string indexing
        // Video_list_Activity.videoFolders; a video opened from outside (ACTION_VIEW) has none.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            videoUri = getIntent().getData();
        } else {
            // A missing "position" extra makes parseInt receive null and throw
            // NumberFormatException.
            currentIndex = Integer.parseInt(getIntent().getStringExtra("position"));
            videoUri = Uri.parse(Video_list_Activity.videoFolders.get(currentIndex).path);
        }
        // The ACTION_VIEW path reaches here too, so the lists are shared even when currentIndex
        // was never set.
        videoList = Video_list_Activity.videoFolders;

        backButton = findViewById(R.id.ivBackForImageEditActivity);
        backButton.setOnClickListener(this);

        moreButton = findViewById(R.id.ivMoreForSingleImage);
        moreButton.setOnClickListener(this);

        LinearLayout headerContainer = findViewById(R.id.llTopHeaderContainer);
        previousButton = findViewById(R.id.btnprevise);
        previousButton.setOnClickListener(this);

        nextButton = findViewById(R.id.btnnext);
        nextButton.setOnClickListener(this);

        videoView = findViewById(R.id.video_view);
        videoSource = new VideoSource();
        // On API 23 and later, writing system brightness needs the user's grant. Without it the
        // activity opens the grant screen for this package and finishes at once. Returning early
        // leaves progressSeekBar null, which makes onDestroy skip its brightness write.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(getApplicationContext())) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())), 200);

            finish();
            return;
        } else {
            // Records the system brightness from before this screen under "systemBrightness" in
            // the private "SCREEN_BRIGHTNESS" preferences; commit() writes synchronously.
            // onDestroy puts it back.
            prefs = getSharedPreferences("SCREEN_BRIGHTNESS", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            // The 150 default is used only when the setting cannot be read.
            brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 150);
            prefsEditor.putInt("systemBrightness", brightness);
            prefsEditor.commit();
        }
        // Brightness
        Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 150);


        // Playback starts before the rest of the views are found; the source is set again further
        // down once the listeners exist.
        videoView.setVideoURI(videoUri);
        videoView.start();

        bottomLayout = findViewById(R.id.linearlayoutbottm);
        topLayout = (LinearLayout) findViewById(R.id.linearlayouttop);
        volumeSeekBar = (VerticleSeekbar) findViewById(R.id.seekVolume);
        volumeSeekBar.setClickable(false);

        bottomLayout.setOnClickListener(new BottomLayoutClickListener());
        topLayout.setOnClickListener(new TopLayoutClickListener());

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        scaleText = (TextView) findViewById(R.id.txtScalView);
        scaleText.setVisibility(View.GONE);


        // Kept as a string so that non-ACTION_VIEW launches can pass it to setVideoPath below.
        videoSource.path = videoUri.toString();
        progressSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        songNameText = (TextView) findViewById(R.id.songname);
        ImageView zzoom = (ImageView) findViewById(R.id.zoominout);
        // The title is the last path segment of the URI string, whether it is a file path or a
        // content URI.
        songNameText.setText(new File(videoUri.toString()).getName().toString());
        unlockButton = (ImageView) findViewById(R.id.unsreecnlock);

        videoView = (CustomVideoView) findViewById(R.id.video_view);
        zoomLayout = (LinearLayout) findViewById(R.id.llzoominout);
        // Full screen view
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Storing the screen size

        screenHeight = displayMetrics.heightPixels;
        // Pixel size of the display at creation. It is the base for every screen-size option, so a
        // later rotation is not reflected.
        screenWidth = displayMetrics.widthPixels;
        // Setting the video size
        videoView.setFixedVideoSize(screenWidth, screenHeight);

        initUi();


        playPauseButton = (ImageView) findViewById(R.id.puaseplay);
        playPauseLayout = findViewById(R.id.llpuaseplay);
        // The play/pause area, not the image inside it, receives clicks; the image is only swapped
        // between play and pause icons.
        playPauseLayout.setOnClickListener(new PlayPauseClickListener());

        nextLayout = findViewById(R.id.llnext);
        nextLayout.setOnClickListener(new NextClickListener());

        previousLayout = findViewById(R.id.llprevise);
        previousLayout.setOnClickListener(new PreviousClickListener());

        // Brightness
        brightnessLayout = findViewById(R.id.llplayerbrithness);
        brightnessLayout.setOnClickListener(new BrightnessClickListener());

        // Back
        backLayout = findViewById(R.id.llback);
        backLayout.setOnClickListener(new BackClickListener());

        zoomLayout.setOnClickListener(new ScreenSizeClickListener());

        // Audio track
        audioLayout = findViewById(R.id.llaudio);
        // A two-item dialog: the first item unmutes the music stream and "Disable" mutes it. The
        // video's own tracks are not changed, and the mute stays in effect after this screen
        // closes.
        audioLayout.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {

                                               final CharSequence[] items = {"Audio track #1 -English", "Disable"};

                                               AlertDialog.Builder builder = new AlertDialog.Builder(PlayVideoActivity.this);
                                               builder.setTitle("Select audio track");
                                               // -1 opens the list with nothing checked; the saved
                                               // choice is checked after show(), because the
                                               // dialog's ListView only exists once it has been
                                               // shown.
                                               builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                                                   @Override
                                                   public void onClick(DialogInterface dialog, int item) {
                                                       if (items[item].equals("Audio track #1 -English")) {

                                                           selectedAudioTrack = item;
                                                           AudioManager amanager = (AudioManager) getSystemService(AUDIO_SERVICE);
                                                           amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                                                           dialog.dismiss();
                                                       } else if (items[item].equals("Disable")) {
                                                           AudioManager amanager = (AudioManager) getSystemService(AUDIO_SERVICE);
                                                           amanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                                                           selectedAudioTrack = item;
                                                           dialog.dismiss();
                                                       } else {
                                                           selectedAudioTrack = item;
                                                           dialog.dismiss();
                                                       }
                                                   }
                                               });
                                               final AlertDialog alert = builder.create();

                                               alert.show();
                                               ListView lw = alert.getListView();
                                               lw.setItemChecked(selectedAudioTrack, true);
                                           }
                                       }
        );

        propertiesButton = (ImageView) findViewById(R.id.btnpro);
        // Videos opened from another app hide the properties button, though its surrounding layout
        // is still clickable.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            propertiesButton.setVisibility(View.INVISIBLE);
        } else {
            propertiesButton.setVisibility(View.VISIBLE);
        }
        propertiesLayout = findViewById(R.id.llpro);


        // Properties
        propertiesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    final Dialog dialog = new Dialog(PlayVideoActivity.this);
                    dialog.setContentView(R.layout.dialog_properties_layout);
                    TextView file_name_txt = dialog.findViewById(R.id.tvFileName);
                    TextView file_path_txt = dialog.findViewById(R.id.tvFilePath);
                    TextView file_size_txt = dialog.findViewById(R.id.tvFileSize);
                    TextView file_date_txt = dialog.findViewById(R.id.tvFileDate);
                    TextView file_resolution_txt = dialog.findViewById(R.id.tvFileResolution);
                    Button btn_ok = dialog.findViewById(R.id.btnOk);
                    // The URI string is treated as a file path. For anything that is not a local
                    // file, File.length() returns 0, so the size reads as 0.0 MB.
                    File selectedFileObject = new File(videoUri.toString());

                    file_name_txt.setText(selectedFileObject.getName());
                    file_path_txt.setText(videoUri.toString());
                    // Bytes are divided by 1024 in integers and then by 1000 as a float, e.g.
                    // 5242880 bytes gives 5120 and then "5.12 MB".
                    file_size_txt.setText("" + (selectedFileObject.length() / 1024 / 1000.0F) + " MB");

                    android.media.MediaMetadataRetriever metaRetriever = new android.media.MediaMetadataRetriever();
                    // A source that can't be read, or has no width or height metadata, leaves the
                    // resolution empty; the dialog still shows and the retriever is released.
                    try {
                        metaRetriever.setDataSource(videoUri.toString());

                        int width = Integer.valueOf(metaRetriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        int height = Integer.valueOf(metaRetriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        // Shown as width and height from the container metadata, e.g. "1920 *
                        // 1080".
                        file_resolution_txt.setText(width + " * " + height);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } finally {
                        metaRetriever.release();
                    }
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.create();
                    dialog.show();
                } catch (Throwable ex) {
                    // rethrow never returns; the throw keyword only satisfies the compiler's flow
                    // checks, and the original Throwable goes out unwrapped.
                    throw rethrow(ex);
                }
            }

            // Passes any exception on unchanged, including checked ones
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // Generics are erased, so the cast does nothing at run time. At the call site T is
                // inferred as an unchecked type, so no throws clause is needed.
                throw (T) thrown;
            }
        });

        // Lock
        screenLockLayout = findViewById(R.id.llscreenlock);
        // Flips both bars (hiding them when shown), shows the unlock button and sets lockState to
        // 55. That value makes video taps and hideOverlaysIfUnlocked skip toggleControls until the
        // unlock button is used.
        screenLockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                if (topLayout.getVisibility() == View.VISIBLE) {
                    topLayout.setVisibility(View.GONE);
                } else {
                    topLayout.setVisibility(View.VISIBLE);
                }
                unlockButton.setVisibility(View.VISIBLE);

                // Global lock flag
                PlayerFlags.lockState = 55;
            }
        });

        // This finds the same view as the earlier lookup. Unlocking hides the button, flips the
        // bars back, clears the lock and records the controls as shown.
        unlockButton = (ImageView) findViewById(R.id.unsreecnlock);
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unlockButton.setVisibility(View.GONE);
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                if (topLayout.getVisibility() == View.VISIBLE) {
                    topLayout.setVisibility(View.GONE);
                } else {
                    topLayout.setVisibility(View.VISIBLE);
                }
                PlayerFlags.lockState = 0;
                PlayerFlags.controlsShown = 1;
            }
        });

        startTimeText = (TextView) findViewById(R.id.start);
        endTimeText = (TextView) findViewById(R.id.end);

        // Runs once the source is ready. A video already playing is paused. Otherwise its size is
        // recorded and it starts unless held. The seek bar's range is then set to the duration in
        // milliseconds, e.g. 600000 shows "10:00" as the end, and the first progress tick is
        // posted one second later.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoWidth = mp.getVideoWidth();
                    videoHeight = mp.getVideoHeight();
                    PlayerFlags.controlsShown = 1;


                    // PlaybackFlags.keepPaused is set by the pause button. It keeps a newly
                    // prepared video from starting by itself.
                    if (!PlaybackFlags.keepPaused) {
                        videoView.start();
                    }
                }

                progressSeekBar.setMax(videoView.getDuration());

                endTimeText.setText(formatTime(videoView.getDuration(), true));

                progressSeekBar.postDelayed(progressRunnable, 1000);

            }
        });

        // The source is set a second time. Only videos from the list get the completion listener,
        // which is built around this activity.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            videoUri = getIntent().getData();
            videoView.setVideoURI(videoUri);
        } else {
            videoView.setVideoPath(videoSource.path);
            videoView.setOnCompletionListener(new VideoCompletionListener(this));
        }


        // Gestures on the video reach this activity through the GestureCallback methods above.
        videoView.setOnTouchListener(new VideoTouchListener(this, PlayVideoActivity.this));


        // A tap always hides the top bar first, then flips both bars unless the screen is locked.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topLayout.setVisibility(View.GONE);
                if (PlayerFlags.lockState != 55)
                    toggleControls();
            }
        });

        // Progress is in milliseconds because the maximum is set to the duration. Only user drags
        // seek; the setProgress calls from ProgressUpdater report fromUser false, so they cause no
        // seek loop.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });

    }

    /**
     * Ends the progress loop and puts back the system brightness saved in onCreate; both start
     * only once onCreate is past the settings check.
     */
    @Override
    public void onDestroy() {
        if (progressSeekBar != null) {
            progressSeekBar.removeCallbacks(progressRunnable);
            // This writes back the value read from Settings in onCreate, held in the field, not
            // the copy in the preferences.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        }
        super.onDestroy();
    }

    /**
     * Shows the current music level as text and on the vertical bar for two seconds after
     * volumeDown.
     */
    public class VolumeDownTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {

            super.onPreExecute();
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Together the three branches catch every level from 0 upward, and each does the same
            // thing. For example, with a maximum of 15, max/3 is 5: level 5 fails both earlier
            // tests and is caught by the third.
            if ((volume > 0) && (volume < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) || (volume > audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) && (volume < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) || volume == 0) {
                scaleText.setText("" + volume);
                scaleText.setVisibility(View.VISIBLE);

                volumeSeekBar.setVisibility(View.VISIBLE);
                volumeSeekBar.setProgress(volume);
            } else if ((volume > audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) && (volume < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) || volume == 0 || volume >= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) {
                scaleText.setText("" + volume);
                scaleText.setVisibility(View.VISIBLE);

                volumeSeekBar.setVisibility(View.VISIBLE);
                volumeSeekBar.setProgress(volume);
            } else if (((volume >= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) && volume < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) || volume >= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2 || volume == 0) {
                scaleText.setText("" + volume);
                scaleText.setVisibility(View.VISIBLE);
                volumeSeekBar.setVisibility(View.VISIBLE);
                volumeSeekBar.setProgress(volume);
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            scaleText.setVisibility(View.GONE);
            volumeSeekBar.setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void... params) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Same as VolumeDownTask, for volumeUp. The level is read after the change, so the overlay
     * shows the new value.
     */
    public class VolumeUpTask extends AsyncTask<Void, Void, Void> {
        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            scaleText.setVisibility(View.GONE);
            volumeSeekBar.setVisibility(View.GONE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The first test alone already covers every level except exactly max/3; the later
            // branches catch that level, and all branches do the same thing.
            if (((volume > 0) && (volume < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3)) || ((volume > audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) && volume < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) || volume == 0 || (volume >= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2)) {
                scaleText.setVisibility(View.VISIBLE);
                volumeSeekBar.setVisibility(View.VISIBLE);

                scaleText.setText("" + volume);
                volumeSeekBar.setProgress(volume);
            } else if ((volume > audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) && (volume < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) || volume == 0 || volume >= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) {
                scaleText.setVisibility(View.VISIBLE);
                volumeSeekBar.setVisibility(View.VISIBLE);

                scaleText.setText("" + volume);
                volumeSeekBar.setProgress(volume);
            } else if (((volume >= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) && volume < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) || volume >= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2 || volume == 0) {
                scaleText.setVisibility(View.VISIBLE);
                volumeSeekBar.setVisibility(View.VISIBLE);

                scaleText.setText("" + volume);
                volumeSeekBar.setProgress(volume);
            }
        }

        @Override
        public Void doInBackground(Void... params) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            PlayVideoActivity.this.onBackPressed();
        }
    }

    /**
     * Tapping a bar sets it to visible, so a tap on the bar itself never hides it.
     */
    public class TopLayoutClickListener implements View.OnClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            topLayout.setVisibility(View.VISIBLE);
        }
    }

    public class BottomLayoutClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pausing sets userPaused to 1, which makes ProgressUpdater stop reposting after its next
     * tick, and sets keepPaused so a newly prepared video waits. Both branches post one tick so
     * the seek bar shows the latest position.
     */
    public class PlayPauseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {


            if (videoView.isPlaying()) {
                if (videoView != null) {
                    int position;
                    PlayerFlags.userPaused = 1;
                    position = videoView.getCurrentPosition();
                    PlaybackFlags.keepPaused = true;
                    videoView.pause();
                    progressSeekBar.postDelayed(progressRunnable, 1000);
                    playPauseButton.setImageBitmap(null);
                    playPauseButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_play));
                }
            } else {
                if (videoView != null) {

                    PlayerFlags.userPaused = 0;
                    videoView.start();
                    progressSeekBar.postDelayed(progressRunnable, 1000);
                    playPauseButton.setImageBitmap(null);
                    playPauseButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_pause));
                }
            }
        }
    }

    public class PreviousClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }

    public class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Each opening starts the slider at 150, whatever the current brightness. Every move writes
     * the system brightness directly, and lifting the finger stores the value and closes the
     * dialog, so one drag ends the adjustment.
     */
    public class BrightnessClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.brithness_xml, null);

            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(PlayVideoActivity.this);
            dialogBuilder.setView(layout);
            SeekBar seekBar = (SeekBar) layout.findViewById(R.id.seekBar12);
            brightnessLevel = 150;
            seekBar.setProgress(brightnessLevel);
            seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener());


            brightnessDialog = dialogBuilder.create();
            brightnessDialog.show();
        }

        public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

            public int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Kept in a field because onStopTrackingTouch gets no progress value of its own.
                this.progress = progress;

                android.provider.Settings.System
                        .putInt(PlayVideoActivity.this.getContentResolver(),
                                android.provider.Settings.System.SCREEN_BRIGHTNESS,
                                progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                brightnessLevel = progress;

                brightnessDialog.dismiss();
            }

        }
    }

    /**
     * Scales the video view to a share of the screen size captured in onCreate. For example, on a
     * 1080 by 2340 screen, "25%" gives 270 by 585. "100%" sets the same size as "Orignal" but
     * records a different scaleMode.
     */
    public class ScreenSizeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            final CharSequence[] items = {"Orignal", "25%", "50%", "75%", "100%"};

            AlertDialog.Builder builder = new AlertDialog.Builder(PlayVideoActivity.this);
            builder.setTitle("Select Screen size");
            builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {

                    // == works here because each item and each comparison are the same string
                    // literal, and Java interns literals to a single instance.
                    if (items[item] == "Orignal") {
                        videoView.setFixedVideoSize(screenWidth, screenHeight);
                        dialog.dismiss();
                        scaleMode = 0;
                    } else if (items[item] == "25%") {
                        videoView.setFixedVideoSize(screenWidth * 25 / 100, screenHeight * 25 / 100);
                        dialog.dismiss();
                        scaleMode = 1;
                    } else if (items[item] == "50%") {
                        videoView.setFixedVideoSize((screenWidth * 50) / 100, (screenHeight * 50 / 100));
                        dialog.dismiss();
                        scaleMode = 2;
                    } else if (items[item] == "75%") {
                        videoView.setFixedVideoSize((screenWidth * 75) / 100, (screenHeight * 75 / 100));
                        dialog.dismiss();
                        scaleMode = 3;
                    }  else if (items[item] == "100%") {
                        videoView.setFixedVideoSize((screenWidth * 100) / 100, (screenHeight * 100 / 100));
                        dialog.dismiss();
                        scaleMode = 4;
                    }
                }
            });
            final AlertDialog alert = builder.create();
            alert.show();
            ListView lw = alert.getListView();
            lw.setItemChecked(scaleMode, true);
        }
    }

    /**
     * Each tick copies the position into the seek bar and start time. It reposts while playing.
     * When stopped without a user pause, for example at the end of the video, it seeks to 0 and
     * keeps polling. After a user pause the chain ends until the play/pause button posts again.
     */
    public class ProgressUpdater implements Runnable {

        @SuppressLint("WrongConstant")
        @Override
        public void run() {

            if (progressSeekBar != null) {
                progressSeekBar.setProgress(videoView.getCurrentPosition());
                startTimeText.setText(formatTime(videoView.getCurrentPosition(), true));
            }
            if (videoView.isPlaying()) {
                progressSeekBar.postDelayed(progressRunnable, 1000);
            } else {
                if (PlayerFlags.userPaused != 1) {
                    videoView.seekTo(0);
                    progressSeekBar.postDelayed(progressRunnable, 1000);
                }

            }
            // Running every second, this hides the volume and seek overlays at the next tick,
            // often before their tasks' two-second wait ends.
            volumeSeekBar.setVisibility(View.GONE);
            scaleText.setVisibility(View.GONE);

        }
    }
}
