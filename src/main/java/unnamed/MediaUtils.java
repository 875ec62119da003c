/*
 * Static helpers over the device's media and services. loadSongs turns MediaStore audio rows into
 * Song objects. getAlbumArt opens an album's art through the ContentResolver and decodes it.
 * isServiceRunning scans the running services for a class name; PlayerControls uses it to choose
 * between starting SongService and messaging the running one.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.util.ArrayList;

public class MediaUtils {

    /**
     * The music rows of MediaStore's external audio, in the order the provider gives them.
     */
    public static ArrayList<Song> loadSongs(Context context) {
        ArrayList<Song> songs = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM_ID};
        // The selection keeps only rows whose IS_MUSIC value is not 0. The null sort order leaves
        // the provider's default order.
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, null);
        // query can return null, for example when the provider is unavailable; the caller then
        // gets an empty list.
        if (c == null) {
            return songs;
        }
        while (c.moveToNext()) {
            Song song = new Song();
            // The column indexes follow the projection order: 0 title, 1 artist, 2 album, 3 data,
            // 4 album id.
            song.title = c.getString(0);
            song.artist = c.getString(1);
            song.album = c.getString(2);
            song.data = c.getString(3);
            // path starts as the same string as data.
            song.path = song.data;
            song.albumId = c.getLong(4);
            songs.add(song);
        }
        c.close();
        return songs;
    }

    /**
     * The album's cover from MediaStore's album art, or null when it has none.
     */
    public static Bitmap getAlbumArt(Context context, long albumId) {
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
        try {
            ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
            // Any exception, such as an album with no art file, ends in null rather than an error.
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
            pfd.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isServiceRunning(String className, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service. The match is on the full class name,
        // so callers pass Class.getName().
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
