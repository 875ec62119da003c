// Plain stand-in for the Google Mobile Ads SDK: the test native ad (short name): headline, body, call to action, solid-colour icon and image, no video, price, store or rating.
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;

public class mr1 extends nb0 {
    public final Delegate a = new Delegate();
    public final ArrayList<lr1> b = new ArrayList<>(Collections.singletonList(new lr1(new ColorDrawable(Color.GREEN))));
    public lr1 c = new lr1(new ColorDrawable(Color.BLUE));
    public final kc1 mediaContent = new kc1();

    @Override
    public kc1 a() {
        return mediaContent;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public Double c() {
        return null;
    }

    @Override
    public String d() {
        return null;
    }

    // zzq() is the headline, b() the body, zzp() the call to action.
    public static class Delegate {
        public String zzq() throws RemoteException {
            return "Test Ad: Headline";
        }

        public String b() throws RemoteException {
            return "Test Ad: Body";
        }

        public String zzp() throws RemoteException {
            return "Install";
        }
    }
}
