package unnamed;

import java.util.logging.Logger;

/**
 * Shares one JDK logger under the fixed name "okio.Okio" through a static field.
 */
public abstract class OkioLog {
    public static final Logger LOGGER=Logger.getLogger("okio.Okio");
}
