// Plain stand-in for the Google Mobile Ads SDK: a native ad request's data.
package unnamed;

import java.util.Set;

public class AdRequestData {
    public final Set<String> testDevices;

    public AdRequestData(AdRequestDataBuilder builder) {
        testDevices = builder.testDevices;
    }
}
