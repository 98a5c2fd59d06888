/*
 * Picks at most one video track (type 2) and one audio track (type 1) from the first two
 * renderers, using the SelectionParameters held in an atomic reference. Only track 0 of each group
 * is examined. Video tracks score 2 plus 1000 when fully supported, and ties are broken by pixel
 * count and then bitrate. Audio tracks score 2 when selection flag bit 1 is set, 1 otherwise, plus
 * 1000 when fully supported. The result holds one choice per renderer slot, and slots without a
 * choice stay null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class TrackSelector extends BaseTrackSelector {

    /**
     * Parameters are read once per selection, so a replaced value applies from the next call.
     */
    public final AtomicReference parametersRef = new AtomicReference<>(new SelectionParameters());

    // The low two bits hold the support level: 3 always passes, 2 only when allowed.
    public static boolean isFormatSupported(int support, boolean allowPartial) {
        // For example, support 6 gives level 2, which passes only when allowPartial is true, while
        // support 7 gives level 3 and always passes; levels 0 and 1 never pass.
        int level = support & 3;
        boolean supported = true;
        if (level != 3) {
            if (allowPartial) {
                if (level != 2) {
                    return false;
                }
            } else {
                supported = false;
            }
        }
        return supported;
    }

    @Override
    public final TrackChoice[] selectTracks(RendererInfo[] renderers, GroupArray[] groupArrays, int[][][] supports) {
        int score = 2;
        // Slots match renderer indices 0 and 1, so renderers, groupArrays and supports each need
        // at least two entries.
        TrackChoice[] choices = new TrackChoice[2];
        SelectionParameters parameters = (SelectionParameters) this.parametersRef.get();
        int rendererIndex = 0;
        int videoSelected = 0;
        while (rendererIndex < 2) {
            if (renderers[rendererIndex].trackType == 2) {
                // Once a video track has been chosen, later video renderers are skipped and their
                // slot stays null.
                if (videoSelected == 0) {
                    GroupArray groupArray = groupArrays[rendererIndex];
                    int[][] rendererSupports = supports[rendererIndex];
                    parameters.getClass();
                    TrackGroupInfo bestGroup = null;
                    int bestTrack = 0;
                    int bestScore = 0;
                    int bestBitrate = -1;
                    int bestPixels = -1;
                    for (int groupIndex = 0; groupIndex < groupArray.length; groupIndex++) {
                        TrackGroupInfo group = groupArray.groups[groupIndex];
                        group.getClass();
                        ArrayList viewportTracks = new ArrayList<>(1);
                        // The viewport list only ever holds track 0, so every examined track
                        // counts as inside it.
                        for (int trackIndex = 0; trackIndex <= 0; trackIndex++) {
                            viewportTracks.add(Integer.valueOf(trackIndex));
                        }
                        int[] groupSupports = rendererSupports[groupIndex];
                        for (int trackIndex = 0; trackIndex <= 0; trackIndex++) {
                            // Partly supported formats are candidates; the later check with false
                            // decides whether the 1000 bonus is added.
                            if (isFormatSupported(groupSupports[trackIndex], true)) {
                                MediaFormat format = group.formats[trackIndex];
                                int inViewport;
                                if (viewportTracks.contains(trackIndex)) {
                                    int width = format.width;
                                    inViewport = 1;
                                } else {
                                    inViewport = 0;
                                }
                                int trackScore;
                                if (1 != inViewport) {
                                    trackScore = 1;
                                } else {
                                    // Tracks in the viewport score 2, so with the bonus a fully
                                    // supported track scores 1002 and a partly supported one
                                    // scores 2.
                                    trackScore = 2;
                                }
                                boolean withinCapabilities = isFormatSupported(groupSupports[trackIndex], false);
                                if (withinCapabilities) {
                                    trackScore += 1000;
                                }
                                int isHigher = trackScore > bestScore ? 1 : 0;
                                // A strictly higher score wins at once; a lower score is skipped
                                // at the else branch below.
                                if (trackScore == bestScore) {
                                    // Tie on score: compare pixel count, then bitrate.
                                    int width = format.width;
                                    int height = format.height;
                                    int comparison = -1;
                                    int pixels;
                                    // Pixels are -1 when either dimension is unknown, and a known
                                    // size always ranks above an unknown one.
                                    if (width != -1 && height != -1) {
                                        pixels = width * height;
                                    } else {
                                        pixels = -1;
                                    }
                                    if (pixels == bestPixels) {
                                        int bitrate = format.bitrate;
                                        if (bitrate == -1) {
                                            if (bestBitrate == -1) {
                                                comparison = 0;
                                            }
                                        } else if (bestBitrate != -1) {
                                            // With equal pixel counts the bitrate difference
                                            // decides; for example, 3000000 against a best of
                                            // 2000000 gives 1000000.
                                            comparison = bitrate - bestBitrate;
                                        } else {
                                            comparison = 1;
                                        }
                                    } else {
                                        int pixelCount;
                                        if (width != -1 && height != -1) {
                                            pixelCount = width * height;
                                        } else {
                                            pixelCount = -1;
                                        }
                                        if (pixelCount != -1) {
                                            if (bestPixels == -1) {
                                                comparison = 1;
                                            } else {
                                                // For example, 1920x1080 gives 2073600 pixels
                                                // against a best of 1280x720, or 921600, so the
                                                // comparison is 1152000.
                                                comparison = pixelCount - bestPixels;
                                            }
                                        } else if (bestPixels != -1) {
                                            comparison = -1;
                                        } else {
                                            comparison = 0;
                                        }
                                    }
                                    // A fully supported track in the viewport replaces the best
                                    // only when it is larger; otherwise it replaces the best only
                                    // when it is smaller, and an equal comparison keeps the
                                    // earlier track.
                                    if (withinCapabilities && inViewport != 0 ? comparison <= 0 : comparison >= 0) {
                                        continue;
                                    }
                                } else if (isHigher == 0) {
                                    continue;
                                }
                                // Records the winner's bitrate and pixel count for later ties,
                                // using -1 when a size is unknown.
                                bestBitrate = format.bitrate;
                                int width = format.width;
                                int height;
                                if (width != -1 && (height = format.height) != -1) {
                                    bestPixels = width * height;
                                } else {
                                    bestPixels = -1;
                                }
                                bestTrack = trackIndex;
                                bestScore = trackScore;
                                bestGroup = group;
                            }
                        }
                    }
                    TrackChoice choice;
                    if (bestGroup == null) {
                        choice = null;
                    } else {
                        choice = new TrackChoice(bestGroup, bestTrack);
                    }
                    choices[rendererIndex] = choice;
                    // Marks video as done only when a track was found, so a later video renderer
                    // can still try.
                    videoSelected = choice != null ? 1 : 0;
                }
                int groupCount = groupArrays[rendererIndex].length;
            }
            rendererIndex++;
            score = 2;
        }
        int audioSelected = 0;
        int audioIndex = 0;
        while (audioIndex < 2) {
            // Audio uses the same first-wins rule across the two renderer slots.
            if (renderers[audioIndex].trackType == 1 && audioSelected == 0) {
                GroupArray groupArray = groupArrays[audioIndex];
                int[][] rendererSupports = supports[audioIndex];
                parameters.getClass();
                int groupIndex = 0;
                int bestScore = 0;
                // -1 means no supported audio track was found, which leaves a null choice.
                int bestGroupIndex = -1;
                int bestTrack = -1;
                TrackGroupInfo[] groups;
                while (true) {
                    int length = groupArray.length;
                    groups = groupArray.groups;
                    if (groupIndex >= length) {
                        break;
                    }
                    TrackGroupInfo group = groups[groupIndex];
                    int[] groupSupports = rendererSupports[groupIndex];
                    int trackIndex = 0;
                    while (true) {
                        group.getClass();
                        if (trackIndex > 0) {
                            break;
                        }
                        if (isFormatSupported(groupSupports[trackIndex], true)) {
                            MediaFormat format = group.formats[trackIndex];
                            int support = groupSupports[trackIndex];
                            // Tracks without selection flag bit 1 drop to score 1, so a fully
                            // supported flagged track scores 1002 and an unflagged one 1001.
                            if (1 != (format.selectionFlags & 1)) {
                                score = 1;
                            }
                            if (isFormatSupported(support, false)) {
                                score += 1000;
                            }
                            // A strict comparison means the earliest group wins among equal
                            // scores.
                            if (score > bestScore) {
                                bestScore = score;
                                bestGroupIndex = groupIndex;
                                bestTrack = trackIndex;
                            }
                        }
                        trackIndex++;
                        // The score is reset to 2 after each track so the flag check starts from
                        // the flagged value.
                        score = 2;
                    }
                    groupIndex++;
                    score = 2;
                }
                TrackChoice choice;
                if (bestGroupIndex == -1) {
                    choice = null;
                } else {
                    // groups is the same array that the loop read from groupArray.
                    TrackGroupInfo group = groups[bestGroupIndex];
                    choice = new TrackChoice(group, bestTrack);
                }
                choices[audioIndex] = choice;
                audioSelected = choice != null ? 1 : 0;
            }
            audioIndex++;
            score = 2;
        }
        return choices;
    }
}
