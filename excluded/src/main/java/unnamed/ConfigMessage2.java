/*
 * Keeps one default instance, registered with the base class when the class loads, and answers
 * runtime requests through dispatchMethod by index: a new message, a builder, message info over
 * empty field names, the default instance, a parser shared by all callers, the byte 1, or null.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessageBase {
   private static volatile MessageParser defaultParser;
   private static final ConfigMessage2 defaultInstance = new ConfigMessage2();
   private int bitField0_;
   private DetailMessage detail_;
   private String name_ = "";
   private String value_ = "";

   static {
      GeneratedMessageBase.registerDefault(ConfigMessage2.class, defaultInstance);
   }

   public static ConfigMessage2 getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public final Object dispatchMethod(int method) {
      // The index is shifted by one before the table lookup, so method 1 reads cases[0]; any case
      // value not listed throws UnsupportedOperationException.
      switch (MethodSwitch.cases[method - 1]) {
         case 1:
            return new ConfigMessage2();
         case 2:
            return new MessageBuilder(11, (PlacementStateNames)null);
         case 3: {
            Object[] fields = new Object[]{"", "", "", ""};
            ConfigMessage2 instance = defaultInstance;
            return new MessageInfo(instance, "", fields);
         }
         case 4:
            return defaultInstance;
         case 5: {
            // parser is created lazily once
            MessageParser parser = defaultParser;
            // The volatile field plus a second read inside the lock stops two threads from each
            // creating and publishing their own parser.
            if (parser == null) {
               synchronized(ConfigMessage2.class) {
                  parser = defaultParser;
                  if (parser == null) {
                     parser = new DefaultParser();
                     defaultParser = parser;
                  }
               }
            }

            return parser;
         }
         case 6:
            return (byte)1;
         case 7:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }
}
