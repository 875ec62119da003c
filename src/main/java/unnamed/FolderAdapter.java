package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jalmenex.screenmirroring.R;

/**
 * Grid of image folders: a cell per folder with its cover picture, name and photo count.
 */
public class FolderAdapter extends ArrayAdapter<MediaItem> {

    public FolderAdapter(ArrayList<MediaItem> folders, Context ctx) {
        super(ctx, R.layout.image_folder_item, folders);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null cell is inflated; a recycled one is refilled with this folder's data.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.image_folder_item, parent, false);
        }
        MediaItem folder = getItem(position);
        // The cover's layout height, in pixels, is the size the picture is scaled toward; decoding
        // happens each time the cell is shown.
        ImageView cover = convertView.findViewById(R.id.imgFolderCover);
        // The folder's path is the first picture seen in it.
        cover.setImageBitmap(ImageGridAdapter.decodeScaled(folder.path, cover.getLayoutParams().height));
        ((TextView) convertView.findViewById(R.id.txtFolderName)).setText(folder.bucketName);
        ((TextView) convertView.findViewById(R.id.txtFolderCount)).setText(String.valueOf(folder.count));
        return convertView;
    }
}
