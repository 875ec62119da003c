package jalmenex.screenmirroring;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import unnamed.AppState;
import unnamed.ImagePagerAdapter;
import unnamed.MediaItem;

/**
 * Full-screen pager over the image list built by Image_List_Activity, starting at the tapped
 * position.
 */
public class Image_View_Activity extends AppCompatActivity {


    public ArrayList<MediaItem> images;
    public ImagePagerAdapter pagerAdapter;

    public ViewPager viewPager;
    public SharedPreferences prefs;

    public int startPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_view_activity);
        prefs = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);

        int ad_value = prefs.getInt("ads_const", 0);


        images = new ArrayList<>();
        images.clear();
        // This shares the static list rather than copying it, so it must be set before the adapter
        // is built. The fresh list made just above is kept only when the static list is gone, as
        // after the system recreates this screen in a new process.
        if (Image_List_Activity.images != null)
            images = Image_List_Activity.images;

        // The start index comes from shared state written by the list screen.
        startPosition = AppState.currentPosition;
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new ImagePagerAdapter(Image_View_Activity.this, images);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPosition);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            // Each page selection is written back to shared state, so the list and the pager agree
            // on the current image.
            @Override
            public void onPageSelected(int i) {
                AppState.currentPosition = i;
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }
        });

    }
    @Override
    public void onBackPressed() {

        getOnBackPressedDispatcher().onBackPressed();
        finish();


    }
}
