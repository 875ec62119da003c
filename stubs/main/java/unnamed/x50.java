// Plain stand-in for the Google Mobile Ads SDK: the initialization listener (short name).
package unnamed;

public interface x50 {
    void a(w50 status);
}
