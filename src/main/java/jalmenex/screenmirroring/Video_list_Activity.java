/*
 * Shows, as a grid built from a MediaStore query, the video folders whose file paths contain the
 * "name" extra, and opens PlayVideoActivity for a tapped item. An adaptive banner ad is loaded
 * once the ad container has been laid out. The activity's pause, resume and destroy calls are
 * passed on to that banner.
 */
package jalmenex.screenmirroring;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdUtils;
import unnamed.CurrentVideo;
import unnamed.InitializationStatus;
import unnamed.OnInitializationCompleteListener;
import unnamed.VideoAdapter;
import unnamed.VideoFolder;

public class Video_list_Activity extends AppCompatActivity {
    /**
     * Static and replaced in onCreate, so it always holds the folders found by the latest instance
     * of this screen.
     */
    public static ArrayList<VideoFolder> videoFolders;
    public GridView videoGrid;
    public int selectedVideoPosition;
    public SharedPreferences adPrefs;

    public FrameLayout adContainer;
    public AdView bannerAdView;
    public int playRequested;
    public static VideoAdapter videoAdapter;

    /**
     * Width in dp is pixels divided by density; for example, 1080 px at density 3.0 gives 360 dp,
     * which sets the adaptive banner size for the current orientation. Old views are removed first
     * so that a repeat call does not stack banners.
     */
    public final void loadBannerAd() {

        bannerAdView = new AdView(this);
        AdSize adSize;
        bannerAdView.setAdUnitId(getString(R.string.AdMob_Banner));

        adContainer.removeAllViews();

        adContainer.addView(bannerAdView);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);


        bannerAdView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        bannerAdView.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_list_activity);

        // Preferences
        adPrefs = getSharedPreferences("pref_ads", MODE_PRIVATE);
        adPrefs.getInt("ads_const", 0);

        new ArrayList<String>();
        videoFolders = new ArrayList<>();
        videoFolders.clear();

        // Initialize the AdMob SDK
        AdUtils.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Initialization complete
            }
        });

        // Prepare the AdContainer
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        // Posted so the banner is built after the container is attached and laid out; until then
        // bannerAdView stays null, which the lifecycle methods check.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        });


        GridView folderGrid = (GridView) findViewById(R.id.gvFolderVideos);
        this.videoGrid = folderGrid;
        String name = getIntent().getStringExtra("name");
        // The LIKE pattern %name% matches every video whose file path contains the name anywhere.
        Cursor query = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data like ? ", new String[]{"%" + name + "%"}, null);
        // addedItems and videoFolders are appended together, so an index found in one points to
        // the same folder in the other when a count is increased.
        ArrayList addedItems = new ArrayList();
        videoFolders.clear();
        if (query != null) {
            while (query.moveToNext()) {
                VideoFolder folder = new VideoFolder();
                folder.bucketId = query.getString(query.getColumnIndex("bucket_id"));
                if (addedItems.contains(folder.bucketId)) {
                    videoFolders.get(addedItems.indexOf(folder.bucketId)).videoCount++;
                } else {
                    folder.bucketName = query.getString(query.getColumnIndex("bucket_display_name"));
                    query.getLong(query.getColumnIndex("_id"));
                    folder.path = query.getString(query.getColumnIndex("_data"));
                    // Rows whose file no longer exists on disk are not added.
                    if (new File(folder.path).exists()) {
                        videoFolders.add(folder);
                        addedItems.add(folder.path);
                    }
                }
            }
            query.close();
        }
        VideoAdapter adapter = new VideoAdapter(videoFolders, this);
        videoAdapter = adapter;
        videoGrid.setAdapter(adapter);
        videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // The tapped position is stored in the static CurrentVideo.position and also
                // passed, as strings, in both intent extras.
                CurrentVideo.position = i;
                Video_list_Activity activity = Video_list_Activity.this;
                activity.selectedVideoPosition = i;
                activity.playRequested = 1;
                Intent intent = new Intent(Video_list_Activity.this, PlayVideoActivity.class);
                intent.putExtra("position", String.valueOf(i));
                intent.putExtra("viewPagerPosition", String.valueOf(i));
                Video_list_Activity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed and paused before super, and resumed after it, keeping it in
        // step with the activity; the null checks cover calls made before the posted load has run.
        AdView adView = this.bannerAdView;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdView adView = this.bannerAdView;
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdView adView = this.bannerAdView;
        if (adView != null) {
            adView.resume();
        }
    }
}
