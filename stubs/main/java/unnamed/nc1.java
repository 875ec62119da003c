// Plain stand-in for the Google Mobile Ads SDK: the loader used when building the real one failed; its loads do nothing (short name).
package unnamed;

public class nc1 implements v40.Delegate {
    public nc1(oc1 builder) {
    }

    @Override
    public void a(bc1 request) {
    }
}
