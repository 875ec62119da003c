// Plain stand-in for the Google Mobile Ads SDK: the initialization status (short name).
package unnamed;

public class w50 extends InitializationStatus {
}
