/*
 * Contract for a bridge that is attached to a Context, opened with two strings, two flags, a mode
 * and a BridgeConfig, queried by flag and read by byte index.
 */
package unnamed;

import android.content.Context;

public interface ServiceBridge {
  void attach(Context context);

  void close();

  boolean hasFlag(int flag);

  boolean isConnected();

  boolean isEnabled(int flag);

  boolean isReady();

  boolean open(String primary, String secondary, boolean firstFlag, int mode, BridgeConfig config, boolean secondFlag);

  byte readByte(int index);

  void release();
}
