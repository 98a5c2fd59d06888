/*
 * Maps ResultStatus ordinals to switch case numbers starting at 1: slot 0 gets 1, slot 1 gets 2
 * and slot 2 gets 3. Each write sits in its own NoSuchFieldError catch, so a failed entry leaves
 * only that slot at zero.
 */
package unnamed;

public abstract class StatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ResultStatus.values().length];
        try {
            ResultStatus status = ResultStatus.SUCCESS;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ResultStatus status = ResultStatus.SUCCESS;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ResultStatus status = ResultStatus.SUCCESS;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
