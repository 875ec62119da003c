/*
 * Binds each VideoFolder to a video_folder_item cell showing its name and count. Unlike the image
 * folder grid, it decodes no cover picture.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jalmenex.screenmirroring.R;

/**
 * Grid of video folders: a cell per folder with its name and video count.
 */
public class VideoFolderAdapter extends ArrayAdapter<VideoFolder> {

    public VideoFolderAdapter(ArrayList<VideoFolder> folders, Context ctx) {
        super(ctx, R.layout.video_folder_item, folders);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.video_folder_item, parent, false);
        }
        // count starts at 1 for the bucket's first row and grows by one for each further row, so a
        // folder with three videos shows "3". String.valueOf is needed because setText(int) would
        // treat the number as a resource id.
        VideoFolder folder = getItem(position);
        ((TextView) convertView.findViewById(R.id.txtVideoFolderName)).setText(folder.name);
        ((TextView) convertView.findViewById(R.id.txtVideoFolderCount)).setText(String.valueOf(folder.count));
        return convertView;
    }
}
