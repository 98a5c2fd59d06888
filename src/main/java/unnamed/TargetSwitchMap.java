package unnamed;

import com.telsanex.bliss.ui.all.AllMags;

/** Maps {@link AllMags$Target} constants to the case indexes of a {@code when} over them. */
public abstract class TargetSwitchMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[AllMags.Target.values().length];
    try {
      mapping[AllMags.Target.PrismaShop.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      mapping[AllMags.Target.Brand.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $EnumSwitchMapping$0 = mapping;
  }
}
