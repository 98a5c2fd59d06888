/*
 * Holds two static int arrays of fixed values, two and seven entries long. The final modifier
 * fixes each array reference, not the elements inside it.
 */
package unnamed;

public abstract class ThemeAttrs {
    public static final int[] gradientAttrs =
            {
                    2130969421,
                    2130970009
            };

    public static final int[] cardViewAttrs =
            {
                    16842931,
                    2130969435,
                    2130969436,
                    2130969437,
                    2130969486,
                    2130969499,
                    2130969500
            };
}
