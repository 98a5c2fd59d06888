/*
 * Owns one media period in a queue linked through next. The constructor registers the period with
 * the MediaSourceList and clips it when an end position is set. handlePrepared runs once the
 * period is prepared: it maps each track group to one of two renderers or to an unmapped slot, has
 * the TrackSelector choose, and pushes the result into the period through applyTrackSelection,
 * which fills sampleStreams. releasePeriod hands the period back to the list. Positions are in
 * microseconds, and rendererPositionOffset is adjusted so that a moved start keeps the same start
 * plus offset.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

import android.util.Pair;

import java.util.Arrays;
import java.util.List;

public final class MediaPeriodHolder {
   public boolean prepared;
   public boolean hasEnabledTracks;
   public boolean released;
   public MediaPeriodHolder next;
   /**
    * Two renderers are assumed throughout: the loops index 0 and 1, and sampleStreams and
    * streamResetFlags have two slots to match.
    */
   public final MessageTarget[] renderers;
   public long rendererPositionOffset;
   public final TrackSelector trackSelector;
   public final MediaSourceList mediaSourceList;
   public final Object id;
   public MediaPeriodInfo info;
   public TrackGroupArray trackGroups;
   public TrackSelectorResult trackSelectorResult;
   public final SampleStream[] sampleStreams;
   /**
    * Per renderer, true when recreation was not forced and the new selection is equivalent to the
    * current one; handed to the period's selectTracks.
    */
   public final boolean[] streamResetFlags;
   public final MediaPeriod mediaPeriod;

   public MediaPeriodHolder(MessageTarget[] renderers, long rendererPositionOffset, TrackSelector trackSelector, Allocator allocator, MediaSourceList mediaSourceList, MediaPeriodInfo info, TrackSelectorResult trackSelectorResult) {
      this.renderers = renderers;
      this.rendererPositionOffset = rendererPositionOffset;
      this.trackSelector = trackSelector;
      this.mediaSourceList = mediaSourceList;
      MediaPeriodId periodId = info.id;
      this.id = periodId.periodUid;
      this.info = info;
      this.trackGroups = TrackGroupArray.EMPTY;
      this.trackSelectorResult = trackSelectorResult;
      this.sampleStreams = new SampleStream[2];
      this.streamResetFlags = new boolean[2];
      mediaSourceList.getClass();
      // The period uid is a Pair of the owning source's uid and the child period uid, unpacked
      // here to find the source and build the child id.
      Pair uidPair = (Pair) periodId.periodUid;
      Object sourceUid = uidPair.first;
      MediaPeriodId childPeriodId = periodId.copyWithPeriodUid(uidPair.second);
      TrackedSource source = (TrackedSource) mediaSourceList.uidToSource.get(sourceUid);
      // getClass acts as a null check: a source uid missing from uidToSource throws
      // NullPointerException here.
      source.getClass();
      mediaSourceList.enabledSources.add(source);
      ChildSource childSource = (ChildSource) mediaSourceList.childSources.get(source);
      if (childSource != null) {
         childSource.source.enable(childSource.caller);
      }
      source.activePeriodIds.add(childPeriodId);
      MaskingMediaPeriod createdPeriod = source.mediaSource.createPeriod(childPeriodId, allocator, info.startPositionUs);
      MediaPeriod period = createdPeriod;
      // The unclipped period is the key used to find its source later, which is why releasePeriod
      // unwraps a ClippingMediaPeriod before releasing.
      mediaSourceList.periodToSource.put(period, source);
      mediaSourceList.disableUnusedSources();
      long endPositionUs = info.endPositionUs;
      // Any end position other than Long.MIN_VALUE + 1 wraps the period in a ClippingMediaPeriod
      // ending there; otherwise the created period is used as is.
      this.mediaPeriod = endPositionUs != -9223372036854775807L ? new ClippingMediaPeriod(createdPeriod, endPositionUs) : period;
   }

   public final void applyTrackSelection(TrackSelectorResult newResult, long positionUs) {
      // Shorthand with no forced recreation and a fresh two-slot reset array whose contents are
      // discarded.
      this.applyTrackSelection(newResult, positionUs, false, new boolean[2]);
   }

   public final long applyTrackSelection(TrackSelectorResult newResult, long positionUs, boolean forceRecreateStreams, boolean[] resetFlags) {
      for (int i = 0; i < newResult.length; i++) {
         // This must run before trackSelectorResult is replaced below, because it compares the new
         // result with the current one.
         this.streamResetFlags[i] = !forceRecreateStreams && newResult.isEquivalent(this.trackSelectorResult, i);
      }

      MessageTarget[] renderers = this.renderers;
      for (int r = 0; r < 2; r++) {
         renderers[r].getClass();
      }

      // The result is swapped between the two ensure passes, so the first walks the old selections
      // and the second walks the new ones.
      this.ensureSelectedTracks();
      this.trackSelectorResult = newResult;
      this.ensureTrackGroups();
      MediaPeriod period = this.mediaPeriod;
      TrackSelection[] selections = (TrackSelection[]) newResult.selections;
      // The period may start from a different position than requested; that position is what this
      // method returns and what handlePrepared uses.
      long position = period.selectTracks(selections, this.streamResetFlags, this.sampleStreams, resetFlags, positionUs);

      for (int r = 0; r < 2; r++) {
         renderers[r].getClass();
      }

      // A renderer with a stream must be enabled in the new result and one without must have no
      // selection, or checkState throws; hasEnabledTracks ends true when at least one stream
      // exists.
      this.hasEnabledTracks = false;
      for (int r = 0; r < 2; r++) {
         if (this.sampleStreams[r] != null) {
            Assertions.checkState(newResult.isRendererEnabled(r));
            renderers[r].getClass();
            this.hasEnabledTracks = true;
         } else {
            Assertions.checkState(selections[r] == null);
         }
      }

      return position;
   }

   public final long getBufferedPositionUs() {
      // Before preparation the start position is reported; after it, Long.MIN_VALUE from the
      // period, or having no enabled tracks, is replaced by the period duration.
      if (!this.prepared) {
         return this.info.startPositionUs;
      }
      long bufferedPositionUs;
      if (this.hasEnabledTracks) {
         bufferedPositionUs = this.mediaPeriod.getBufferedPositionUs();
      } else {
         bufferedPositionUs = Long.MIN_VALUE;
      }
      if (bufferedPositionUs == Long.MIN_VALUE) {
         return this.info.durationUs;
      }
      return bufferedPositionUs;
   }

   public final long getRendererPositionOffset() {
      return this.rendererPositionOffset;
   }

   /**
    * Start plus offset, for example a start of 5_000_000 and an offset of 60_000_000 give
    * 65_000_000.
    */
   public final long getEndPositionUs() {
      return this.info.startPositionUs + this.rendererPositionOffset;
   }

   public final MediaPeriodHolder getNext() {
      return this.next;
   }

   public final TrackSelectorResult getTrackGroups() {
      return this.trackSelectorResult;
   }

   public final TrackSelectorResult selectTracks(Timeline timeline) {
      TrackGroupArray groups = this.trackGroups;
      MediaPeriodId periodId = this.info.id;
      TrackSelector selector = this.trackSelector;
      selector.getClass();
      // Indexes 0 and 1 are the two renderers and index 2 is the unmapped slot; each slot is sized
      // for every group, then cut to its filled count further down.
      int[] groupCounts = new int[3];
      TrackGroup[][] rendererGroups = new TrackGroup[3][];
      int[][][] formatSupport = new int[3][][];

      for (int r = 0; r < 3; r++) {
         int groupCount = groups.length;
         rendererGroups[r] = new TrackGroup[groupCount];
         formatSupport[r] = new int[groupCount][];
      }

      int[] mixedMimeTypeSupport = new int[2];
      MessageTarget[] renderers = this.renderers;
      for (int r = 0; r < 2; r++) {
         renderers[r].getClass();
         // Mixed MIME type adaptation support is fixed at 8 for both renderers rather than asked
         // from them.
         mixedMimeTypeSupport[r] = 8;
      }

      for (int g = 0; g < groups.length; g++) {
         TrackGroup group = groups.get(g);
         // Starting at the unmapped slot with support 0 keeps a group unmapped unless some
         // renderer reports support above 0.
         int bestRenderer = 2;
         int bestSupport = 0;
         boolean bestIsUnassociated = true;
         Format[] formats = group.formats;

         for (int r = 0; r < 2; r++) {
            MessageTarget renderer = renderers[r];
            int support = 0;
            // Only track 0 of each group is checked, and the mask keeps the low three support
            // bits.
            for (int t = 0; t <= 0; t++) {
               support = Math.max(support, renderer.supportsFormat(formats[t]) & 7);
            }

            // A renderer wins on strictly higher support; on a tie it wins only for a group of
            // type 5, when the current best already holds groups and this one holds none. For
            // example, renderer 0 with support 4 and one group, then renderer 1 with support 4 and
            // none: a type 5 group goes to renderer 1.
            boolean isUnassociated = groupCounts[r] == 0;
            if (support <= bestSupport) {
               if (support == bestSupport && group.type == 5 && !bestIsUnassociated && isUnassociated) {
                  bestSupport = support;
                  bestRenderer = r;
                  bestIsUnassociated = true;
               }
            } else {
               bestIsUnassociated = isUnassociated;
               bestSupport = support;
               bestRenderer = r;
            }
         }

         int[] trackSupport;
         if (bestRenderer == 2) {
            trackSupport = new int[1];
         } else {
            MessageTarget renderer = renderers[bestRenderer];
            trackSupport = new int[1];
            for (int t = 0; t <= 0; t++) {
               trackSupport[t] = renderer.supportsFormat(formats[t]);
            }
         }

         // Appends the group and its support to the chosen slot's next free index, the unmapped
         // slot included.
         int index = groupCounts[bestRenderer];
         rendererGroups[bestRenderer][index] = group;
         formatSupport[bestRenderer][index] = trackSupport;
         groupCounts[bestRenderer] = index + 1;
      }

      TrackGroupArray[] rendererGroupArrays = new TrackGroupArray[2];
      String[] rendererNames = new String[2];
      int[] rendererTypes = new int[2];

      for (int r = 0; r < 2; r++) {
         int count = groupCounts[r];
         rendererGroupArrays[r] = new TrackGroupArray((TrackGroup[]) Util.nullSafeArrayCopy(count, rendererGroups[r]));
         formatSupport[r] = (int[][]) Util.nullSafeArrayCopy(count, formatSupport[r]);
         rendererNames[r] = renderers[r].getName();
         rendererTypes[r] = renderers[r].trackType;
      }

      int unmappedCount = groupCounts[2];
      TrackGroupArray unmapped = new TrackGroupArray((TrackGroup[]) Util.nullSafeArrayCopy(unmappedCount, rendererGroups[2]));
      MappedTrackInfo mappedInfo = new MappedTrackInfo(rendererTypes, rendererGroupArrays, mixedMimeTypeSupport, formatSupport, unmapped);
      // The pair holds the renderer configurations first and one selection per renderer second,
      // where a selection may be null.
      Pair selectionResult = selector.selectTracks(mappedInfo, formatSupport, mixedMimeTypeSupport);
      TrackSelection[] selections = (TrackSelection[]) selectionResult.second;
      List[] selectionLists = new List[selections.length];

      for (int r = 0; r < selections.length; r++) {
         TrackSelection selection = selections[r];
         // A null selection becomes an empty list, so the selected-track lookup below finds
         // nothing for that renderer.
         selectionLists[r] = selection != null ? ImmutableSeq.of(selection) : ArrayBackedSeq.EMPTY;
      }

      SeqBuilder groupInfos = new SeqBuilder();

      for (int r = 0; r < 2; r++) {
         TrackGroupArray[] mappedGroups = mappedInfo.rendererTrackGroups;
         TrackGroupArray rendererGroupArray = mappedGroups[r];
         List rendererSelections = selectionLists[r];

         for (int g = 0; g < rendererGroupArray.length; g++) {
            TrackGroup group = rendererGroupArray.get(g);
            mappedGroups[r].get(g);
            int[] adaptiveTracks = new int[1];
            int trackCount = 0;
            int[][][] supports = mappedInfo.rendererFormatSupports;

            for (int t = 0; t <= 0; t++) {
               // A track joins the adaptive set only when its low three support bits equal exactly
               // 4.
               if ((supports[r][g][t] & 7) == 4) {
                  adaptiveTracks[trackCount] = t;
                  trackCount++;
               }
            }

            int[] trackIndices = Arrays.copyOf(adaptiveTracks, trackCount);
            int adaptiveSupport = 16;
            String firstMimeType = null;
            boolean hasMixedMimeTypes = false;
            int handled = 0;

            for (int t = 0; t < trackIndices.length; t++) {
               int trackIndex = trackIndices[t];
               String mimeType = mappedGroups[r].get(g).formats[trackIndex].sampleMimeType;
               int nextHandled = handled + 1;
               if (handled != 0) {
                  hasMixedMimeTypes |= !Util.areEqual(firstMimeType, mimeType);
               } else {
                  firstMimeType = mimeType;
               }
               // Adaptive support is the lowest 0x18 bit field across those tracks, starting from
               // 16.
               adaptiveSupport = Math.min(adaptiveSupport, supports[r][g][t] & 0x18);
               handled = nextHandled;
            }

            if (hasMixedMimeTypes) {
               Math.min(adaptiveSupport, mappedInfo.rendererMixedMimeTypeAdaptationSupports[r]);
            }

            int[] trackSupport = new int[1];
            boolean[] trackSelected = new boolean[1];

            for (int t = 0; t <= 0; t++) {
               trackSupport[t] = supports[r][g][t] & 7;
               boolean selected;
               int s = 0;
               // A track counts as selected when any selection for this renderer targets the same
               // group and contains track t.
               while (true) {
                  if (s >= rendererSelections.size()) {
                     selected = false;
                     break;
                  }
                  TrackSelection selection = (TrackSelection) rendererSelections.get(s);
                  if (selection.getTrackGroup().equals(group) && selection.indexOf(t) != -1) {
                     selected = true;
                     break;
                  }
                  s++;
               }
               trackSelected[t] = selected;
            }

            groupInfos.add(new TrackGroupInfo(group, trackSupport, trackSelected));
         }
      }

      // Unmapped groups are listed too, with support 0 and no track selected.
      for (int u = 0; u < mappedInfo.unmappedTrackGroups.length; u++) {
         TrackGroup group = mappedInfo.unmappedTrackGroups.get(u);
         int[] trackSupport = new int[1];
         Arrays.fill(trackSupport, 0);
         boolean[] trackSelected = new boolean[1];
         groupInfos.add(new TrackGroupInfo(group, trackSupport, trackSelected));
      }

      TrackInfoList tracks = new TrackInfoList(groupInfos.build());
      TrackSelectorResult result = new TrackSelectorResult((RendererConfiguration[]) selectionResult.first, (TrackSelection[]) selectionResult.second, tracks, mappedInfo);
      for (TrackSelection selection : (TrackSelection[]) result.selections) {
      }
      return result;
   }

   public final void handlePrepared(float playbackSpeed, Timeline timeline) {
      // prepared and trackGroups must be set before selectTracks, which reads trackGroups.
      this.prepared = true;
      this.trackGroups = this.mediaPeriod.getTrackGroups();
      TrackSelectorResult selectorResult = this.selectTracks(timeline);
      MediaPeriodInfo currentInfo = this.info;
      long startPositionUs = currentInfo.startPositionUs;
      long durationUs = currentInfo.durationUs;
      // A start at or past a known duration is pulled back to one microsecond before it: start
      // 10_000_000 with duration 8_000_000 asks for 7_999_999; a duration of Long.MIN_VALUE + 1
      // leaves the start as is.
      long newStartPositionUs = this.applyTrackSelection(selectorResult, durationUs != -9223372036854775807L && startPositionUs >= durationUs ? Math.max(0L, durationUs + -1L) : startPositionUs, false, new boolean[2]);
      long offset = this.rendererPositionOffset;
      MediaPeriodInfo latestInfo = this.info;
      long latestStartPositionUs = latestInfo.startPositionUs;
      // The offset takes up however far the start moved, so start plus offset stays constant:
      // start 10_000_000, new start 7_999_999 and offset 0 give offset 2_000_001, and 7_999_999 +
      // 2_000_001 = 10_000_000.
      this.rendererPositionOffset = latestStartPositionUs - newStartPositionUs + offset;
      // info is rebuilt with only the start changed, and only when the start actually moved.
      this.info = newStartPositionUs != latestStartPositionUs ? new MediaPeriodInfo(latestInfo.id, newStartPositionUs, latestInfo.requestedContentPositionUs, latestInfo.endPositionUs, latestInfo.durationUs, latestInfo.isFollowedByTransition, latestInfo.isLastInPeriod, latestInfo.isFinal) : latestInfo;
   }

   public final void releasePeriod() {
      this.ensureSelectedTracks();
      MediaPeriod period = this.mediaPeriod;
      // A failed release is logged rather than thrown, so the caller's teardown continues.
      try {
         if (period instanceof ClippingMediaPeriod) {
            this.mediaSourceList.releasePeriod(((ClippingMediaPeriod) period).mediaPeriod);
         } else {
            this.mediaSourceList.releasePeriod(period);
         }
      } catch (RuntimeException e) {
         Logger4.error("MediaPeriodHolder", "Period release failed.", e);
      }
   }

   public final void ensureSelectedTracks() {
      // Walks every renderer index of the current result only while this holder is the last in the
      // queue.
      if (this.next == null) {
         int i = 0;
         while (true) {
            TrackSelectorResult result = this.trackSelectorResult;
            if (i >= result.length) {
               return;
            }
            result.isRendererEnabled(i);
            TrackSelection selection = ((TrackSelection[]) this.trackSelectorResult.selections)[i];
            i++;
         }
      }
   }

   public final void ensureTrackGroups() {
      if (this.next == null) {
         int i = 0;
         while (true) {
            TrackSelectorResult result = this.trackSelectorResult;
            if (i >= result.length) {
               return;
            }
            result.isRendererEnabled(i);
            TrackSelection selection = ((TrackSelection[]) this.trackSelectorResult.selections)[i];
            i++;
         }
      }
   }
}
