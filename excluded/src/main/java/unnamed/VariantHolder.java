/*
 * A single mutable holder whose kind field decides what its first, second and size slots mean.
 * Each constructor fixes the kind and fills the slots. Each method expects one role and casts the
 * slots to that role's types without checking kind. The roles are: a preference-backed flag
 * (getValue), a frame-sync seeker (findPosition, getSeekPoint), and a transport-stream seeker
 * (getSeekPoint, release). The others are a payload sender (sendNow, scheduleSend), a
 * position-discontinuity event (accept), a bounded event queue (addLimited, removeDuplicate), and
 * a key/value builder (putEntry, then build).
 */
package unnamed;
import com.google.android.exoplayer2.Player.PositionInfo;

import com.google.android.exoplayer2.extractor.Extractor;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.Objects;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import androidx.core.util.Consumer;

public class VariantHolder implements Extractor, Consumer {
    /**
     * Chosen by each constructor. 0 is a flag, 1 a frame-sync seeker, 2 a transport-stream seeker,
     * 4 a payload sender, 5 and 8 keyed holders, 6 an entry builder, 7 a discontinuity event. The
     * int-int constructor may store any other value for a queue.
     */
    public int kind;

    /**
     * Depends on kind: flag key, stream metadata or clock, payload bytes, queue list, entry array,
     * or old position.
     */
    public Object first;

    /**
     * Depends on kind: flag default, sample-number holder or byte scratch, sender holder, queue
     * lock, duplicate recorded by build, or new position.
     */
    public Object second;

    /**
     * Depends on kind: flag type 1 to 4, sync code, PID, queue sequence counter, count of stored
     * pairs, or discontinuity reason.
     */
    public int size;


    /**
     * In getValue, type 2 reads a long, 4 a string and 1 a boolean; type 3 (double) has no
     * factory. ofLong takes the value before the key.
     */
    public static VariantHolder ofLong(long value, String key) {
        return new VariantHolder(key, value, 2);
    }

    public static VariantHolder ofString(String key, String value) {
        return new VariantHolder(key, value, 4);
    }

    public static VariantHolder ofBoolean(String key, boolean value) {
        return new VariantHolder(key, value, 1);
    }


    /**
     * Event for accept: reason plus the positions before and after.
     */
    public VariantHolder(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
        this.kind = 7;
        this.size = reason;
        this.first = oldPosition;
        this.second = newPosition;
    }


    /**
     * findPosition fills the fresh SampleNumberHolder with the sample number of each matched frame
     * header.
     */
    public VariantHolder(StreamMetadata metadata, int syncCode) {
        this.kind = 1;
        this.first = metadata;
        this.size = syncCode;
        this.second = new SampleNumberHolder();
    }

    public VariantHolder(Requester requester, String key, int type) {
        this.kind = 5;
        this.second = requester;
        this.first = key;
        this.size = type;
    }

    public VariantHolder(Caller caller, String key) {
        this.kind = 8;
        this.second = caller;
        this.size = 0;
        this.first = key;
    }

    /**
     * Kind 6 starts an empty eight-slot array, four pairs, and leaves second null, which build
     * reads as no duplicate. Any other kind gets an empty list plus a separate lock for addLimited
     * and removeDuplicate. extra is not used.
     */
    public VariantHolder(int kind, int extra) {
        this.kind = kind;
        if (kind != 6) {

            this.second = new Object();
            this.first = new LinkedList();
            return;
        }

      this.first = new Object[4 + 4];
     this.size = 0;
    }
    public VariantHolder(Holder holder, byte[] payload) {
        this.kind = 4;
        this.second = holder;
        this.first = payload;
    }

    /**
     * The clock adjusts raw timestamps, size is the PID whose clock references are read, and
     * second is the packet scratch buffer.
     */
    public VariantHolder(int pid, Clock clock) {
        this.kind = 2;
        this.first = clock;
        this.size = pid;
        this.second = new ByteReader(1);
    }

    /**
     * Two slots per pair, so capacity counts pairs, not slots.
     */
    public VariantHolder(int capacity) {
        this.kind = 6;
        this.first = new Object[capacity + capacity];
        this.size = 0;
    }
    public VariantHolder(String key, Object defaultValue, int type) {
        kind = 0;
        first = key;
        second = defaultValue;
        size = type;
    }






