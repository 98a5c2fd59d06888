/*
 * Holds seven boolean fields as a message whose set fields are tracked in one int bit mask, built
 * around a single registered default instance. Static setters store a value on a given message and
 * set that field's bit, while the instance getters return the stored value whatever the bit holds.
 * dynamicMethod is the one entry point through which the base class asks for a fresh instance, a
 * builder, the layout, the default instance or the shared parser.
 */
package unnamed;

public final class FlagsMessage extends GeneratedMessageBase {
    /**
     * One bit per field, from 0x1 for first up to 0x40 for seventh; the setters only OR bits in
     * and nothing here clears them, so setting first and then third leaves 0x5.
     */
    private int bitField;
    private boolean first;
    private boolean second;
    private boolean third;
    private boolean fourth;
    private boolean fifth;
    private boolean sixth;
    private boolean seventh;
    /**
     * Created and registered in the static block below, so it exists before newBuilder or
     * dynamicMethod can use it.
     */
    private static final FlagsMessage defaultInstance;
    private static volatile MessageParser parser;

    static {
        defaultInstance = new FlagsMessage();
        GeneratedMessageBase.registerDefaultInstance(FlagsMessage.class, FlagsMessage.defaultInstance);
    }

    /**
     * Each static setter takes its target message explicitly; calling one twice keeps the same bit
     * and only replaces the value.
     */
    public static void setSixth(final FlagsMessage message, final boolean b) {
        message.bitField |= 0x20;
        message.sixth = b;
    }

    public static void setSeventh(final FlagsMessage message, final boolean b) {
        message.bitField |= 0x40;
        message.seventh = b;
    }

    public static FlagsMessageBuilder newBuilder() {
        return (FlagsMessageBuilder)defaultInstance.createBuilder();
    }

    public static void setFirst(final FlagsMessage message, final boolean b) {
        message.bitField |= 0x1;
        message.first = b;
    }

    public static void setSecond(final FlagsMessage message, final boolean b) {
        message.bitField |= 0x2;
        message.second = b;
    }

    public static FlagsMessage getDefaultInstance() {
        return FlagsMessage.defaultInstance;
    }

    public static void setThird(final FlagsMessage message, final boolean b) {
        message.bitField |= 0x4;
        message.third = b;
    }

    public static void setFourth(final FlagsMessage message, final boolean b) {
        message.bitField |= 0x8;
        message.fourth = b;
    }

    public static void setFifth(final FlagsMessage message, final boolean b) {
        message.bitField |= 0x10;
        message.fifth = b;
    }

    public final boolean isFirst() {
        return this.first;
    }

    public final boolean isSeventh() {
        return this.seventh;
    }

    public final boolean isSecond() {
        return this.second;
    }

    public final boolean isThird() {
        return this.third;
    }

    public final boolean isFourth() {
        return this.fourth;
    }

    @Override
    public final Object dynamicMethod(final int n) {
        // The incoming code n is one-based and goes through MessageMethodMap.ordinals before the
        // switch; any ordinal other than 1 to 7 ends in UnsupportedOperationException.
        switch (MessageMethodMap.ordinals[n - 1]) {
            case 1: {
                return new FlagsMessage();
            }
            case 2: {
                return new FlagsMessageBuilder(FlagsMessage.defaultInstance);
            }
            case 3: {
                return new RawMessageLayout(FlagsMessage.defaultInstance, "", new Object[] { "", "", "", "", "", "", "", "" });
            }
            case 4: {
                return FlagsMessage.defaultInstance;
            }
            case 5: {
                MessageParser parser;
                // Double-checked locking: the unlocked read serves the common case, and the second
                // read inside the lock keeps two racing threads from each installing a parser; the
                // volatile field makes the stored parser visible to other threads.
                if ((parser = FlagsMessage.parser) == null) {
                    synchronized (FlagsMessage.class) {
                        if ((parser = FlagsMessage.parser) == null) {
                            final DefaultMessageParser defaultParser = new DefaultMessageParser();
                            parser = (FlagsMessage.parser = defaultParser);
                        }
                    }
                }
                return parser;
            }
            case 6: {
                // Answers the same constant for every instance, without looking at the fields or
                // bitField.
                return (byte)1;
            }
            case 7: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public final boolean isSixth() {
        return this.sixth;
    }

    public final boolean isFifth() {
        return this.fifth;
    }
}
