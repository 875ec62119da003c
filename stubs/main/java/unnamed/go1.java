// Plain stand-in for the Google Mobile Ads SDK: the mediation adapter creator (short name).
package unnamed;

public class go1 {
}
