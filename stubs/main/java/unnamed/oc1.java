// Plain stand-in for the Google Mobile Ads SDK: the builder of the fallback loader (short name).
package unnamed;

public class oc1 {
}
