// Plain stand-in for the Google Mobile Ads SDK: the initialization status.
package unnamed;

public class InitializationStatus {
}
