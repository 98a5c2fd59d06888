/*
 * Builds a MapSetResult on each create() call from the map held by mapSource, the default
 * comparator hint checked by AdsSdk.checkComparator, and the providers set behind setSource
 * wrapped in an ImmutableSetWrapper.
 */
package unnamed;
import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class SnapshotProvider implements AdEventListener {
    public final Provider mapSource;
    public final Provider setSource;

    public SnapshotProvider(Provider provider2, SetHolder setHolder) {
        this.mapSource = provider2;
        this.setSource = setHolder;
    }

    @Override
    public final Object create() {
        // mapSource must be a MapHolder and setSource's provider a ProviderList, or these casts
        // throw ClassCastException.
        Map map = ((MapHolder) this.mapSource).map;
        ComparatorHint comparatorHint = ComparatorConstants.DEFAULT;
        AdsSdk.checkComparator(comparatorHint);
        Set set = ((ProviderList) ((SetHolder) this.setSource).provider).getProviders();
        ImmutableSetWrapper immutableSetWrapper = new ImmutableSetWrapper(set);
        return new MapSetResult(map, comparatorHint, immutableSetWrapper);
    }
}
