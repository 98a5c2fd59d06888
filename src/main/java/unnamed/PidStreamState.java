/*
 * Per-track parsing state for a TrackOutput. Two SparseArrays keyed by int are created empty, and
 * the position, timing and byte counters start at zero.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableNalUnitBitArray;

public final class PidStreamState {
    public boolean started;
    public final TrackOutput source;
    public final SparseArray pidReaders;
    public final SparseArray pidTables;
    
    public long duration;
    public boolean flagged;
    public long lastPts;
    public long bytesRead;
    public int state;
    public long position;

    public PidStreamState(TrackOutput source) {
        this.source = source;
        this.pidReaders = new SparseArray();
        this.pidTables = new SparseArray();
        new ParsableNalUnitBitArray(new byte[128], 0, 0);
        this.started = false;
    }
}
