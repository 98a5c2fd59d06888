/*
 * Five ways of choosing between cached data and the network.
 */
package unnamed;

public enum CacheStrategy {
    CacheFirst, CacheOnly, NetworkFirst, NetworkOnly, CacheAndNetwork
}
