/*
 * Provider that reads headerValue from the RequestSettings held by a SettingsRef on every call to
 * get.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class HeaderValueSupplier implements AdEventListener
{
    public final SettingsRef source;
    
    public HeaderValueSupplier(final SettingsRef source) {
        this.source = source;
    }
    
    @Override
    public final Object get() {
        final String headerValue = ((RequestSettings)this.source.settings).headerValue;
        // Throws if the setting is null instead of handing null to the injector.
        Preconditions.checkNotNullFromProvides(headerValue);
        return headerValue;
    }
}
