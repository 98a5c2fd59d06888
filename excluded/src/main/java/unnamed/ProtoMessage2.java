/*
 * Defines a message type with four private fields and a shared default instance. The static block
 * creates that instance and registers it with GeneratedMessageBase2 when the class loads.
 * dynamicMethod answers the base class's requests by integer code.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessageBase2 {
    private int typeCode;
    private int version;
    private ByteStringBase options = ByteStringBase.EMPTY;
    /**
     * Set by the instance initializer, which runs after options is assigned, so it starts as
     * ByteStringBase.EMPTY.
     */
    private ByteStringBase extraOptions;
    private static final ProtoMessage2 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoMessage2();
    	GeneratedMessageBase2.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
    }
    { extraOptions = options; }
    
    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase2 other) {
        // Codes 1 to 6 map to cases 0 to 5; any other code returns null.
        int index = method-1;
        switch (index){
            case 0:
                return (byte)1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", "", ""};
                ProtoMessage2 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance , "", objects);
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoFieldInfo(17,0);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
