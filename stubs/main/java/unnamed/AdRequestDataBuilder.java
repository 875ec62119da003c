// Plain stand-in for the Google Mobile Ads SDK: the builder of a native ad request's data.
package unnamed;

import java.util.HashSet;

public class AdRequestDataBuilder {
    public final HashSet<String> testDevices = new HashSet<>();
}
