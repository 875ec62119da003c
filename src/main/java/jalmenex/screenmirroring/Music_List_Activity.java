/*
 * Lists songs from the shared PlayerState.songs list, filling it from device storage once read
 * access is granted and the list is empty. A tap on a row opens the player with that row's index
 * and then shows the preloaded interstitial if one is ready. A separate button opens the mirroring
 * screen. A granted storage permission recreates the activity, so onCreate runs again and can load
 * the songs. An adaptive banner is built after layout and paused, resumed and destroyed with the
 * activity.
 */
package jalmenex.screenmirroring;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdUtils;
import unnamed.InitializationStatus;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdLoadCallback;
import unnamed.InterstitialContentCallback;
import unnamed.LoadAdError;
import unnamed.MediaUtils;
import unnamed.OnInitializationCompleteListener;
import unnamed.PlayerState;
import unnamed.SongListAdapter;

public class Music_List_Activity extends AppCompatActivity {
    public Activity activity;
    public AdView adView;
    public Context context;
    public FrameLayout frameLayout;
    /**
     * Null until the asynchronous load succeeds, and reset to null if it fails; the row click
     * checks it before showing.
     */
    public InterstitialAd interstitialAd;
    public SongListAdapter myAdapter = null;
    public SharedPreferences prefs;
    public ListView songListView;

    public void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.i("ContentValues", error.getMessage());
                Music_List_Activity.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(Object obj) {
                Music_List_Activity.this.interstitialAd = (InterstitialAd) obj;
                Log.i("ContentValues", "onAdLoaded");
                // `this` is the anonymous load callback, so the content callback is given the
                // callback object rather than the activity.
                Music_List_Activity.this.interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));
            }
        };
        InterstitialAd.load(this, getString(R.string.AdMob_InterstitialAd), new AdRequest(builder), loadCallback);
    }

    /**
     * Same banner setup as the home screen: the previous views in the container are removed and
     * the width in dp is pixels over density, truncated, for example 720 px at density 2.0 gives
     * 360 dp.
     */
    public final void setUpBanner() {
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.AdMob_Banner));
        this.frameLayout.removeAllViews();
        this.frameLayout.addView(this.adView);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Banner size follows the screen width in dp
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        AdRequest.Builder builder = new AdRequest.Builder();
        this.adView.loadAd(new AdRequest(builder));
    }

    public static void reloadBanner(Music_List_Activity music_List_Activity) {
        music_List_Activity.setUpBanner();
    }

    @Override
    public void onBackPressed() {
        // finish after the dispatcher makes sure this screen closes on Back.
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.music_list_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.context = this;
        this.activity = this;
        AdUtils.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        loadInterstitialAd();
        AdUtils.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        this.frameLayout = (FrameLayout) findViewById(R.id.ad_view_container);
        // Posting delays banner creation until after onCreate returns, so adView stays null until
        // then and the lifecycle methods check for that.
        this.frameLayout.post(new Runnable() {
            @Override
            public void run() {
                Music_List_Activity.reloadBanner(Music_List_Activity.this);
            }
        });
        this.prefs = getSharedPreferences("pref_ads", MODE_PRIVATE);
        this.prefs.getInt("ads_const", 0);
        findViewById(R.id.lin_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                Intent intent = new Intent(Music_List_Activity.this, Mirroring_Activity.class);
                // CLEAR_TOP reuses an existing mirroring screen in the task and clears what sits
                // above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Music_List_Activity.this.startActivity(intent);
            }
        });
        // The song list is loaded only once and only with storage access
        if (Build.VERSION.SDK_INT >= 23) {
            // The shared PlayerState list is filled only when it is empty, so songs loaded earlier
            // are reused. If the permission is being requested, the adapter is built with whatever
            // list is already there, possibly empty.
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
            } else if (PlayerState.songs.size() <= 0) {
                PlayerState.songs = MediaUtils.loadSongs(getApplicationContext());
            }
        } else if (PlayerState.songs.size() <= 0) {
            PlayerState.songs = MediaUtils.loadSongs(getApplicationContext());
        }
        this.songListView = (ListView) findViewById(R.id.listViewMusic);
        // The adapter holds the PlayerState list reference as it is at this point.
        this.myAdapter = new SongListAdapter(this, R.layout.custom_list, PlayerState.songs);
        this.songListView.setAdapter(this.myAdapter);
        // Fast scroll adds a draggable thumb for long song lists.
        this.songListView.setFastScrollEnabled(true);
        this.songListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                Intent intent = new Intent(Music_List_Activity.this, Music_Player_Activty.class);
                // The clicked row index is passed as song_pos, so it is assumed to line up with
                // the PlayerState list order.
                intent.putExtra("song_pos", i);
                Music_List_Activity.this.startActivity(intent);
                // Only this class calls loadInterstitialAd, and only in onCreate.
                InterstitialAd ad = Music_List_Activity.this.interstitialAd;
                if (ad != null) {
                    ad.show(Music_List_Activity.this);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroying the banner before super releases its resources while the activity is still
        // valid.
        AdView adView2 = this.adView;
        if (adView2 != null) {
            adView2.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdView adView2 = this.adView;
        if (adView2 != null) {
            adView2.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // recreate runs onCreate again with the permission granted, so the empty song list is
            // loaded and a new adapter is built; a denial changes nothing.
            recreate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdView adView2 = this.adView;
        if (adView2 != null) {
            adView2.resume();
        }
    }
}
