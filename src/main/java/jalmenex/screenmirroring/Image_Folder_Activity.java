/*
 * Lists the device's image folders in a grid, building one entry per media-store bucket from a
 * query of all external images, and opens Image_List_Activity for the folder that is tapped.
 * Storage permission gates the query: when it is missing, the screen asks for it and, on a grant,
 * recreates itself so that onCreate runs the query again. A banner is built into ad_view_container
 * after onCreate, and its AdView is paused, resumed and destroyed along with the activity. An
 * interstitial loads in the background and is shown, if ready, when the mirroring entry is tapped.
 */
package jalmenex.screenmirroring;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdUtils;
import unnamed.AppState;
import unnamed.FolderAdapter;
import unnamed.InitializationStatus;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdLoadCallback;
import unnamed.InterstitialContentCallback;
import unnamed.LoadAdError;
import unnamed.MediaItem;
import unnamed.OnInitializationCompleteListener;

public class Image_Folder_Activity extends AppCompatActivity {

    public GridView gridView;

    /**
     * Null until the load callback succeeds and set back to null on failure; the mirroring click
     * checks it before showing.
     */
    public InterstitialAd interstitialAd;

    public SharedPreferences prefs;

    public void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        InterstitialAd.load(this,getString(R.string.AdMob_InterstitialAd), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull Object loadedAd) {
                interstitialAd = (InterstitialAd) loadedAd;
                Log.i(TAG, "onAdLoaded");


                interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this));

            }
        });
    }
    public FrameLayout adContainer;
    /**
     * Null until the posted loadBannerAd runs, which is why each lifecycle method checks it first.
     */
    public AdView adView;
    public Context context;
    public Activity activity;
    /**
     * Filled only when the permission check passes; the grid's item click reads the folder at the
     * clicked position from this list.
     */
    public ArrayList<MediaItem> folders;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_folder_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        activity = this;
        AdUtils.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadInterstitialAd();
        AdUtils.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainer = findViewById(R.id.ad_view_container);
        // Posting queues the banner load on the UI thread, so it runs after onCreate returns
        // rather than inside it.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        });
        prefs = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);

        int ad_value = prefs.getInt("ads_const", 0);

        findViewById(R.id.lin_screen).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Image_Folder_Activity.this, Mirroring_Activity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing Mirroring_Activity in the task to the
                // top and closes the activities above it, instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                if (interstitialAd != null) {
                    interstitialAd.show(Image_Folder_Activity.this);
                }
            }
        });

        gridView = (GridView) findViewById(R.id.gvAlbum);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AppState.folderClickCount++;
                Intent intent = new Intent(Image_Folder_Activity.this, Image_List_Activity.class);
                // The bucket display name, not the bucket id, goes into the name extra, and
                // Image_List_Activity matches image paths against it.
                intent.putExtra("name", folders.get(position).bucketName);
                startActivity(intent);


            }
        });

        // Before API 23, permissions are granted at install time, so the query runs at once. From
        // API 23 on, it runs only if READ_EXTERNAL_STORAGE has been granted at runtime.
        if ((Build.VERSION.SDK_INT < 23) || (Build.VERSION.SDK_INT >= 23) && (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            folders = new ArrayList<MediaItem>();
            folders.clear();
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA}, null, null, null);
            // folderIds holds bucket ids in the same order as folders, so an index found here is
            // also the index of that bucket's entry in folders.
            ArrayList folderIds = new ArrayList();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    MediaItem folder = new MediaItem();
                    folder.bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                    // For rows with bucket ids A, B, A, the result is two entries, A and B, and
                    // the third row increases A's count once. The first row of each bucket
                    // supplies the name and path.
                    if (folderIds.contains(folder.bucketId)) {
                        folders.get(folderIds.indexOf(folder.bucketId)).count++;
                    } else {
                        folder.bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                        cursor.getLong(cursor.getColumnIndex("_id"));
                        folder.path = cursor.getString(cursor.getColumnIndex("_data"));
                        folders.add(folder);
                        folderIds.add(folder.bucketId);
                    }
                }
                cursor.close();
                // The adapter is set only when the cursor is non-null, so a null cursor leaves the
                // grid empty.
                gridView.setAdapter(new FolderAdapter(folders, this));

            }
            // Returning here skips the permission request below, which is reached only when the
            // permission is missing.
            return;
        }

        // Request code 1 is the value onRequestPermissionsResult checks before it recreates the
        // screen.
        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);



    }
    public final void loadBannerAd() {

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.AdMob_Banner));
        // Clearing the container first keeps a single AdView in it if this method runs again.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to density-independent units for the adaptive
        // size; for example, 1080 pixels at density 2.75 gives 392.7, which is truncated to 392.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Image_Folder_Activity.this, adWidth);

        adView.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = new AdRequest(builder);

        adView.loadAd(adRequest);
    }


    @Override
    public void onPause() {
        // The banner is paused before super.onPause, resumed after super.onResume and destroyed
        // before super.onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant builds the screen again, so onCreate now runs the folder query.
        if (requestCode == 1 && grantResults.length > 0) {
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted)
                recreate();
        }
    }
    @Override
    public void onBackPressed() {

        // The dispatcher runs any registered back callbacks or the default back handling, and
        // finish then closes the screen.
        getOnBackPressedDispatcher().onBackPressed();
        finish();


    }
}
