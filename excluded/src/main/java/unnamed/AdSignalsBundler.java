/*
 * Builds the Bundle of signals for pending ad slots and remembers which slots it last sent.
 * buildBundle drains the source's pending set under its lock, adds an app bundle, a slots bundle
 * and an "ads" list holding each drained slot's bundle, then stores the drained set in sentSlots.
 * onSignalEvent hands that set back to the source for every event type except 3.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class AdSignalsBundler implements SignalListener {

    public final Context context;
    public final AdSlotSource signalSource;
    public final HashSet<AdSlot> sentSlots = new HashSet<>();

    public AdSignalsBundler(Context context, AdSlotSource signalSource) {
        this.context = context;
        this.signalSource = signalSource;
    }

    public final Bundle buildBundle() {
        AdSlotSource source = this.signalSource;
        Context ctx = this.context;

        source.getClass();
        // Copying and clearing under source.lock hands each pending slot to exactly one call;
        // slots added afterwards wait for the next call.
        final HashSet<AdSlot> slots = new HashSet<>();
        synchronized(source.lock) {
            slots.addAll(source.pending);
            source.pending.clear();
        }

        Bundle eventData = new Bundle();
        eventData.putBundle("app", source.appInfoProvider.buildAppBundle(ctx, source.config.getSettings()));
        {
            Bundle slotsData = new Bundle();
            Iterator iterator = source.slots.iterator();
            if (iterator.hasNext()) {
                // Any registered slot ends in a NullPointerException here.
                ClassCastHelper.cast(iterator.next());
                throw null;
            }
            eventData.putBundle("slots", slotsData);
        }
        {
            ArrayList adSlotBundles = new ArrayList<>();

            for (AdSlot slot : slots) {
                adSlotBundles.add(slot.toBundle());
            }
            eventData.putParcelableArrayList("ads", adSlotBundles);
            // The set is replaced, not merged, so a call that drains nothing empties sentSlots
            // too.
            this.updateSentSlots(slots);
            return eventData;
        }
    }

    @Override
    public final synchronized void onSignalEvent(SignalEvent signalEvent) {
        if (signalEvent.eventType != 3) {
            this.signalSource.notifyUpdate(this.sentSlots);
        }
    }

    public final synchronized void updateSentSlots(HashSet slots) {
        this.sentSlots.clear();
        this.sentSlots.addAll(slots);
    }
}
