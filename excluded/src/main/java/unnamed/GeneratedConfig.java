/*
 * Holds three int settings whose defaults are 14, 11 and 60, and registers one shared default
 * instance with the base class when the class loads. dynamicMethod answers numbered requests
 * through a lookup table: it returns a new instance, a builder, schema info, the default instance,
 * a lazily built parser, a byte flag or null.
 */
package unnamed;

public final class GeneratedConfig extends GeneratedMessageBase {
    private static final GeneratedConfig DEFAULT_INSTANCE = new GeneratedConfig();
    /**
     * Volatile, so that a thread reading PARSER outside the lock sees a fully built parser.
     */
    private static volatile MessageParser PARSER;
    private int bitField0;
    private int defaultWidth = 14;
    private int defaultHeight = 11;
    private int defaultTimeout = 60;

    static {
        GeneratedMessageBase.registerDefaultInstance(GeneratedConfig.class, DEFAULT_INSTANCE);
    }

    public static GeneratedConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The request number is shifted down by one to index the table; any mapped value other
        // than 1 to 7 ends in UnsupportedOperationException.
        switch (MethodSwitchMap.mapping[methodToInvoke - 1]) {
            case 1:
                return new GeneratedConfig();
            case 2:
                return new MessageBuilder(7, (Object) null);
            case 3:
                String str = "";
                return new MessageSchemaInfo(DEFAULT_INSTANCE, str, new Object[]{str, str, str, str});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (GeneratedConfig.class) {
                        // Re-reading PARSER under the lock means that when two threads both saw
                        // null, only the first creates a parser and the second reuses it.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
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
}
