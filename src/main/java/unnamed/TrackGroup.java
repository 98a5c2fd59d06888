/*
 * Group of ExoPlayer Formats identified by groupId, with a track type taken from the first format.
 * Equality requires the exact same class, an equal groupId and tracks that are equal element by
 * element. hashCode combines the same two parts and caches the result.
 */
package unnamed;

import com.google.android.exoplayer2.util.MimeTypes;

import com.google.android.exoplayer2.Format;

import java.util.Arrays;

/**
 * Immutable group of tracks.
 */
public final class TrackGroup {

    public final Format[] tracks;

    // Lazily initialized hashcode.
    public int cachedHashCode;

    public final int trackType;

    public final String groupId;

    /**
     * @param tracks The tracks in the group. At least one {@link Format} must be provided.
     */
    public TrackGroup(String groupId, Format... tracks) {
        // Reads tracks[0] straight away, so an empty tracks array throws
        // ArrayIndexOutOfBoundsException here.
        super();
        this.groupId = groupId;
        this.tracks = tracks;
        int trackType = MimeTypes.getTrackType(tracks[0].sampleMimeType);
        // -1 means the sample MIME type gave no known type; the codecs string of the first format
        // is tried next.
        if (trackType == -1) {
            trackType = MimeTypes.getTrackType(tracks[0].codecs);
        }

        this.trackType = trackType;

        String language = tracks[0].language;
        if (language != null) {
            language.equals("und");
        }

        tracks[0].getClass();
    }

    public final Format getTrack(int i) {
        return this.tracks[i];
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Compares exact classes rather than using instanceof, so only another TrackGroup can
            // be equal.
            boolean differentType = other == null || (this.getClass() != other.getClass());
            if (!differentType) {
                TrackGroup og = (TrackGroup) other;

                if (this.groupId.equals(og.groupId) && Arrays.equals(this.tracks, og.tracks)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Zero marks a hash that is not yet computed; for example, it becomes (527 +
        // groupId.hashCode()) * 31 + Arrays.hashCode(tracks). A hash that really works out to 0 is
        // recomputed on every call.
        if (this.cachedHashCode == 0) {
            int result = (527 + this.groupId.hashCode()) * 31;
            this.cachedHashCode = Arrays.hashCode(this.tracks) + result;
        }
        return this.cachedHashCode;
    }
}
