/*
 * Enumerates six ad formats, the last constant being UNKNOWN.
 */
package unnamed;

public enum AdType {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    REWARDED_INTERSTITIAL,
    NATIVE,
    UNKNOWN
}
