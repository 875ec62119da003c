/*
 * Builds a grid of the device's video folders by grouping MediaStore video rows by bucket, and
 * shows a banner ad. Tapping a folder opens Video_list_Activity with that folder's name, the
 * lin_screen view opens Mirroring_Activity, and back returns to MainActivity. Below API 23 the
 * query runs at once. From API 23 on, it runs only when READ_EXTERNAL_STORAGE is granted;
 * otherwise the permission is requested with code 1, and onRequestPermissionsResult recreates the
 * activity once it is granted.
 */
package jalmenex.screenmirroring;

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
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdUtils;
import unnamed.InitializationStatus;
import unnamed.OnInitializationCompleteListener;
import unnamed.VideoFolder;
import unnamed.VideoFolderAdapter;

public class Video_Folder_Activity extends AppCompatActivity {
    public Activity hostActivity;
    public Context context;
    public GridView folderGrid;
    public ArrayList<VideoFolder> folders;
    public com.google.android.gms.ads.AdView adView;
    public FrameLayout adContainer;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    public SharedPreferences prefs_ads;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_folder_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs_ads = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        int adCount = prefs_ads.getInt("ads_const", 0);
        AdUtils.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {
                    }
                });
        adContainer = findViewById(R.id.ad_view_container);
        adContainer.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBannerAd();
                    }
                });
        findViewById(R.id.lin_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                Intent intent = new Intent(Video_Folder_Activity.this, Mirroring_Activity.class);
                // If Mirroring_Activity is already in the task, the activities above it are closed
                // and the existing one comes to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        context = this;
        hostActivity = this;
        folderGrid = findViewById(R.id.gvAlbum);
        folderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                Intent intent = new Intent(Video_Folder_Activity.this, Video_list_Activity.class);
                // The grid position matches the folders list, because the adapter is built
                // directly from that list.
                intent.putExtra("name", Video_Folder_Activity.this.folders.get(i).name);
                startActivity(intent);
            }
        });
        // Below API 23 permissions are granted at install, so the query runs without a runtime
        // check.
        if (Build.VERSION.SDK_INT < 23) {
            folders = new ArrayList();
            folders.clear();
            // A null selection returns every external video, and a null sort order leaves the row
            // order to the provider.
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_id", "bucket_display_name", "_data"}, null, null, null);
            List arrayList = new ArrayList();
            if (cursor == null) {
                // Returning on a null cursor leaves the grid with no adapter.
                return;
            }
            // one entry per bucket; repeated buckets only raise the count
            while (cursor.moveToNext()) {
                VideoFolder fileActivity = new VideoFolder();
                fileActivity.bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                // arrayList stores the bucket IDs in the same order as folders, so indexOf gives
                // the matching folder's position. For example, rows in buckets A, B, A give two
                // folders, and A's count goes up once. The name and path come from the first row
                // seen in each bucket.
                if (arrayList.contains(fileActivity.bucketId)) {
                    List<VideoFolder> list = folders;
                    list.get(arrayList.indexOf(fileActivity.bucketId)).count++;
                } else {
                    fileActivity.name = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                    cursor.getLong(cursor.getColumnIndex("_id"));
                    fileActivity.path = cursor.getString(cursor.getColumnIndex("_data"));
                    folders.add(fileActivity);
                    arrayList.add(fileActivity.bucketId);
                }
            }
            cursor.close();
            folderGrid.setAdapter(new VideoFolderAdapter(folders, this));
        } else if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            folders = new ArrayList();
            folders.clear();
            Cursor cursor2 = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_id", "bucket_display_name", "_data"}, null, null, null);
            List arrayList2 = new ArrayList();
            if (cursor2 == null) {
                return;
            }
            while (cursor2.moveToNext()) {
                VideoFolder fileActivity2 = new VideoFolder();
                fileActivity2.bucketId = cursor2.getString(cursor2.getColumnIndex("bucket_id"));
                // Looks up the bucket's folder by its position in arrayList2, exactly as in the
                // branch above.
                if (arrayList2.contains(fileActivity2.bucketId)) {
                    List<VideoFolder> list2 = folders;
                    list2.get(arrayList2.indexOf(fileActivity2.bucketId)).count++;
                } else {
                    fileActivity2.name = cursor2.getString(cursor2.getColumnIndex("bucket_display_name"));
                    cursor2.getLong(cursor2.getColumnIndex("_id"));
                    fileActivity2.path = cursor2.getString(cursor2.getColumnIndex("_data"));
                    folders.add(fileActivity2);
                    arrayList2.add(fileActivity2.bucketId);
                }
            }
            cursor2.close();
            folderGrid.setAdapter(new VideoFolderAdapter(folders, this));
        } else {
            // The grid stays empty until a grant, which builds the screen again.
            ActivityCompat.requestPermissions(hostActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }
    }

    public final void loadBannerAd() {
        // Sizes an adaptive banner to the screen width in density-independent units, for example
        // 1080 px / 3.0 = 360, and replaces any ad already in the container.
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.AdMob_Banner));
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
        // adView stays null until the posted loadBannerAd has run, so the lifecycle hooks check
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
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made in onCreate. grantResults can be empty when the request
        // is cancelled. recreate runs onCreate again, which now takes the granted branch.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

}
