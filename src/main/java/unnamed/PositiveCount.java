/*
 * Immutable count that rejects zero or negative values at construction and compares equal by
 * count.
 */
package unnamed;

public final class PositiveCount implements Countable {

	public final int count;

	public PositiveCount(int count) {
		this.count = count;
		// The constructor throws after assignment, so a count such as 0 or -2 never yields a
		// usable object.
		if (count <= 0) {
			throw new IllegalArgumentException(("Provided count " + count + " should be larger than zero").toString());
		}
	}

	@Override
	public final boolean equals(Object other) {
		if (other instanceof PositiveCount) {
			PositiveCount that = (PositiveCount) other;
			if (this.count == that.count) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Equal counts give equal hashes; for example, a count of 3 hashes to -3.
		return -this.count;
	}

}
