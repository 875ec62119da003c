// Plain stand-in for the Google Mobile Ads SDK: the wrapper handing the ad listener to the loader builder (short name).
package unnamed;

public class o81 extends AdListenerWrapper {
    public o81(AdListener listener) {
        super(listener);
    }
}