    @Override
    public final void release() {
        // Kind 1 keeps no buffer. Every other kind is expected to hold a ByteReader in second,
        // which is reset to the shared PlatformBytes array at offset 0; for roles storing
        // something else the cast fails.
        switch (kind) {
            case 1:

                break;
            default:
                ByteReader reader = (ByteReader) second;
                byte[] bytes = PlatformBytes.bytes;
                int length = bytes.length;
                reader.setData(0, bytes);
                break;
        }

    }

    @Override
    public final void accept(Object obj) {
        // Reads the kind-7 slots and forwards them unchanged to the listener.
        int reason = size;
            PositionInfo oldPosition = (PositionInfo) first;
            PositionInfo newPosition = (PositionInfo) second;


     PlayerListener listener = (PlayerListener) obj;
            int constant = ExoPlayerConstants.VALUE;





            listener.onPositionDiscontinuity(reason, oldPosition, newPosition);

    }

    /**
     * Bounded queue: at 10 or more queued events, the oldest is logged and dropped before the new
     * one is added. Example: with sequences 0 to 9 queued, the next add drops 0 and assigns 10.
     */
    public final void addLimited(Event event) {
        synchronized (second) {
            if (((List) first).size() >= 10) {
                Logger.log("Queue is full, current size = " + ((List) first).size());
                ((List) first).remove(0);
            }
            // Post-increment, so the first event gets 0. Numbers keep rising after drops, so each
            // event in this queue gets a distinct number.
            event.sequenceNumber = size++;
            event.onQueued();
            ((List) first).add(event);
        }
    }

    /**
     * Appends one pair: the key at index 2·size, the value right after it.
     */
    public final void putEntry(Object key, Object value) {
        int newSize = size + 1;
        int required = newSize + newSize;
        Object[] entries = (Object[])first;
        int length = entries.length;
        // Example: with size 3 the new pair needs slots 6 and 7, so required is 8 and an
        // eight-slot array is grown.
        if (required > length) {
            first = Arrays.copyOf(entries, MathUtil.max(length, required));
        }
        // The null checks run after any growth, so a rejected pair may leave a larger array but
        // never changes size.
        if (key == null) {
            Objects.toString(value);
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        } else {
            Object[] current = (Object[])first;
            int count = size;
            int index = count + count;
            current[index] = key;
            current[index + 1] = value;
            size = count + 1;
        }
    }

