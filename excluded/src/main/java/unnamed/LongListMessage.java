/*
 * Lite message holding a repeated list of longs and an optional int version, whose presence is
 * tracked in bit 0 of bitField0_. Static helpers change a given instance directly. dispatch
 * answers the base class's requests for new instances, builders, schema info, the default instance
 * and the parser.
 */
package unnamed;

import java.util.List;

public final class LongListMessage extends GeneratedMessageBase {
    private static final LongListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private ProtoLongList longs_ = ProtoLongArrayList.EMPTY;
    private int version_;

    static {
        // The default instance is created and registered during class initialization, before
        // newBuilder can use it.
        LongListMessage defaultInstance = new LongListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(LongListMessage.class, defaultInstance);
    }

    public static LongListMessageBuilder newBuilder() {
        return (LongListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addAllLongs(LongListMessage instance, List values) {
        ProtoLongList storage = instance.longs_;
        // A list that isn't mutable is replaced with a mutable copy before appending, so a
        // possibly shared list, such as the initial EMPTY one, stays unchanged.
        if (!((ProtoListBase) storage).isMutable) {
            instance.longs_ = GeneratedMessageBase.mutableCopy(storage);
        }
        MessageLiteBase.addAll(values, instance.longs_);
    }

    public static void setVersion(LongListMessage instance, int value) {
        // Setting bit 0 lets hasVersion report true even when value is 0, which the int field
        // alone couldn't show.
        instance.bitField0_ |= 1;
        instance.version_ = value;
    }

    @Override
    public final Object dispatch(int methodToInvoke) {
        // methodToInvoke is one-based and is mapped through DispatchSwitchMap.methods. A mapped
        // value outside 1 to 7 throws UnsupportedOperationException.
        switch (DispatchSwitchMap.methods[methodToInvoke - 1]) {
            case 1:
                return new LongListMessage();
            case 2:
                return new LongListMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objs = {"", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objs);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile PARSER: it is read outside the lock and
                // again inside it, so racing threads create at most one LiteParser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (LongListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final long getLongs(int i) {
        ProtoLongArrayList longs = (ProtoLongArrayList) this.longs_;
        // The bounds check has to run before the backing array is read directly.
        longs.ensureIndexInRange(i);
        return longs.array[i];
    }

    public final int getLongsCount() {
        return this.longs_.size();
    }

    public final int getVersion() {
        return this.version_;
    }

    /**
     * Returns the internal list field itself.
     */
    public final List getLongsList() {
        return this.longs_;
    }

    public final boolean hasVersion() {
        return (this.bitField0_ & 1) != 0;
    }
}
