package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jalmenex.screenmirroring.R;

/**
 * Grid of video folders: a cell per folder with its name and video count.
 */
public class VideoFolderAdapter extends BaseAdapter {

    public ArrayList<VideoFolder> folders;
    public Context ctx;

    public VideoFolderAdapter(ArrayList<VideoFolder> folders, Context ctx) {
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
            convertView = LayoutInflater.from(ctx).inflate(R.layout.video_folder_item, parent, false);
        }
        VideoFolder folder = folders.get(position);
        ((TextView) convertView.findViewById(R.id.txtVideoFolderName)).setText(folder.name);
        ((TextView) convertView.findViewById(R.id.txtVideoFolderCount)).setText(String.valueOf(folder.count));
        return convertView;
    }
}
