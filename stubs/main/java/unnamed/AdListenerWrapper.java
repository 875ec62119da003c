// Plain stand-in for the Google Mobile Ads SDK: the wrapper handing the ad listener to the loader builder.
package unnamed;

public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
