/*
 * Shows the images of one folder in a grid. It selects media-store rows whose file path contains
 * the folder name passed in the name extra and keeps those whose file still exists. The result
 * goes into the static images list, which Image_View_Activity reads directly, and a tap records
 * the position in AppState.currentPosition before opening that viewer. A banner is built into
 * ad_view_container after onCreate and follows the activity through pause, resume and destroy.
 */
package jalmenex.screenmirroring;

import android.content.Context;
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
import unnamed.AppState;
import unnamed.ImageGridAdapter;
import unnamed.InitializationStatus;
import unnamed.MediaItem;
import unnamed.OnInitializationCompleteListener;

public class Image_List_Activity extends AppCompatActivity {

    /**
     * Static so that Image_View_Activity can use this same list without it being passed in the
     * intent; each onCreate replaces it with a new list.
     */
    public static ArrayList<MediaItem> images;
    public ImageGridAdapter adapter;


    public GridView gridView;
    public SharedPreferences prefs;
    public int selectedPosition, hasSelection;
    public FrameLayout adContainer;
    public AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_list_activity);
        prefs = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);

        int ad_value = prefs.getInt("ads_const", 0);

        AdUtils.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the banner load until after onCreate returns; adView stays null until
        // then, which is why the lifecycle methods below check it.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadBannerAd();
            }
        });
        ArrayList<String> folderIds = new ArrayList<>();
        images = new ArrayList<>();
        images.clear();


        gridView = (GridView) findViewById(R.id.gvFolderImages);

        String album = getIntent().getStringExtra("name");

        // The LIKE pattern wraps the album name in % signs so it matches anywhere in the path. For
        // album Camera, a path ending in DCIM/Camera/a.jpg matches, and so would any other path
        // that contains Camera.
        Cursor cursor1 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_data like ? ", new String[]{"%" + album + "%"}, null);
        ArrayList<String> f = new ArrayList<>();
        images.clear();
        if (cursor1 != null) {
            while (cursor1.moveToNext()) {
                MediaItem folder1 = new MediaItem();
                folder1.bucketId = cursor1.getString(cursor1.getColumnIndex("bucket_id"));
                if (f.contains(folder1.bucketId)) {
                    images.get(f.indexOf(folder1.bucketId)).count++;
                } else {
                    folder1.bucketName = cursor1.getString(cursor1.getColumnIndex("bucket_display_name"));
                    cursor1.getLong(cursor1.getColumnIndex("_id"));
                    folder1.path = cursor1.getString(cursor1.getColumnIndex("_data"));
                    // Rows whose file is no longer on disk are skipped, so stale media-store
                    // entries do not reach the grid.
                    if ((new File(folder1.path).exists())) {
                        images.add(folder1);
                        // f gets an entry exactly when images does, so an index found in f lines
                        // up with the same item in images.
                        f.add(folder1.path);
                    }
                }
            }
            cursor1.close();
        }


        adapter = new ImageGridAdapter(images, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Image_View_Activity reads AppState.currentPosition as its starting page, so it
                // must be set before the viewer starts.
                AppState.currentPosition = position;
                selectedPosition = position;
                hasSelection = 1;
                Intent intent1 = new Intent(Image_List_Activity.this, Image_View_Activity.class);
                intent1.putExtra("position", String.valueOf(position));
                // Request code 110 identifies the result that comes back from the viewer.
                startActivityForResult(intent1, 110);

            }
        });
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
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Image_List_Activity.this, adWidth);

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

}
