/*
 * Receives bandwidth samples as a count, bytes transferred and a time value.
 */
package unnamed;

public interface BandwidthListener {
    
    public void onBandwidthSample(int num, long bytesTransferred, long time);
}
