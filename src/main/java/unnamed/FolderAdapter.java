package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jalmenex.screenmirroring.R;

/**
 * Grid of image folders: a cell per folder with its cover picture, name and photo count.
 */
public class FolderAdapter extends BaseAdapter {

    public ArrayList<MediaItem> folders;
    public Context ctx;

    public FolderAdapter(ArrayList<MediaItem> folders, Context ctx) {
        this.folders = folders;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.image_folder_item, parent, false);
        }
        MediaItem folder = folders.get(position);
        ImageView cover = convertView.findViewById(R.id.imgFolderCover);
        // The folder's path is the first picture seen in it.
        cover.setImageBitmap(ImageGridAdapter.decodeScaled(folder.path, cover.getLayoutParams().height));
        ((TextView) convertView.findViewById(R.id.txtFolderName)).setText(folder.bucketName);
        ((TextView) convertView.findViewById(R.id.txtFolderCount)).setText(String.valueOf(folder.count));
        return convertView;
    }
}
