/*
 * Lite protocol-buffer message holding a timestamp and a byte payload behind two bit fields. One
 * default instance is registered at class load, and dynamicMethod answers the runtime's numbered
 * requests.
 */
package unnamed;

public final class SettingsProtoMessage extends ProtoMessageBase {
    private static final SettingsProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int bitField1;
    private long timestamp;
    private ByteStringBase payload;

    static {
        DEFAULT_INSTANCE = new SettingsProtoMessage();
        ProtoMessageBase.registerDefaultInstance(SettingsProtoMessage.class, DEFAULT_INSTANCE);
    }

    public SettingsProtoMessage() {
        // The payload starts as the empty byte string rather than null.
        payload = ByteStringBase.EMPTY;
    }

    public static SettingsProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessageBase protoMessageBase) {
        switch (i - 1) {
            case 0:
                // Always reports initialized, with no memoized flag to update.
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoInfoFields.INSTANCE, "", ""});
            case 3:
                return new SettingsProtoMessage();
            case 4:
                return new ProtoFieldInfo(12, 0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
