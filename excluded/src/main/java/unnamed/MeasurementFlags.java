/*
 * Defines one boolean remote flag for client session ids, default true, created once at class load
 * against the measurement content URI.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags implements SessionIdFlagProvider {
    public static final RemoteFlag sessionIdFlag;

    static {
        Uri uri = ContentUriFactory.forAuthority("com.google.android.gms.measurement");
        sessionIdFlag = new FlagFactory(null, uri, "", "", true, false, true, false).createBooleanFlag("measurement.sessionid.enable_client_session_id", true);
    }
}
