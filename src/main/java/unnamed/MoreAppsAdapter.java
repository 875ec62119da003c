package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import jalmenex.screenmirroring.R;

/**
 * Grid of the more-apps list: one cell per app with its name and its picture. The three lists are
 * parallel (same index, same app). Pictures are downloaded off the main thread and set on it.
 */
public class MoreAppsAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> urls;
    public ArrayList<String> imgslink;
    public ArrayList<String> pkgname;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public MoreAppsAdapter(Context context, ArrayList<String> urls, ArrayList<String> imgslink, ArrayList<String> pkgname) {
        this.context = context;
        this.urls = urls;
        this.imgslink = imgslink;
        this.pkgname = pkgname;
    }

    @Override
    public int getCount() {
        // The package-name list sets the count; urls and imgslink need at least as many entries.
        return pkgname.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.more_apps_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.app_name)).setText(pkgname.get(position));
        final ImageView image = (ImageView) view.findViewById(R.id.app_img);
        final String link = imgslink.get(position);
        // The tag marks which picture a recycled cell waits for, so a late download of an
        // earlier app is not set on it.
        image.setTag(link);
        // Cleared first so a recycled cell does not show the previous app's picture while loading.
        image.setImageDrawable(null);
        // A thread starts on every call, so each time a cell is shown its picture is downloaded
        // again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Network access has to stay off the main thread, where Android throws
                    // NetworkOnMainThreadException.
                    InputStream in = new URL(link).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // Views may only be touched on the main thread, hence the post.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (link.equals(image.getTag())) {
                                image.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failed download leaves the cell without a picture; a stream that cannot be
                    // decoded sets a null bitmap.
                    e.printStackTrace();
                }
            }
        }).start();
        return view;
    }
}
