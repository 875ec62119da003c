// Plain stand-in for the Google Mobile Ads SDK: a load error (short name).
package unnamed;

public class a50 extends LoadAdError {
}