    /**
     * Returns 0 with an exact byte offset. It returns -1 when the target lies before the examined
     * range, or -2 when it lies after, each with the bound found and the byte offset to continue
     * from.
     */
    public final SeekPoints getSeekPoint(Stream input, long position) throws IOException {
        switch (this.kind) {
            case 1:
                // startPos is the read position; findPosition moves only the peek position.
                long startPos = input.getPosition();

                long prevPeriodPos = findPosition(input);
                long currentPeriodPos = input.getPeekPosition();
                int minFrameSize = ((StreamMetadata) this.first).minFrameSize;
                ((ExtractorInput)input).advancePeekPosition(Math.max(6, minFrameSize), false);
                long nextPeriodPos = findPosition(input);
                long endPos = input.getPeekPosition();
                // Example: target 5000, current frame 4096, next frame 8192 gives an exact point
                // at currentPeriodPos. A target of 9000 gives -2 with 8192 and endPos; a target of
                // 1000 gives -1 with 4096 and startPos.
                if (prevPeriodPos <= position && nextPeriodPos > position) {
                    return new SeekPoints(0, -9223372036854775807L, currentPeriodPos);

                } else if (nextPeriodPos <= position) {
                    return new SeekPoints(-2, nextPeriodPos, endPos);

                } else {
                    return new SeekPoints(-1, prevPeriodPos, startPos);

                }
            default:
                long inputPosition = input.getPosition();
                // Peeks at most 112800 bytes (600 packets of 188), or only what remains near the
                // end of input.
                long limit = Math.min(112800, input.getLength() - inputPosition);
                int toRead = (int) limit;
              ((ByteReader)second).reset(toRead);
                ((ExtractorInput) input).peekFully(((ByteReader)second).data, 0, toRead, false);
                ByteReader reader = (ByteReader) second;
                int packetLimit = reader.limit();
                long endOfLastPacket = -1;
                long lastPacketStart = -1;
                long timeUs = -9223372036854775807L;
                // Stops once less than one full packet remains.
                while (reader.bytesLeft() >= 188) {
                    byte[] data = reader.data;
                    int pos = reader.getPosition();
                    // 71 is the transport stream sync byte
                    while (pos < packetLimit && data[pos] != 71) {
                        pos++;
                    }
                    int nextPos = pos + 188;
                    // A packet that would run past the peeked data is not parsed.
                    if (nextPos > packetLimit) {
                        break;
                    }
                    // The sentinel means this packet has no clock value for the PID in size.
                    long packetTimeUs = TsUtil.readPcr(reader, pos, size);
                    if (packetTimeUs != -9223372036854775807L) {
                        long pcrTimeUs = ((Clock) first).adjust(packetTimeUs);
                        // Example: target 5000000. A value of 4700000 is at least 100000 early, so
                        // it is remembered and the scan continues. A next value of 4950000 falls
                        // within 100000 and returns an exact point at that packet.
                        if (pcrTimeUs <= position) {
                            if (100000 + pcrTimeUs <= position) {
                                lastPacketStart = pos;
                            } else {
                                return new SeekPoints(0, -9223372036854775807L, inputPosition + ((long) pos));
                            }
                        } else if (timeUs == -9223372036854775807L) {
                            return new SeekPoints(-1, pcrTimeUs, inputPosition);
                        } else {
                            // The target was passed after earlier too-early values, so seek back
                            // to the last packet that was at least 100000 early.
                            return new SeekPoints(0, -9223372036854775807L, inputPosition + lastPacketStart);
                        }
                        timeUs = pcrTimeUs;
                    }
                    reader.setPosition(nextPos);
                    endOfLastPacket = nextPos;
                }
                // Every value seen was too early: report the last one and resume after the last
                // scanned packet.
                if (timeUs != -9223372036854775807L) {
                    return new SeekPoints(-2, timeUs, inputPosition + endOfLastPacket);
                }
                return SeekPoints.NONE;
        }
    }

