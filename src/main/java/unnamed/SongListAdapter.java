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
    public Context ctx;
    public int resource;
    public ArrayList<Song> songs;

    public SongListAdapter(Context ctx, int resource, ArrayList<Song> songs) {
        super(ctx, resource, songs);
        this.ctx = ctx;
        this.resource = resource;
        this.songs = songs;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(resource, parent, false);
        }
        Song song = songs.get(position);
        ((TextView) convertView.findViewById(R.id.textSongTitle)).setText(song.title);
        ((TextView) convertView.findViewById(R.id.textSongArtist)).setText(song.artist);
        return convertView;
    }
}
