// Plain stand-in for the Google Mobile Ads SDK: an ad error; getMessage() is its message.
package unnamed;

public class AdError {
    public String message;

    public String getMessage() {
        return message;
    }
}
