/*
 * Abstract format base whose final getTypeCode fixes the type code at 9 for every subclass.
 */
package unnamed;

public abstract class NativeFormatBase extends AbstractFormat {
    public NativeFormatBase() {
        super();
    }

    @Override
    public final int getTypeCode() {
        return 9;
    }
}
