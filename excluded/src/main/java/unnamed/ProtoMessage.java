/*
 * Message type with a timestamp, two strings and a payload; its single default instance is created
 * and registered with the base class at class load, and dynamicMethod answers the base class by
 * numeric code.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageBase2 {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private long timestamp_;
    private String name_ = "";
    private String description_ = "";
    private ProtoBuilder payload_;

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase2.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessageBase2 arg) {
        // The code is shifted down by one: 1 gives byte 1, 3 the message info, 4 a new instance, 5
        // field info, 6 the default instance, and any other code gives null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoFieldInfo(13, 0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
