/*
 * Message type with an int count and a long timestamp, each paired with a presence bit so that
 * unset and zero can be told apart. A static default instance is registered at class load. It
 * serves as the template for builders, and dynamicMethod hands it out along with the parser and
 * schema info.
 */
package unnamed;

public final class MetricsRecord extends GeneratedMessageBase {
   private static final MetricsRecord defaultInstance;
   private static volatile MessageParser parser;
   private int count;
   /**
    * Bit 1 marks count as set and bit 2 marks timestamp. Setting only the timestamp turns 0 into
    * 2, so hasTimestamp is true and hasCount false, while getCount still returns 0.
    */
   private int presenceBits;
   private long timestamp;

   static {
      MetricsRecord record = new MetricsRecord();
      defaultInstance = record;
      GeneratedMessageBase.registerDefault(MetricsRecord.class, record);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // method is looked up 1-based in the mapping table, so 0 falls outside the table. Mapped
      // values without a case throw UnsupportedOperationException.
      switch(DynamicMethodMap.mapping[method - 1]) {
         case 1: {
            return new MetricsRecord();
         }
         case 2: {
            return new MetricsRecordBuilder(MetricsRecord.defaultInstance);
         }
         case 3: {
            return new MessageSchemaInfo(MetricsRecord.defaultInstance, "", new Object[]{"", "", ""});
         }
         case 4: {
            return MetricsRecord.defaultInstance;
         }
         case 5: {
            // The parser is created lazily with double-checked locking on the volatile field, so
            // concurrent callers share one instance.
            MessageParser current = MetricsRecord.parser;
            if(current == null) {
               Class lock = MetricsRecord.class;
               synchronized(lock) {
                  current = MetricsRecord.parser;
                  if(current == null) {
                     current = new DefaultParser();
                     MetricsRecord.parser = current;
                  }
               }
            }
            return current;
         }
         case 6: {
            return (byte)1;
         }
         case 7: {
            return null;
         }
      }
      throw new UnsupportedOperationException();
   }

   public final int getCount() {
      return this.count;
   }

   public static MetricsRecordBuilder newBuilder() {
      return (MetricsRecordBuilder)MetricsRecord.defaultInstance.createBuilder();
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final boolean hasCount() {
      return (this.presenceBits & 1) != 0;
   }

   public final boolean hasTimestamp() {
      return (this.presenceBits & 2) != 0;
   }

   public static void setCount(MetricsRecord record, int count) {
      record.presenceBits |= 1;
      record.count = count;
   }

   public static void setTimestamp(MetricsRecord record, long timestamp) {
      record.presenceBits |= 2;
      record.timestamp = timestamp;
   }
}
