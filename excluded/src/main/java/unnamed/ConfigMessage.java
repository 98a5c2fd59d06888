/*
 * A lite message type with a bit field, an expiry in seconds (default -1) and a refresh interval
 * in seconds (default 1000). One shared default instance is registered when the class loads. All
 * runtime behaviour goes through dynamicMethod, which picks the result from an integer code.
 */
package unnamed;

public final class ConfigMessage extends LiteMessage {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private int bitField0_;
    private long expiryTimeSeconds_ = -1L;
    private int refreshIntervalSeconds_ = 1000;

    static {
        LiteMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // unnamed.LiteMessage
    public final Object dynamicMethod(int i, LiteMessage message) {
        // Shifts the code down by one: code 1 returns the byte 1, 3 the schema info, 4 a new empty
        // message, 5 a builder, 6 the shared default, and 2 or any other code returns null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(8, 0);
                }
                return new ConfigMessage();
            }
            Object[] objects = {"", "", "", EnumCheck.INSTANCE};
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
