// Plain stand-in for the Google Mobile Ads SDK: a native ad's media content (short name); a() is its video controller.
package unnamed;

public class kc1 {
    public final g50 controller = new g50();

    public g50 a() {
        return controller;
    }
}
