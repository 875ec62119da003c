// Plain stand-in for the Google Mobile Ads SDK: the initialization status (the music player's and video folders' name).
package unnamed;

public class InitStatus extends InitializationStatus {
}
