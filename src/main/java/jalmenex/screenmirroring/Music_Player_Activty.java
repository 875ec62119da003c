/*
 * Shows the song currently playing, with play, pause, next and previous buttons, album art and a
 * banner ad. onCreate stores the views and this activity in static fields, records the requested
 * song index in PlayerState, and then either starts SongService or signals its songChangeHandler.
 * The static updateSongInfo and updatePlayPauseButtons render PlayerState.songs, songIndex and
 * paused. SongService calls both methods from its handlers, so onCreate must have assigned the
 * static views before either of them runs. Playback progress reaches this screen through the
 * ProgressHandler that onCreate installs in PlayerState.
 */
package jalmenex.screenmirroring;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdUtils;
import unnamed.InitializationStatus;
import unnamed.MediaUtils;
import unnamed.OnInitializationCompleteListener;
import unnamed.PlayerControls;
import unnamed.PlayerState;
import unnamed.ProgressHandler;

public class Music_Player_Activty extends AppCompatActivity {
    public SharedPreferences prefs_ads;
    public static ImageView playButton, pauseButton;
    public static CircleImageView albumArtView;
    public static TextView titleTextView, artistTextView;
    public ImageView nextButton, backButton;
    public ProgressBar progressBar;
    public TextView bufferDurationView, durationView;
    public static Context activeContext;
    public int songPosition;
    public com.google.android.gms.ads.AdView adView;
    public FrameLayout adContainer;

    @SuppressLint("WrongConstant")
    public static void updatePlayPauseButtons() {
        if (PlayerState.paused) {
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        } else {
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads every field from songs.get(songIndex). An index outside the list throws here, and the
     * catch logs it, so the labels keep whatever text they showed before.
     */
    public static void updateSongInfo() {
        try {
            String titleName = PlayerState.songs.get(PlayerState.songIndex).title;
            String artistName = PlayerState.songs.get(PlayerState.songIndex).artist;
            String albumName = PlayerState.songs.get(PlayerState.songIndex).album;
            String songData = PlayerState.songs.get(PlayerState.songIndex).data;
            titleTextView.setText(titleName);
            // The second line joins artist and album, for example "Artist - Album".
            artistTextView.setText(artistName + " - " + albumName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Album art is looked up by the song's albumId through activeContext. When no art is
            // found, the bundled default drawable is used instead.
            Bitmap artwork = MediaUtils.getAlbumArt(activeContext, PlayerState.songs.get(PlayerState.songIndex).albumId);
            if (artwork != null) {
                albumArtView.setImageDrawable(new BitmapDrawable(artwork));
            } else {
                Bitmap defaultArt = null;
                try {
                    defaultArt = BitmapFactory.decodeResource(activeContext.getResources(), R.drawable.default_album_art,
                            new BitmapFactory.Options());
                } catch (Error | Exception e) {
                    // a failed decode leaves the drawable empty
                }
                albumArtView.setImageDrawable(new BitmapDrawable(defaultArt));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.music_player_activity);
        // updateSongInfo reads activeContext for the art lookup and for resources, so it has to be
        // set before the call near the end of onCreate.
        activeContext = this;
        AdUtils.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {
                    }
                });
        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the ad load until onCreate has returned and the queued runnable runs on
        // the main thread.
        adContainer.post(new Runnable() {
                             @Override
                             public void run() {
                                 loadBannerAd();
                             }
                         }
        );
        prefs_ads = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        int adCount = prefs_ads.getInt("ads_const", 0);
        backButton = (ImageView) findViewById(R.id.btnBack);
        pauseButton = (ImageView) findViewById(R.id.btnPause);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        playButton = (ImageView) findViewById(R.id.btnPlay);
        titleTextView = (TextView) findViewById(R.id.textNowPlaying);
        albumArtView = (CircleImageView) findViewById(R.id.profile_image);
        artistTextView = (TextView) findViewById(R.id.textAlbumArtist);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        bufferDurationView = (TextView) findViewById(R.id.textBufferDuration);
        durationView = (TextView) findViewById(R.id.textDuration);
        // A TextView scrolls a marquee only while it is selected, assuming the layout sets marquee
        // ellipsizing.
        titleTextView.setSelected(true);
        artistTextView.setSelected(true);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerControls.previous(getApplicationContext());
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerControls.pause(getApplicationContext());
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerControls.play(getApplicationContext());
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerControls.next(getApplicationContext());
            }
        });

        // SongService's progress handler forwards every timer tick to PlayerState.progressHandler,
        // so this handler has to be in place before playback starts.
        PlayerState.progressHandler = new ProgressHandler(this);

        Intent extras = getIntent();
        // Defaults to song 0 when the launching intent has no "song_pos" extra.
        songPosition = extras.getIntExtra("song_pos", 0);
        // These values are set before the service is touched, because both paths below play the
        // song found at PlayerState.songIndex.
        PlayerState.paused = false;
        PlayerState.songIndex = songPosition;
        // A fresh service plays the song from its onStartCommand and creates songChangeHandler
        // there. An already running service is instead given an empty message, and its
        // songChangeHandler then plays the new index and refreshes this screen.
        if (!MediaUtils.isServiceRunning(SongService.class
                .getName(), getApplicationContext())) {
            startService(new Intent(getApplicationContext(), SongService.class));

        } else {
            PlayerState.songChangeHandler.sendMessage(PlayerState.songChangeHandler.obtainMessage());
        }
        // Refreshes the screen right away. Because paused was just cleared, the pause button is
        // the one shown.
        updateSongInfo();
        updatePlayPauseButtons();
    }

    /**
     * Converts the screen width to density-independent units for the adaptive banner. For example,
     * 1080 px at density 3.0 gives 360.
     */
    public final void loadBannerAd() {

        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.AdMob_Banner));
        // Clearing the container first means it holds only this single ad view.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                adWidth);
        adView.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        adView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // adView stays null until the posted loadBannerAd has run, so each lifecycle hook checks
        // for null first.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The ad is resumed only after super.onResume, mirroring onPause, which pauses it before
        // calling super.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
