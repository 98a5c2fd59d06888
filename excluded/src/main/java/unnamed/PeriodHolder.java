package unnamed;

import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

/** Tracks a window index and an optional ad media period id across timeline changes. */
public final class PeriodHolder {

    public final Window timeline;
    public final String id;
    public int windowIndex;
    public long positionUs;
    public boolean isPrepared;
    public boolean hasPendingRemoval;
    public MediaPeriodId mediaPeriodId;

    public PeriodHolder(
            Window timeline,
            String id,
            int windowIndex,
            MediaPeriodId mediaPeriodId) {
        this.timeline = timeline;
        this.id = id;
        this.windowIndex = windowIndex;
        this.positionUs = mediaPeriodId == null ? -1 : mediaPeriodId.windowSequenceNumber;
        if (mediaPeriodId != null && mediaPeriodId.isAd())
            this.mediaPeriodId = mediaPeriodId;
    }

    public final boolean isStale(PlaybackState playbackInfo) {
        if (this.positionUs == -1) {
            // Without a sequence number this holder is never stale.
            return false;
        }

        PeriodInfo mediaPeriodId = playbackInfo.mediaPeriodId;
        if (mediaPeriodId == null) {
            return this.windowIndex != playbackInfo.windowIndex;
        }

        if (mediaPeriodId.windowSequenceNumber > this.positionUs) {
            // A later window sequence number makes this period stale.
            return true;
        }

        MediaPeriodId nextMediaPeriodId = this.mediaPeriodId;
        if (nextMediaPeriodId == null) {
            return false;
        }

        Timeline currentTimeline = playbackInfo.timeline;
        int mediaPeriodIndex = currentTimeline.getIndexOfPeriod(mediaPeriodId.periodUid);
        int nextMediaPeriodIndex = currentTimeline.getIndexOfPeriod(nextMediaPeriodId.periodUid);

        if (mediaPeriodId.windowSequenceNumber < nextMediaPeriodId.windowSequenceNumber || mediaPeriodIndex < nextMediaPeriodIndex)
            // Lower sequence number or earlier period in the timeline.
            return false;

        if (mediaPeriodIndex > nextMediaPeriodIndex) {
            // Later period in the timeline.
            return true;
        }

        if (mediaPeriodId.isAd()) {
            // Stale once a later ad group, or a later ad in the same group, is reached.
            return mediaPeriodId.adGroupIndex > nextMediaPeriodId.adGroupIndex
                    || (mediaPeriodId.adGroupIndex == nextMediaPeriodId.adGroupIndex
                            && mediaPeriodId.adIndexInAdGroup > nextMediaPeriodId.adIndexInAdGroup);
        }
        return mediaPeriodId.nextAdGroupIndex == -1 || mediaPeriodId.nextAdGroupIndex > nextMediaPeriodId.adGroupIndex;
    }

    public final boolean updatePeriodIndex(
            Timeline oldTimeline,
            Timeline newTimeline) {
        int periodIndex = this.windowIndex;

        int newPeriodIndex = -1;
        if (periodIndex < oldTimeline.getWindowCount()) {
            // Look up the old window's periods in the new timeline.
            oldTimeline.getWindow(periodIndex, this.timeline.window, 0L);
            for (int j = this.timeline.window.firstPeriodIndex; j <= this.timeline.window.lastPeriodIndex; j++) {
                int nextPeriodId = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(j));

                if (nextPeriodId != -1) {
                    newPeriodIndex = newTimeline.getPeriod(nextPeriodId, this.timeline.period, false).windowIndex;
                    break;
                }
            }
        } else if (periodIndex < newTimeline.getWindowCount()) {
            // The index is still valid in the new timeline.
            newPeriodIndex = periodIndex;
        } else {
            newPeriodIndex = -1;
        }

        this.windowIndex = newPeriodIndex;
        if (newPeriodIndex == -1)
            return false;

        if (this.mediaPeriodId == null)
            return true;

        MediaPeriodId newMediaPeriodId = this.mediaPeriodId;
        int newWindowIndex = newTimeline.getIndexOfPeriod(newMediaPeriodId.periodUid);
        return newWindowIndex != -1;
    }
}
