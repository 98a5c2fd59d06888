package unnamed;

/**
 * Maps one double to another, for use without boxing to Double.
 */
public interface DoubleFunction {
    double apply(double value);
}
