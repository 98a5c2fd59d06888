/*
 * Models an ad request as a lite protocol-buffer message. One default instance is built and
 * registered when the class loads. Static setters write fields on a given message and set presence
 * bits in bitField0. dynamicMethod answers the runtime's numbered requests for the initialized
 * flag, schema info, new instances, builders and the default instance.
 */
package unnamed;

public final class AdRequestProto extends ProtoMessageBase {
    private static final AdRequestProto DEFAULT_INSTANCE;
    private int bitField0;
    private int timeoutMs;
    private String displayName = "";
    private RepeatedList itemList = EmptyProtoList.EMPTY;
    private AdConfigProto adConfig;
    private SessionInfoProto sessionInfo;
    private String requestId = "";
    private int sequenceNumber;
    private StringList items = EmptyStringList.EMPTY;
    private int placementType;
    /**
     * Starts at 2. dynamicMethod returns it for code 1 and overwrites it with 0 or 1 for code 2.
     */
    private byte memoizedIsInitialized = 2;

    static {
        DEFAULT_INSTANCE = new AdRequestProto();
        ProtoMessageBase.registerDefaultInstance(AdRequestProto.class, DEFAULT_INSTANCE);
    }

    public AdRequestProto() {
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setTimeoutMs(AdRequestProto adRequestProto, int i) {
        // Mask 1 marks the timeout as set; the other setters use masks 2, 4 and 64.
        adRequestProto.bitField0 |= 1;
        adRequestProto.timeoutMs = i;
    }

    public static void setDisplayName(AdRequestProto adRequestProto, String str) {
        // Throws NullPointerException on a null name before any field or bit changes.
        str.getClass();
        adRequestProto.bitField0 |= 2;
        adRequestProto.displayName = str;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public static void setAdConfig(AdRequestProto adRequestProto, AdConfigProto adConfigProto) {
        adRequestProto.adConfig = adConfigProto;
        adRequestProto.bitField0 |= 4;
    }

    /**
     * Counts the strings appended by addItem; itemList is not consulted.
     */
    public final int getItemCount() {
        return items.size();
    }

    public static void addItem(AdRequestProto adRequestProto, String str) {
        str.getClass();
        StringList list = adRequestProto.items;
        // Copy the shared list before the first write
        if (!((ProtoList) list).isMutable) {
            adRequestProto.items = ProtoMessageBase.mutableCopy(list);
        }
        adRequestProto.items.add(str);
    }

    public static void setPlacementType(AdRequestProto adRequestProto, int i) {
        // Stores one less than the argument, so a caller passing 1 stores 0.
        adRequestProto.placementType = i - 1;
        adRequestProto.bitField0 |= 64;
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessageBase protoMessageBase) {
        // Codes are shifted down by one, so code 4 reaches case 3 and returns a new empty message.
        switch (i - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", ProtoEnumDescriptor.INSTANCE, ""});
            case 3:
                return new AdRequestProto();
            case 4:
                return new SettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 1:
            default:
                // Any unlisted code also lands here, recording 0 for a null argument and 1
                // otherwise, and returns null.
                this.memoizedIsInitialized = protoMessageBase == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
