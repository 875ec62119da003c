// Plain stand-in for the Google Mobile Ads SDK: the test native ad: headline, body, call to action, solid-colour icon and image, no video, price, store or rating.
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;

public class NativeAdImpl extends NativeAd {
    public final Delegate delegate = new Delegate();
    public NativeAdImage icon = new NativeAdImage(new ColorDrawable(Color.BLUE));
    public final ArrayList<NativeAdImage> images = new ArrayList<>(Collections.singletonList(new NativeAdImage(new ColorDrawable(Color.GREEN))));
    public final NativeMediaContent mediaContent = new NativeMediaContent();

    @Override
    public NativeMediaContent getMediaContent() {
        return mediaContent;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    public static class Delegate {
        public String headline() throws RemoteException {
            return "Test Ad: Headline";
        }

        public String body() throws RemoteException {
            return "Test Ad: Body";
        }

        public String callToAction() throws RemoteException {
            return "Install";
        }
    }
}