    /**
     * Turns the collected pairs into a Result with a hash table that indexes them. Any duplicate
     * key makes it throw.
     */
    public final Result build() {
        DuplicateEntry duplicate = (DuplicateEntry) second;
        // A duplicate from an earlier build stays in second, so once a build has failed every
        // later call fails here.
        if (duplicate != null) {
            throw duplicate.toException();
        }
        int count = size;
        Object[] entries = (Object[])first;
        Result result;
        if (count == 0) {
            result = Result.EMPTY;
        } else {
            Object table = null;
            if (count == 1) {
                // getClass acts as a null check on the lone key and value.
                entries[0].getClass();
                entries[1].getClass();
                result =  new Result(1, null, entries);
            } else {
                // count must not exceed the number of pairs the array can hold.
                Preconditions.checkPositionIndex(count, entries.length >> 1);
                int tableSize = Hashing.tableSize(count);
                if (count == 1) {
                    entries[0].getClass();
                    entries[1].getClass();
                } else {
                    // tableSize - 1 masks the smeared hash into bucket range; a probe that steps
                    // past the last bucket wraps through the same mask.
                    int mask = tableSize - 1;
                    // Uses the narrowest element type that still holds a pair index: byte up to
                    // 128 buckets, short up to 32768, int beyond. Each table stores the pair's
                    // start index, and -1 marks an empty bucket.
                    if (tableSize <= 128) {
                        byte[] byteTable = new byte[tableSize];
                        Arrays.fill(byteTable, (byte) -1);
                        int outCount = 0;
                        for (int entry = 0; entry < count; entry++) {
                            int inIndex = entry + entry;
                            int outIndex = outCount + outCount;
                            Object key = entries[inIndex];
                            key.getClass();
                            Object value = entries[inIndex ^ 1];
                            value.getClass();
                            int bucket = Preconditions.smear(key.hashCode());
                            while (true) {
                                bucket &= mask;
                                // & 255 reads the byte unsigned, so the -1 fill shows as 255.
                                int existing = byteTable[bucket] & 255;
                                if (existing == 255) {
                                    byteTable[bucket] = (byte) outIndex;
                                    // When earlier duplicates were skipped, later pairs slide down
                                    // to close the gap.
                                    if (outCount < entry) {
                                        entries[outIndex] = key;
                                        entries[outIndex ^ 1] = value;
                                    }
                                    outCount++;
                                    break;
                                } else if (!key.equals(entries[existing])) {
                                    bucket++;
                                } else {
                                    // Same key again: the first pair keeps its place but takes the
                                    // new value, the pair is not counted, and a DuplicateEntry
                                    // records key, new value and old value. Only the last such
                                    // record is kept. Example: (a,1),(b,2),(a,3) leaves a→3 and
                                    // b→2 with a count of 2.
                                    int valueIndex = existing ^ 1;
                                    table = new DuplicateEntry(key, value, java.util.Objects.requireNonNull(entries[valueIndex]));
                                    entries[valueIndex] = value;
                                    break;
                                }

                            }
                        }
                        // A bare table means no duplicates. Otherwise the table, surviving count
                        // and duplicate are packed together for unpacking below.
                        table = outCount == count ? byteTable : new Object[]{byteTable, Integer.valueOf(outCount), table};
                    } else if (tableSize <= 32768) {
                        short[] shortTable = new short[tableSize];
                        Arrays.fill(shortTable, (short) -1);
                        int outCount = 0;
                        for (int entry = 0; entry < count; entry++) {
                            int inIndex = entry + entry;
                            int outIndex = outCount + outCount;
                            Object key = entries[inIndex];
                            key.getClass();
                            Object value = entries[inIndex ^ 1];
                            value.getClass();
                            int bucket = Preconditions.smear(key.hashCode());
                            while (true) {
                                bucket &= mask;
                                // The char cast reads the short unsigned, so the -1 fill shows as
                                // 65535.
                                char slot = (char) shortTable[bucket];
                                if (slot == 65535) {
                                    shortTable[bucket] = (short) outIndex;
                                    if (outCount < entry) {
                                        entries[outIndex] = key;
                                        entries[outIndex ^ 1] = value;
                                    }
                                    outCount++;
                                    break;
                                } else if (!key.equals(entries[slot])) {
                                    bucket++;
                                } else {
                                    int valueIndex = slot ^ 1;
                                    table = new DuplicateEntry(key, value, java.util.Objects.requireNonNull(entries[valueIndex]));
                                    entries[valueIndex] = value;
                                    break;
                                }

                            }
                        }
                        if (outCount != count) {
                            table = new Object[]{shortTable, Integer.valueOf(outCount), table};
                        } else {
                            table = shortTable;
                        }

                    } else {
                        int[] intTable = new int[tableSize];
                        Arrays.fill(intTable, -1);
                        int outCount = 0;
                        for (int entry = 0; entry < count; entry++) {
                            int inIndex = entry + entry;
                            int outIndex = outCount + outCount;
                            Object key = entries[inIndex];
                            key.getClass();
                            Object value = entries[inIndex ^ 1];
                            value.getClass();
                            int bucket = Preconditions.smear(key.hashCode());
                            while (true) {
                                bucket &= mask;
                                int existing = intTable[bucket];
                                if (existing == -1) {
                                    intTable[bucket] = outIndex;
                                    if (outCount < entry) {
                                        entries[outIndex] = key;
                                        entries[outIndex ^ 1] = value;
                                    }
                                    outCount++;
                                    break;
                                } else if (!key.equals(entries[existing])) {
                                    bucket++;
                                } else {
                                    int valueIndex = existing ^ 1;
                                    table = new DuplicateEntry(key, value, java.util.Objects.requireNonNull(entries[valueIndex]));
                                    entries[valueIndex] = value;
                                    break;
                                }

                            }
                        }
                        if (outCount != count) {
                            table = new Object[]{intTable, Integer.valueOf(outCount), table};

                        } else {
                            table = intTable;
                        }
                    }
                }
                // Unpacks: keeps the duplicate in second, uses the surviving count, and trims
                // entries to that many pairs.
                if (table instanceof Object[]) {
                    Object[] parts = (Object[]) table;
                    second = (DuplicateEntry) parts[2];
                    table = parts[0];
                    count = ((Integer) parts[1]).intValue();
                    entries = Arrays.copyOf(entries, count + count);
                }
                result =  new Result(count, table, entries);
            }
        }

        // Throws for any recorded duplicate, after the entries have already been compacted.
        DuplicateEntry duplicate2 = (DuplicateEntry) second;
        if (duplicate2 != null) {
            throw duplicate2.toException();
        }
        return result;
    }

