// Plain stand-in for the Google Mobile Ads SDK: the converter of request data into the request the loader takes (here the data itself).
package unnamed;

import android.content.Context;

public class AdRequestConverter {
    public static final AdRequestConverter instance = new AdRequestConverter();

    public AdRequestData convert(Context context, AdRequestData data) {
        return data;
    }
}
