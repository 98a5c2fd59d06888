/*
 * Groups configuration state: three insertion-ordered key sets, a mode handler and listener that
 * stay assignable, and final settings that the constructor fixes.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Objects;

public final class ConfigHolder {
  public ModeHandler modeHandler;

  public final LinkedHashSet activeKeys = new LinkedHashSet<>();

  public final LinkedHashSet readyKeys = new LinkedHashSet<>();

  public final LinkedHashSet failedKeys = new LinkedHashSet<>();

  public final boolean cacheEnabled;
  public final boolean strictMode;

  public final TimeSource clock;

  public final int retryCount;

  public final ConfigMode mode;

  public ConfigListener listener;

  public final FallbackValue fallback;

  public final ConfigHandler primaryHandler;

  public final ConfigHandler secondaryHandler;

  /**
   * Both arguments must be non-null but neither is kept. The defaults are caching and strict mode
   * off, zero retries, AUTO mode, a TimeSourceImpl(1) clock, and null handlers and fallback.
   */
  public ConfigHolder(ConfigProvider config, ConfigStore store) {
    Objects.requireNonNull(config);
    Objects.requireNonNull(store);

    cacheEnabled = false;
    this.strictMode = false;
    this.clock = new TimeSourceImpl(1);
    retryCount = 0;
    this.primaryHandler = null;
    this.secondaryHandler = null;
    this.mode = ConfigMode.AUTO;
    this.fallback = null;
  }
}
