// Plain stand-in for the Google Mobile Ads SDK: a native ad request's data (short name).
package unnamed;

import java.util.Set;

public class bc1 {
    public final Set<String> testDevices;

    public bc1(ac1 builder) {
        testDevices = builder.d;
    }
}