    /**
     * Removes at most one queued event that shares the chosen key with the given event, under the
     * queue lock.
     */
    public final void removeDuplicate(Event event) {

        synchronized (second) {
            Iterator iterator = ((List) first).iterator();
            while (iterator.hasNext()) {
                Event queued = (Event) iterator.next();
                // Settings are read again for each queued event. Without the secondary key,
                // primaryKey is compared. With it, secondaryKey is compared only when duplicates
                // are disallowed; otherwise nothing is removed.
                if (!Owner.instance.settingsHolder.settings().useSecondaryKey()) {
                    // An event equal to the given one is never removed; only the first other match
                    // goes.
                    if (!event.equals(queued)) {
                        if (queued.primaryKey.equals(event.primaryKey)) {
                            //remove duplicate
                            iterator.remove();
                            return;
                        }
                    }

                } else {
                    if (!Owner.instance.settingsHolder.settings().allowDuplicates()) {
                        if (!event.equals(queued)) {
                            if (queued.secondaryKey.equals(event.secondaryKey)) {
                                iterator.remove();
                                return;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Scans forward one byte at a time from the peek position for a valid frame header and returns
     * its sample number.
     */
    public final long findPosition(Stream input) throws IOException {
        while (true) {
            // Stops scanning once fewer than 6 bytes remain past the peek position.
            if (input.getPeekPosition() < input.getLength() - 6) {
                StreamMetadata metadata = (StreamMetadata) this.first;
                int syncCode = this.size;
                SampleNumberHolder holder = (SampleNumberHolder) this.second;
                long position = input.getPeekPosition();
                byte[] buffer = new byte[2];
                ExtractorInput extractorInput = (ExtractorInput) input;
                extractorInput.peekFully(buffer, 0, 2, false);
                // & 255 stops sign extension, so bytes 0x12 and 0x34 form 0x1234 for comparison
                // with the sync code.
                if (syncCode == (((buffer[0] & 255) << 8) | (buffer[1] & 255))) {
                    ByteReader scratch = new ByteReader(16, 1);
                    System.arraycopy(buffer, 0, scratch.data, 0, 2);
                    int offset = 0;
                    // Collects up to 14 more header bytes; a -1 read means end of input and leaves
                    // fewer.
                    while (offset < 14) {
                        int read = input.peek(scratch.data, 2 + offset, 14 - offset);
                        if (read == -1) {
                            break;
                        }
                        offset += read;
                    }
                    scratch.setLimit(offset);
                    // Peeking moved the peek position, so reset and re-advance return it to the
                    // candidate's start before parsing.
                    input.resetPeekPosition();
                    extractorInput.advancePeekPosition((int) (position - input.getPosition()), false);
                    // On success the loop ends with the peek position at the header start.
                    if (Parsers.readFrameHeader(scratch, metadata, syncCode, holder)) {
                        break;
                    }
                } else {
                    input.resetPeekPosition();
                    extractorInput.advancePeekPosition((int) (position - input.getPosition()), false);
                }
                ((ExtractorInput) input).advancePeekPosition(1, false);
            } else {
                break;
            }
        }
        // At the tail no header was found, so the peek moves to the end and the total sample count
        // serves as the result.
        if (input.getPeekPosition() >= input.getLength() - 6) {
            long length = input.getLength();
            long peekPosition = input.getPeekPosition();
            ((ExtractorInput) input).advancePeekPosition((int) (length - peekPosition), false);
            return ((StreamMetadata)first).totalSamples;
        }
        // readFrameHeader set this for the matched header.
        return ((SampleNumberHolder)second).sampleNumber;
    }

    /**
     * Sends the payload through the holder's service as a fixed sequence of transactions. It is
     * synchronized on this holder.
     */
    public final synchronized void sendNow() {
        try {
            // Does nothing while the holder is disabled.
            if (!((Holder) second).enabled) {
                return;
            }
            // Five transactions go out in a fixed order: payload bytes under code 5, a 0 under 6,
            // size under 7, a null int array under 4, then an empty parcel under 3. A
            // RemoteException stops the sequence and is swallowed.
            Parcel payloadParcel = ((Proxy)((Service) ((Holder) second).service)).obtainData();
            payloadParcel.writeByteArray((byte[]) first);
            ((Proxy)((Service) ((Holder) second).service)).transact(5, payloadParcel);
            Parcel zeroParcel = ((Proxy)((Service) ((Holder) second).service)).obtainData();
            zeroParcel.writeInt(0);
            ((Proxy)((Service) ((Holder) second).service)).transact(6, zeroParcel);
            Parcel sizeParcel = ((Proxy)((Service) ((Holder) second).service)).obtainData();
            sizeParcel.writeInt(size);
            ((Proxy)((Service) ((Holder) second).service)).transact(7, sizeParcel);
            Parcel arrayParcel = ((Proxy)((Service) ((Holder) second).service)).obtainData();
            arrayParcel.writeIntArray(null);
            ((Proxy)((Service) ((Holder) second).service)).transact(4, arrayParcel);
            ((Proxy)((Service) ((Holder) second).service)).transact(3, ((Proxy)((Service) ((Holder) second).service)).obtainData());
            return;
        } catch (RemoteException e) {
            LogSink sink = Logger.sink;
            return;

        }

    }

    /**
     * When the asyncSend flag is true, a SwitchRunnable wrapping this goes to the holder's
     * executor; otherwise sendNow runs on the calling thread. Unboxing throws NullPointerException
     * if the flag has no value.
     */
    public final synchronized void scheduleSend() {
        if ((Boolean) FlagStore.instance.values.get(Flags.asyncSend)) {
            ((ExecutorService) ((Holder) second).executor).execute(new SwitchRunnable(7, this));
        } else {
            sendNow();
        }
    }

    /**
     * Reads the flag from the current context's store, falling back to the default kept in second.
     */
    public final Object getValue() {
        FlagContext context = (FlagContext) Slots.current.get();
        // Without a current context, the default is returned untouched.
        if (context == null) {
            Logger.warn(Slots.fallback.get());
            return this.second;
        }
        // type is size - 1: 0 boolean, 1 long, 2 double, anything else string. ofString's 4
        // becomes 3 and lands in the string branch.
        int type = size - 1;
        Store store = context.store;
        if (type == 0) {
            String key = (String) first;
            boolean defaultValue = (Boolean) second;
            try {
                return Boolean.valueOf(store.prefs.getBoolean(key, defaultValue));
            } catch (ClassCastException e) {
                // If the stored value has another type, it is reread as a string; Boolean.valueOf
                // yields true only for "true" in any letter case.
                return Boolean.valueOf(store.prefs.getString(key, String.valueOf(defaultValue)));
            }
        } else if (type == 1) {
            String key = (String) first;
            long longValue = ((Long) second).longValue();
            try {
                return Long.valueOf(store.prefs.getLong(key, longValue));
            } catch (ClassCastException e) {
                // Falls back to an int read; the long default is narrowed, so a default beyond int
                // range is truncated.
                return Long.valueOf((long) store.prefs.getInt(key, (int) longValue));
            }
        } else if (type != 2) {

            String key = (String) first;
            String defaultValue = (String) second;
            return store.prefs.getString(key, defaultValue);
        } else {

            String key = (String) first;
            double doubleValue = ((Double) second).doubleValue();
            try {
                // Stored as a float, so precision is lost: a default of 0.1 comes back as
                // 0.10000000149011612.
                return Double.valueOf((double) store.prefs.getFloat(key, (float) doubleValue));
            } catch (ClassCastException e) {
                // A stored string that is not a number makes Double.valueOf throw
                // NumberFormatException.
                return Double.valueOf(store.prefs.getString(key, String.valueOf(doubleValue)));
            }
        }
    }
}
