// Plain stand-in for the Google Mobile Ads SDK: a native ad's video controller (short name): a(callbacks) sets the lifecycle callbacks, a() tells whether there is video (never).
package unnamed;

public class g50 {
    public a callbacks;

    public void a(a callbacks) {
        this.callbacks = callbacks;
    }

    public boolean a() {
        return false;
    }

    public abstract static class a {
        public void a() {
        }
    }
}
