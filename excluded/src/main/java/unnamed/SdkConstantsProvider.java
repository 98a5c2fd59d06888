/*
 * Creates an SdkConstantsInfo on demand from the current context and SDK settings. It pairs the
 * context with a remote call for SDK constants, built through the base services' request resolver.
 */
package unnamed;
import javax.inject.Provider;

import android.content.Context;

public final class SdkConstantsProvider implements AdEventListener {
    public final Provider contextFactory;
    public final Provider sdkSettingsProvider;

    public SdkConstantsProvider(final DeviceInfo contextFactory, final Provider sdkSettingsProvider) {
        this.contextFactory = contextFactory;
        this.sdkSettingsProvider = sdkSettingsProvider;
    }

    @Override
    public final SdkConstantsInfo createSdkConstantsInfo() {
        // The cast holds because the constructor accepts only a DeviceInfo for this field.
        final Context ctx = ((DeviceInfo) this.contextFactory).getContext();
        final SdkSettings settings = (SdkSettings) this.sdkSettingsProvider.get();
        final Preloader baseServices = Preloader.baseServices;
        final RequestBuilder request = baseServices.pathResolver.createRequest(ctx, ContextProvider.getDefault(), settings);
        final JsonConverter constants = SdkConstants.converter;
        request.getClass();
        // The same converter serves as both request and response converter for the named method.
        final RequestCall call = baseServices.pathResolver.createRequest(ctx, ContextProvider.getDefault(), settings).call("google.afma.sdkConstants.getSdkConstants", constants, constants);

        return new SdkConstantsInfo(ctx, call);
    }
}
