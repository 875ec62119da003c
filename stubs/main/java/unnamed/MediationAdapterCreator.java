// Plain stand-in for the Google Mobile Ads SDK: the mediation adapter creator.
package unnamed;

public class MediationAdapterCreator {
}
