/*
 * Holds a digest stream's sink and config, a 64-byte working buffer, and its closed, ready and
 * finalized flags.
 */
package unnamed;

public final class DigestState {
  public final OutputSink sink;
  public final StreamConfig config;
  public final ByteArrayBuffer buffer;
  public boolean isClosed;
  public boolean isReady;
  public boolean isFinalized;

  public DigestState(OutputSink sink, StreamConfig config) {
    this.sink = sink;
    this.config = config;
    buffer = new ByteArrayBuffer(64, new byte[64]);
  }
}
