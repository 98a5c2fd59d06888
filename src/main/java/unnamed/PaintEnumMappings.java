/*
 * Tables that map Paint enum ordinals to small case numbers. Each array has one slot per enum
 * constant. Listed constants get 1, 2 and 3 in order and the rest stay 0, so Style.FILL maps to 0
 * and Cap.ROUND to 2. Each store is wrapped in a NoSuchFieldError catch, so the class still loads
 * if a constant is absent at runtime, leaving that slot 0.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintEnumMappings {
   public static final int[] $EnumSwitchMapping$0;
   public static final int[] $EnumSwitchMapping$1;
   public static final int[] $EnumSwitchMapping$2;

   static {
      int[] styles = new int[Paint.Style.values().length];
      try {
         styles[Paint.Style.STROKE.ordinal()] = 1;
      }
      catch(NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = styles;
      int[] caps = new int[Paint.Cap.values().length];
      try {
         caps[Paint.Cap.BUTT.ordinal()] = 1;
      }
      catch(NoSuchFieldError e) {
      }
      try {
         caps[Paint.Cap.ROUND.ordinal()] = 2;
      }
      catch(NoSuchFieldError e) {
      }
      try {
         caps[Paint.Cap.SQUARE.ordinal()] = 3;
      }
      catch(NoSuchFieldError e) {
      }
      $EnumSwitchMapping$1 = caps;
      int[] joins = new int[Paint.Join.values().length];
      try {
         joins[Paint.Join.MITER.ordinal()] = 1;
      }
      catch(NoSuchFieldError e) {
      }
      try {
         joins[Paint.Join.BEVEL.ordinal()] = 2;
      }
      catch(NoSuchFieldError e) {
      }
      try {
         joins[Paint.Join.ROUND.ordinal()] = 3;
      }
      catch(NoSuchFieldError e) {
      }
      $EnumSwitchMapping$2 = joins;
   }
}
