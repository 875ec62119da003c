// Plain stand-in for the Google Mobile Ads SDK: the SDK's log (short name): c logs an error, d a warning.
package unnamed;

public class v80 {
    public static void c(String message, Throwable error) {
        AdLogger.logError(message, error);
    }

    public static void d(String message, Throwable error) {
        AdLogger.logWarning(message, error);
    }
}
