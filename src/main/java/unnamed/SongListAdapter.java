/*
 * Adapts Songs to list rows inflated from a layout id chosen by the caller. That layout must
 * contain textSongTitle and textSongArtist.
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
 * Song list rows: title and artist.
 */
public class SongListAdapter extends ArrayAdapter<Song> {
    public int resource;

    public SongListAdapter(Context ctx, int resource, ArrayList<Song> songs) {
        super(ctx, resource, songs);
        // The id is kept because getView inflates new rows itself instead of using ArrayAdapter's
        // default row.
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its views, and only its two texts are replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        Song song = getItem(position);
        ((TextView) convertView.findViewById(R.id.textSongTitle)).setText(song.title);
        ((TextView) convertView.findViewById(R.id.textSongArtist)).setText(song.artist);
        return convertView;
    }
}
