// Plain stand-in for the Google Mobile Ads SDK: the initialization listener.
package unnamed;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
