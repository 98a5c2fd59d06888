/*
 * Value wrapper for an int fill rule. Equality and hash follow the int, and toString names 0 as
 * NonZero, 1 as EvenOdd and any other value as Unknown.
 */
package unnamed;

public final class PathFillType {

    public final int value;

    public PathFillType(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PathFillType)) {
            return false;
        }
        return this.value == ((PathFillType) obj).value;
    }

    @Override
    public final int hashCode() {
        // Returning the int itself gives equal values equal hashes.
        return this.value;
    }

    @Override
    public final String toString() {
        int value = this.value;
        return value == 0 ? "NonZero" : value == 1 ? "EvenOdd" : "Unknown";
    }
}
