/*
 * Maps every track group of a period to one renderer, then hands the mapping to a subclass that
 * picks the actual tracks. selectTracks walks each group and asks each renderer how well it
 * supports each format. It assigns the group to the best renderer, or to an overflow row when none
 * qualifies. It then trims the per-renderer lists, wraps them in a MappedTrackInfo, passes that to
 * the abstract selectTracks, and returns it inside the result. onSelectionActivated stores
 * whatever info object it is later given, and getCurrentMappedTrackInfo exposes it.
 */
package unnamed;

import android.util.Pair;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.Arrays;

public abstract class BaseTrackSelector extends TrackSelector {

 /**
  * Set only by onSelectionActivated and never by selectTracks, so it stays null until a selection
  * has been activated.
  */
 private MappedTrackInfo currentMappedTrackInfo;

 public final MappedTrackInfo getCurrentMappedTrackInfo() {
  return currentMappedTrackInfo;
 }

 /**
  * Subclass hook that receives the trimmed arrays. It must return a Pair of
  * RendererConfiguration[] and TrackSelection[]; other element types fail with a
  * ClassCastException when the result is built.
  */
 public abstract Pair selectTracks(MappedTrackInfo mappedTrackInfo,
                                      int[][][] rendererFormatSupports, int[] rendererMixedMimeTypeAdaptationSupports);

 @Override
 public final void onSelectionActivated(Object info) {
  // Unchecked cast: any argument that is not a MappedTrackInfo throws ClassCastException.
  currentMappedTrackInfo = (MappedTrackInfo) info;
 }

 @Override
 public final TrackSelectorResult selectTracks(MediaRenderer[] renderers, TrackGroupArray trackGroups,
                                               MediaPeriodId periodId, Timeline timeline) throws ExoPlaybackException {
  int rendererCount = renderers.length;
  // Groups assigned so far to each row; each count is also the next free index in that row.
  int[] rendererTrackGroupCounts = new int[rendererCount + 1];
  int[][][] rendererFormatSupports = new int[renderers.length + 1][][];

  TrackGroup[][] rendererTrackGroups = new TrackGroup[renderers.length + 1][];

  // Every row, the overflow row included, gets room for all groups, because a single renderer
  // might receive every one; the rows are trimmed after the loop.
  for (int i = 0; i < rendererTrackGroups.length; i++) {
   rendererTrackGroups[i] = new TrackGroup[trackGroups.length];
   rendererFormatSupports[i] = new int[trackGroups.length][];

  }
  // This array has no overflow entry, since only real renderers report mixed-MIME adaptation.
  int[] rendererMixedMimeTypeAdaptationSupports = new int[renderers.length];
  for (int i = 0; i < rendererMixedMimeTypeAdaptationSupports.length; i++) {
   rendererMixedMimeTypeAdaptationSupports[i] = renderers[i].supportsMixedMimeTypeAdaptation();
  }

  for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
   TrackGroup group = trackGroups.groups[groupIndex];

   // The extra slot at renderers.length collects groups no renderer supports.
   int rendererIndex = renderers.length;
   // Starting at 0 means a renderer is chosen only if some format gives it a positive masked
   // support.
   int bestRendererSupport = 0;

   search:
   for (int conidx = 0; conidx < renderers.length; conidx++) {

    MediaRenderer conditional = renderers[conidx];
    for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
     // Only the low three bits are compared. Because the test is strict, an earlier renderer keeps
     // the group on a tie. Example: renderer 0 gives 3, then renderer 1 gives 3 and 4; the group
     // first goes to 0, moves to 1 on the 4, and the search stops.
     int s = conditional.readFormat(group.formats[trackIndex]) & 7;
     if (s > bestRendererSupport) {

      // A masked value of exactly 4 ends the whole search at once. A higher value is recorded as
      // the new best, but scanning continues.
      if (s == 4) {
       rendererIndex = conidx;
       break search;
      }
      rendererIndex = conidx;
      bestRendererSupport = s;
     }
    }
   }


   // Overflow groups keep this all-zero array. For a chosen renderer the full, unmasked support
   // value of each format is stored instead.
   int[] support = new int[group.length];
   if (rendererIndex == renderers.length) {
   } else {
    MediaRenderer rdr = renderers[rendererIndex];
    support = new int[group.length];
    for (int i = 0; i < group.length; i++) {
     support[i] = rdr.readFormat(group.formats[i]);
    }

   }
   // Appends the group at the row's next free index and bumps the count.
   int numGroups = rendererTrackGroupCounts[rendererIndex];
   rendererTrackGroups[rendererIndex][numGroups] = group;
   rendererFormatSupports[rendererIndex][numGroups] = support;
   rendererTrackGroupCounts[rendererIndex] = numGroups + 1;

  }


  TrackGroupArray[] rendererTrackGroupArrays = new TrackGroupArray[renderers.length];
  int[] rendererCapabilities = new int[renderers.length];
  for (int i = 0; i < renderers.length; i++) {
   int groupCount = rendererTrackGroupCounts[i];
   TrackGroup[] trackGroupArray = rendererTrackGroups[i];
   // Each row was sized to the total group count, so a count can never exceed the row length;
   // these checks enforce that before trimming.
   ChangedBits.checkArgument(groupCount <= trackGroupArray.length);
   rendererTrackGroupArrays[i] = new TrackGroupArray(Arrays.copyOf(trackGroupArray, groupCount));

   int[][] rendererFormatSupport = rendererFormatSupports[i];
   ChangedBits.checkArgument(groupCount <= rendererFormatSupport.length);
   rendererFormatSupports[i] = Arrays.copyOf(rendererFormatSupport, groupCount);
   // The cast requires every renderer to also be a RendererCapabilities; its trackType becomes the
   // capability entry for that renderer.
   rendererCapabilities[i] = ((RendererCapabilities) renderers[i]).trackType;


  }
  int unassociatedGroupCount =
          rendererTrackGroupCounts[renderers.length];
  TrackGroup[] unassociatedTrackGroupArrays =
          rendererTrackGroups[renderers.length];


  ChangedBits.checkArgument(unassociatedGroupCount <= unassociatedTrackGroupArrays.length);

  TrackGroupArray unassociatedTrackGroups = new TrackGroupArray(
          Arrays.copyOf(unassociatedTrackGroupArrays, unassociatedGroupCount));

  // The same trimmed support arrays go into MappedTrackInfo and to the subclass, so both see
  // identical data.
  MappedTrackInfo mappedTrackInfo =
          new MappedTrackInfo(
                  rendererCapabilities,
                  rendererTrackGroupArrays,
                  rendererMixedMimeTypeAdaptationSupports,
                  rendererFormatSupports);
  Pair<RendererConfiguration[], TrackSelection[]> result =
          selectTracks(mappedTrackInfo, rendererFormatSupports, rendererMixedMimeTypeAdaptationSupports);
  // The mapped info travels as the result's info object, which is the type onSelectionActivated
  // casts to.
  return new TrackSelectorResult(result.first, result.second, mappedTrackInfo);
 }
}
