/*
 * Reads one device setting through a reflected static method and writes it into the DeviceSignals
 * message held by a SignalsBuilder. The constructor's type chooses both a code handed to
 * ReflectiveTask and the branch execute takes. Each branch calls method with the host context or
 * with no arguments and stores the result through one setter. Many branches first write a fallback
 * value (-1 or state 3), so a failed call leaves a known value in the message. Before every write,
 * a set needsCopy flag triggers copyOnWrite once and is cleared, so later writes in the same run
 * skip the copy.
 */
package unnamed;

import android.provider.Settings;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public final class DeviceSettingsTask extends ReflectiveTask {
   public final int taskType;

   public DeviceSettingsTask(TaskHost taskHost, TaskRecord taskRecord, int index, int type) {
      // Types 1 to 8 each pick their own code; for instance, type 3 passes 76. Type 0 and any
      // value outside 1 to 8 pass 89.
      super(taskHost, "", "", taskRecord, index, type == 1 ? 49 : (type == 2 ? 5 : (type == 3 ? 76 : (type == 4 ? 12 : (type == 5 ? 3 : (type == 6 ? 73 : (type == 7 ? 51 : (type == 8 ? 48 : 89))))))));
      this.taskType = type;
   }

   private final void applyTimeRange() throws IllegalAccessException, InvocationTargetException {
      // The stored value is unboxed, so the registry must hold a Boolean under rangeFlag; it is
      // passed to method after the context.
      Object value = FlagRegistry.instance.values.get(FeatureFlags.rangeFlag);
      boolean enabled = (boolean)(((Boolean)value));
      value = this.method.invoke(null, new Object[]{this.host.context, enabled});
      TimeRange timeRange = new TimeRange();
      // Both ends start at -1 and stay there when the returned text does not parse to a map. A
      // parsed map must hold Long values under keys 0 and 1.
      timeRange.start = -1L;
      timeRange.end = -1L;
      HashMap hashMap = KeyValueParser.parse(((String)value));
      if(hashMap != null) {
         timeRange.start = ((long)(((Long)hashMap.get(0))));
         timeRange.end = ((long)(((Long)hashMap.get(1))));
      }
      synchronized(this.builder) {
         if(this.builder.needsCopy) {
            this.builder.copyOnWrite();
            this.builder.needsCopy = false;
         }
         DeviceSignals.setRangeStart((DeviceSignals)this.builder.message, timeRange.start);
         if(this.builder.needsCopy) {
            this.builder.copyOnWrite();
            this.builder.needsCopy = false;
         }
         DeviceSignals.setRangeEnd((DeviceSignals)this.builder.message, timeRange.end);
      }
   }

   private final void applyTimeRangeHashed() throws IllegalAccessException, InvocationTargetException {
      synchronized(this.builder) {
        String value = (String)this.method.invoke(null, new Object[0]);
        HashedRange hashedRange = new HashedRange();
        HashMap hashMap = KeyValueParser.parse(value);
        if(hashMap != null) {
           hashedRange.start = ((long)(((Long)hashMap.get(0))));
           hashedRange.end = ((long)(((Long)hashMap.get(1))));
        }
        // When parsing returns null, the ends written are whatever HashedRange starts with. Here
        // the call and all the writes happen under the builder's lock.
        if(this.builder.needsCopy) {
           this.builder.copyOnWrite();
           this.builder.needsCopy = false;
        }
        DeviceSignals.setHashedRangeStart((DeviceSignals)this.builder.message, hashedRange.start);
        if(this.builder.needsCopy) {
           this.builder.copyOnWrite();
           this.builder.needsCopy = false;
        }
        DeviceSignals.setHashedRangeEnd((DeviceSignals)this.builder.message, hashedRange.end);
      }
   }

   private final void applyVersion() throws IllegalAccessException, InvocationTargetException {
      String value = (String)this.method.invoke(null, new Object[0]);
      synchronized(this.builder) {
         if(this.builder.needsCopy) {
            this.builder.copyOnWrite();
            this.builder.needsCopy = false;
         }
         DeviceSignals.setTextValue((DeviceSignals)this.builder.message, value);
      }
   }

   private final void applyIntervals() throws IllegalAccessException, InvocationTargetException {
      if(this.builder.needsCopy) {
         this.builder.copyOnWrite();
         this.builder.needsCopy = false;
      }
      // Both intervals are set to -1 before the call, so they keep that value if invoke throws.
      // The returned array must have at least three entries.
      DeviceSignals.setFirstInterval((DeviceSignals)this.builder.message, -1L);
      if(this.builder.needsCopy) {
         this.builder.copyOnWrite();
         this.builder.needsCopy = false;
      }
      DeviceSignals.setSecondInterval((DeviceSignals)this.builder.message, -1L);
      int[] intervals = (int[])this.method.invoke(null, new Object[]{this.host.context});
      synchronized(this.builder) {
         if(this.builder.needsCopy) {
            this.builder.copyOnWrite();
            this.builder.needsCopy = false;
         }
         DeviceSignals.setFirstInterval((DeviceSignals)this.builder.message, ((long)intervals[0]));
         if(this.builder.needsCopy) {
            this.builder.copyOnWrite();
            this.builder.needsCopy = false;
         }
         DeviceSignals.setSecondInterval((DeviceSignals)this.builder.message, ((long)intervals[1]));
         // The third interval is written only when it differs from Integer.MIN_VALUE; otherwise
         // the field keeps its earlier value.
         if(intervals[2] != 0x80000000) {
            if(this.builder.needsCopy) {
               this.builder.copyOnWrite();
               this.builder.needsCopy = false;
            }
            DeviceSignals.setThirdInterval((DeviceSignals)this.builder.message, ((long)intervals[2]));
         }
      }
   }

   @Override
   public final void execute() throws IllegalAccessException, InvocationTargetException {
      switch(this.taskType) {
         case 0: {
            this.applyVersion();
            return;
         }
         case 1: {
            if(this.builder.needsCopy) {
               this.builder.copyOnWrite();
               this.builder.needsCopy = false;
            }
            // State 3 is written first and survives when the wrapped cause is
            // SettingNotFoundException; any other invocation failure is rethrown after it. A true
            // result writes 2 and false writes 1.
            DeviceSignals.setSettingState((DeviceSignals)this.builder.message, 3);
            try {
               boolean enabled = (boolean)(((Boolean)this.method.invoke(null, new Object[]{this.host.context})));
               if(this.builder.needsCopy) {
                  this.builder.copyOnWrite();
                  this.builder.needsCopy = false;
               }
               DeviceSignals.setSettingState((DeviceSignals)this.builder.message, (enabled ? 2 : 1));
            }
            catch(InvocationTargetException exception) {
               if(!(exception.getTargetException() instanceof Settings.SettingNotFoundException)) {
                  throw exception;
               }
            }
            return;
         }
         case 2: {
            this.applyIntervals();
            return;
         }
         case 3: {
            // Unlike types 1 and 6, failures here propagate, and no fallback state is written
            // first.
            boolean enabled = (boolean)(((Boolean)this.method.invoke(null, new Object[]{this.host.context})));
            if(this.builder.needsCopy) {
               this.builder.copyOnWrite();
               this.builder.needsCopy = false;
            }
            DeviceSignals.setToggleState((DeviceSignals)this.builder.message, (enabled ? 2 : 1));
            return;
         }
         case 4: {
            if(this.builder.needsCopy) {
               this.builder.copyOnWrite();
               this.builder.needsCopy = false;
            }
            // -1 stays in place if invoke throws; the result is unboxed from a Long.
            DeviceSignals.setLongValue((DeviceSignals)this.builder.message, -1L);
            long value = ((long)(((Long)this.method.invoke(null, new Object[]{this.host.context}))));
            if(this.builder.needsCopy) {
               this.builder.copyOnWrite();
               this.builder.needsCopy = false;
            }
            DeviceSignals.setLongValue((DeviceSignals)this.builder.message, value);
            return;
         }
         case 5: {
            this.applyTimeRange();
            return;
         }
         case 6: {
            try {
               boolean enabled = (boolean)(((Boolean)this.method.invoke(null, new Object[]{this.host.context})));
               if(this.builder.needsCopy) {
                  this.builder.copyOnWrite();
                  this.builder.needsCopy = false;
               }
               DeviceSignals.setCheckState((DeviceSignals)this.builder.message, (enabled ? 2 : 1));
            }
            catch(InvocationTargetException exception) {
               if(this.builder.needsCopy) {
                  this.builder.copyOnWrite();
                  this.builder.needsCopy = false;
               }
               // Any InvocationTargetException, whatever its cause, records state 3 instead of
               // propagating.
               DeviceSignals.setCheckState((DeviceSignals)this.builder.message, 3);
            }
            return;
         }
         case 7: {
            this.applyTimeRangeHashed();
            return;
         }
         default: {
            // Status 3 is set before the call and remains if invoke throws. Afterwards, under the
            // builder's lock, true sets 2 and false sets 1.
            this.builder.setStatus(3);
            boolean enabled = (boolean)(((Boolean)this.method.invoke(null, new Object[]{this.host.context})));
            SignalsBuilder lock = this.builder;
            synchronized(lock) {
               if(enabled) {
                  this.builder.setStatus(2);
               }
               else {
                  this.builder.setStatus(1);
               }
            }
         }
      }
   }
}
