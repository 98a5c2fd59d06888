/*
 * Holds one client event message: a name, two timestamps, an event code and a repeated list of
 * ClientEventEntry values. Presence of the scalar fields is tracked in bitField0_, and the static
 * setters write an instance directly, setting the matching bit first. The entry list starts as the
 * shared empty list and is copied into a mutable one by ensureEntriesMutable before any in-place
 * change. dynamicMethod answers the base class's requests for new instances, builders, schema, the
 * default instance and the parser.
 */
package unnamed;

public final class ClientEvent extends GeneratedMessageBase {
    /**
     * The parser is created lazily in dynamicMethod with double-checked locking. volatile makes
     * the published parser visible to other threads.
     */
    private static volatile MessageParser PARSER;
    private static final ClientEvent DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 is the name, 2 the first timestamp, 4 the second timestamp and 8 the event
     * code.
     */
    private int bitField0_;
    private long firstTimestamp_;
    private long secondTimestamp_;
    private int eventCode_;
    private MessageList entry_;
    private String name_;

    static {
        ClientEvent clientEvent = new ClientEvent();
        DEFAULT_INSTANCE = clientEvent;
        GeneratedMessageBase.registerDefaultInstance(ClientEvent.class, clientEvent);
    }

    public ClientEvent() {
        entry_ = ArrayMessageList.EMPTY;
        name_ = "";
    }

    public static void setSecondTimestamp(long secondTimestamp, ClientEvent event) {
        event.bitField0_ |= 4;
        event.secondTimestamp_ = secondTimestamp;
    }

    public static ClientEventBuilder newBuilder() {
        return (ClientEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void removeEntry(int index, ClientEvent event) {
        event.ensureEntriesMutable();
        event.entry_.remove(index);
    }

    public static void setFirstTimestamp(long firstTimestamp, ClientEvent event) {
        event.bitField0_ |= 2;
        event.firstTimestamp_ = firstTimestamp;
    }

    /**
     * event.getClass() throws NullPointerException on a null event. The list is swapped for the
     * shared empty one rather than cleared, so the next add copies again.
     */
    public static void clearEntries(ClientEvent event) {
        event.getClass();
        event.entry_ = ArrayMessageList.EMPTY;
    }

    public static void setEntry(ClientEvent event, int index, ClientEventEntry entry) {
        event.getClass();
        event.ensureEntriesMutable();
        event.entry_.set(index, entry);
    }

    public static void addAllEntries(ClientEvent event, Iterable values) {
        event.ensureEntriesMutable();
        MessageLiteBase.addAll(values, event.entry_);
    }

    /**
     * name.getClass() rejects a null name with NullPointerException before the bit or the field
     * changes.
     */
    public static void setName(ClientEvent event, String name) {
        event.getClass();
        name.getClass();
        event.bitField0_ |= 1;
        event.name_ = name;
    }

    public static void addEntry(ClientEvent event, ClientEventEntry entry) {
        event.getClass();
        event.ensureEntriesMutable();
        event.entry_.add(entry);
    }

    public final int getEntryCount() {
        return entry_.size();
    }

    public final long getSecondTimestamp() {
        return secondTimestamp_;
    }

    public final long getFirstTimestamp() {
        return firstTimestamp_;
    }

    public final String getName() {
        return name_;
    }

    public final MessageList getEntryList() {
        return entry_;
    }

    public final boolean hasEventCode() {
        return (bitField0_ & 8) != 0;
    }

    public final boolean hasSecondTimestamp() {
        return (bitField0_ & 4) != 0;
    }

    public final boolean hasFirstTimestamp() {
        return (bitField0_ & 2) != 0;
    }

    /**
     * Replaces an immutable list, such as the shared empty one, with a mutable copy. A list that
     * is already mutable is used in place.
     */
    public final void ensureEntriesMutable() {
        MessageList entries = entry_;
        if (!((AbstractMessageList) entries).isMutable) {
            entry_ = GeneratedMessageBase.mutableCopy(entries);
        }
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method is one-based, so it is shifted by one to index MethodSwitchMap.values. An unknown
        // case throws UnsupportedOperationException.
        switch (MethodSwitchMap.values[method - 1]) {
            case 1: {
                return new ClientEvent();
            }
            case 2: {
                return new ClientEventBuilder(DEFAULT_INSTANCE);
            }
            case 3: {
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ClientEventEntry.class, "", "", "", ""});
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ClientEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public final int getEventCode() {
        return eventCode_;
    }

    public final ClientEventEntry getEntry(int index) {
        return (ClientEventEntry) entry_.get(index);
    }
}
