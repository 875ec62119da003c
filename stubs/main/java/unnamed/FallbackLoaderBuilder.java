// Plain stand-in for the Google Mobile Ads SDK: the builder of the fallback loader.
package unnamed;

public class FallbackLoaderBuilder {
}
