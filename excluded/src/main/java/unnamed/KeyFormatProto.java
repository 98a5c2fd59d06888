/*
 * Protobuf-lite message holding a key size and a KeyParams submessage, with one shared default
 * instance registered when the class loads. Messages come from newBuilder, from parseFrom over a
 * ByteString, or from the k dispatcher, which the GeneratedMessageLite runtime calls to get the
 * builder, the schema, the default instance or the parser. The static setters write the fields of
 * a given message directly, and getParams returns the KeyParams default when no params are set.
 */
package unnamed;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyFormatProto extends GeneratedMessageLite
{
    private static final KeyFormatProto DEFAULT_INSTANCE;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 1;
    private static volatile ProtoParser PARSER;
    private int keySize_;
    private KeyParams params_;
    
    static {
        // Registers the single default instance with the runtime; newBuilder, parseFrom and k all
        // start from it.
        GeneratedMessageLite.registerDefaultInstance(KeyFormatProto.class, DEFAULT_INSTANCE = new KeyFormatProto());
    }
    
    public static KeyFormatProto getDefaultInstance() {
        return KeyFormatProto.DEFAULT_INSTANCE;
    }
    
    public static KeyFormatBuilder newBuilder() {
        return (KeyFormatBuilder)KeyFormatProto.DEFAULT_INSTANCE.j();
    }
    
    public static KeyFormatProto parseFrom(final ByteString data, final ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return t(KeyFormatProto.DEFAULT_INSTANCE, data, registry);
    }
    
    public static void setKeySize(final KeyFormatProto keyFormat, final int keySize) {
        keyFormat.keySize_ = keySize;
    }
    
    public static void setParams(final KeyFormatProto keyFormat, final KeyParams params) {
        // getClass() throws NullPointerException on a null message before the write. A null params
        // is stored as given, and getParams treats it as unset.
        keyFormat.getClass();
        keyFormat.params_ = params;
    }
    
    public final int getKeySize() {
        return this.keySize_;
    }
    
    public final KeyParams getParams() {
        KeyParams params;
        // An unset params field reads as the KeyParams default instead of returning null from this
        // field.
        if ((params = this.params_) == null) {
            params = KeyParams.getDefaultInstance();
        }
        return params;
    }
    
    @Override
    public final Object k(final int method) {
        if (method == 0) {
            throw null;
        }
        // Dispatches on method minus one: 0 gives the initialization flag 1, 1 gives null, 2 the
        // schema info, 3 a new empty message, 4 a builder, 5 the shared default and 6 the parser.
        switch (method - 1) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 6: {
                final ProtoParser parser;
                // Double-checked locking on the volatile PARSER field creates the parser at most
                // once, even with concurrent callers.
                if ((parser = KeyFormatProto.PARSER) == null) {
                    synchronized (KeyFormatProto.class) {
                        ProtoParser parser2;
                        if ((parser2 = KeyFormatProto.PARSER) == null) {
                            parser2 = new DefaultProtoParser();
                            KeyFormatProto.PARSER = parser2;
                        }
                        return parser2;
                    }
                }
                return parser;
            }
            case 5: {
                return KeyFormatProto.DEFAULT_INSTANCE;
            }
            case 4: {
                return new KeyFormatBuilder(KeyFormatProto.DEFAULT_INSTANCE);
            }
            case 3: {
                return new KeyFormatProto();
            }
            case 2: {
                // Names the backing fields params_ and keySize_ for the runtime's schema.
                final Object[] fields = { "params_", "keySize_" };
                final KeyFormatProto keyFormatProto = KeyFormatProto.DEFAULT_INSTANCE;
                return new ProtoSchemaInfo(keyFormatProto, "", fields);
            }
            case 1: {
                return null;
            }
            case 0: {
                return (byte) 1;
            }
        }
    }
}
