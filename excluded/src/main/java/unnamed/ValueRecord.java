/*
 * Holds an id and two values parsed from an encoded string by MapRecord.parse under integer keys
 * 0, 1 and 2, and toMap writes them back under the same keys, so the two stay in step.
 */
package unnamed;

import java.util.HashMap;

public final class ValueRecord extends MapRecord {
   public final int kind;
   public Long head;
   public Object tail;
   public Object extra;

   @Override
   public final HashMap toMap() {
      Integer key0 = 0;
      Integer key1 = 1;
      Integer key2 = 2;
      // The typed casts throw ClassCastException if tail or extra holds the other type for this
      // kind.
      switch (this.kind) {
         default:
            HashMap values = new HashMap();
            values.put(key0, this.head);
            values.put(key1, (Long)this.tail);
            values.put(key2, (Long)this.extra);
            return values;
         case 1:
            values = new HashMap();
            values.put(key0, this.head);
            values.put(key1, (Boolean)this.tail);
            values.put(key2, (Boolean)this.extra);
            return values;
      }
   }

   public ValueRecord(String encoded, int kind) {
      this.kind = kind;
      Integer key0 = 0;
      Integer key1 = 1;
      Integer key2 = 2;
      HashMap values;
      // kind 1 stores two flags after the id, every other kind two numbers
      if (kind != 1) {
         values = MapRecord.parse(encoded);
         // When parsing returns null, head, tail and extra stay null.
         if (values != null) {
            this.head = (Long)values.get(key0);
            this.tail = (Long)values.get(key1);
            this.extra = (Long)values.get(key2);
         }
      } else {
         values = MapRecord.parse(encoded);
         if (values != null) {
            this.head = (Long)values.get(key0);
            this.tail = (Boolean)values.get(key1);
            this.extra = (Boolean)values.get(key2);
         }
      }
   }
}
