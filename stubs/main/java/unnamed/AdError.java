// Plain stand-in for the Google Mobile Ads SDK: an ad error; b is its message.
package unnamed;

public class AdError {
    public String b;
}
