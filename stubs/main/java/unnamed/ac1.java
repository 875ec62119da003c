// Plain stand-in for the Google Mobile Ads SDK: the builder of a native ad request's data (short name); d holds the test devices.
package unnamed;

import java.util.HashSet;

public class ac1 {
    public final HashSet<String> d = new HashSet<>();
}
