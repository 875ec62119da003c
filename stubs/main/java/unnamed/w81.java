// Plain stand-in for the Google Mobile Ads SDK: the converter of request data into the request the loader takes (here the data itself; short name).
package unnamed;

import android.content.Context;

public class w81 {
    public static final w81 a = new w81();

    public bc1 a(Context context, bc1 data) {
        return data;
    }
}
