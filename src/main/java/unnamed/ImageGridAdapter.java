/*
 * Binds each image of one folder to a grid cell and loads its picture through decodeScaled.
 * FolderAdapter and ImagePagerAdapter also call decodeScaled to get a bitmap shrunk toward a
 * target size. Each picture is read twice: first for its bounds only, then for its pixels at a
 * power-of-two sample size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import jalmenex.screenmirroring.R;

/**
 * Grid of the images of one folder: a picture per image.
 */
public class ImageGridAdapter extends ArrayAdapter<MediaItem> {

    public ImageGridAdapter(ArrayList<MediaItem> images, Context ctx) {
        super(ctx, R.layout.image_grid_item, images);
    }

    /**
     * Decodes the picture at path, halving its size while both sides stay at least size pixels.
     */
    public static Bitmap decodeScaled(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The loop keeps doubling the sample while the next halving still leaves both sides at or
        // above size. For a 4000x3000 photo and size 500: sample 2 gives 2000x1500, sample 4 gives
        // 1000x750, and sample 8 would give a height of 375, which is below 500. So the sample is
        // 4.
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_grid_item, parent, false);
        }
        // The root of image_grid_item is itself an ImageView, so the recycled or inflated cell is
        // cast directly.
        ImageView picture = (ImageView) convertView;
        // The cell's layout height is the target size.
        picture.setImageBitmap(decodeScaled(getItem(position).path, picture.getLayoutParams().height));
        return convertView;
    }
}
