package unnamed;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import jalmenex.screenmirroring.R;

/**
 * Grid of the videos of a folder: a cell per video with a thumbnail of it and its file name.
 */
public class VideoAdapter extends ArrayAdapter<VideoFolder> {

    public VideoAdapter(ArrayList<VideoFolder> videos, Context ctx) {
        super(ctx, R.layout.video_item, videos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null cell is inflated; recycled ones are refilled.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.video_item, parent, false);
        }
        // The thumbnail is decoded from the file on the UI thread each time the cell is shown; the
        // name shown is the file name without its folder.
        VideoFolder video = getItem(position);
        // A frame of the video, or no picture when none can be read from the file.
        ((ImageView) convertView.findViewById(R.id.imgVideoThumb)).setImageBitmap(
                ThumbnailUtils.createVideoThumbnail(video.path, MediaStore.Images.Thumbnails.MINI_KIND));
        ((TextView) convertView.findViewById(R.id.txtVideoName)).setText(new File(video.path).getName());
        return convertView;
    }
}
