/*
 * Declares two boolean config flags, both defaulting to false, created by one factory bound to a
 * content URI built from a fixed authority string.
 */
package unnamed;

public final class SgtmFlags implements FlagDeclarations {
    public static final ConfigFlag SGTM_CLIENT_DEV_FLAG;
    public static final ConfigFlag SGTM_SERVICE_FLAG;

    static {
        FlagFactory factory = new FlagFactory(null, ConfigUris.contentUri("com.google.android.gms.measurement"), "", "", true, false, true, false);
        SGTM_CLIENT_DEV_FLAG = factory.createBooleanFlag("measurement.sgtm.client.dev", false);
        SGTM_SERVICE_FLAG = factory.createBooleanFlag("measurement.sgtm.service", false);
    }
}
