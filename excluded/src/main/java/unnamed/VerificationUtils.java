/*
 * Holds one static tagged logger, created at class load with a fixed tag string.
 */
package unnamed;

public abstract class VerificationUtils {

    public static final TaggedLogger LOGGER = new TaggedLogger("PhoneskyVerificationUtils", 2);
}
