// Plain stand-in for the Google Mobile Ads SDK: a load error.
package unnamed;

public class LoadAdError extends AdError {
}
