/*
 * Protocol buffer lite message with two integer fields, a key size and a version, backed by one
 * shared default instance. Parsing and builders both start from DEFAULT_INSTANCE. k answers the
 * runtime's numbered requests with schema info, a new instance, a builder, the default instance or
 * the parser. The static block registers the default instance, which is possible because the
 * earlier field initializer has already created it.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeySizeFormat extends GeneratedMessageLite {
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    private int keySize_;

    public final int getKeySize() {
        return keySize_;
    }

    public static final int VERSION_FIELD_NUMBER = 2;
    private int version_;

    public static KeySizeFormat parseFrom(
            ByteSequence data, ExtensionLookup extensionRegistry)
            throws InvalidProtocolBufferException {
        return (KeySizeFormat) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KeySizeFormatBuilder newBuilder() {
        return (KeySizeFormatBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private static final KeySizeFormat DEFAULT_INSTANCE = new KeySizeFormat();

    public static void setDefaultKeySize(KeySizeFormat keyFormat) {
        // Writes 64 directly into the given message instead of going through a builder.
        keyFormat.keySize_ = 64;
    }

    private static volatile MessageParser PARSER;

    @Override
    public final Object k(int number) {
        // Request 0 throws; 1 and 2 return fixed values; 3 to 7 build or return objects; any other
        // number throws UnsupportedOperationException.
        if (number == 0) {
            throw new NullPointerException();
        }
        switch (number) {
            case 1:
                return (byte) 1;
            case 2:
                return null;
            case 3:
                Object[] objects =
                        new Object[]{"keySize_", "version_"};
                String info = "";
                return new MessageSchemaInfo(DEFAULT_INSTANCE, info, objects);
            case 4:
                return new KeySizeFormat();
            case 5:
                return new KeySizeFormatBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                MessageParser parser = PARSER;
                // Double-checked locking: the volatile PARSER is read again inside the lock, so
                // only one parser is kept even when threads race.
                if (parser == null) {
                    synchronized (KeySizeFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
        }
        throw new UnsupportedOperationException();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(KeySizeFormat.class, DEFAULT_INSTANCE);
    }
}
