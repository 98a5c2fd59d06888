/*
 * Tracks a RecyclerView adapter's item count. The constructor subscribes this object through the
 * given factory and stores the adapter's current count. It then registers a relay observer that
 * holds this instance.
 */
package unnamed;

public final class AdapterCountObserver {
    public final androidx.recyclerview.widget.b adapter;
    public final IssueAdapter listener;
    public final CountSubscription subscription;
    public final Pager pager;
    public int itemCount;

    public AdapterCountObserver(androidx.recyclerview.widget.b adapter, IssueAdapter listener, SubscriptionFactory subscriptionFactory, Pager pager){
        AdapterDataRelay observer = new AdapterDataRelay(0, this);
        this.adapter = adapter;
        this.listener = listener;
        this.subscription = subscriptionFactory.subscribe(this);
        this.pager = pager;
        itemCount = adapter.getItemCount();
        // Registered only after every field is set, since the relay already holds this instance.
        adapter.registerAdapterDataObserver(observer);
    }
}
