/*
 * Supplies the viewer's ViewPager with one ImageView per image, inflating and decoding it in
 * instantiateItem and removing it in destroyItem. The page view is also the key object handed back
 * to the pager, so isViewFromObject compares the two by identity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import jalmenex.screenmirroring.R;

/**
 * Pages of the image viewer: one full-screen picture per image.
 */
public class ImagePagerAdapter extends PagerAdapter {

    public Context ctx;
    public ArrayList<MediaItem> images;

    public ImagePagerAdapter(Context ctx, ArrayList<MediaItem> images) {
        this.ctx = ctx;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = (ImageView) LayoutInflater.from(ctx).inflate(R.layout.image_page_item, container, false);
        // Scaled to the screen's shorter side.
        int size = Math.min(ctx.getResources().getDisplayMetrics().widthPixels, ctx.getResources().getDisplayMetrics().heightPixels);
        // The picture is decoded again each time the pager rebuilds the page. On a 1080x2340
        // screen the size is 1080, so a 4000x3000 photo stops at sample 2 and loads at 2000x1500,
        // because sample 4 would give 1000, which is under 1080.
        page.setImageBitmap(ImageGridAdapter.decodeScaled(images.get(position).path, size));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, which is also the object it returned.
        container.removeView((View) object);
    }
}
