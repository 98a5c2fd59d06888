/*
 * Serializable mutable float box whose string form is the plain float value.
 */
package unnamed;

import java.io.Serializable;

public final class FloatHolder
implements Serializable {

	public float value;

	@Override
	public final String toString() {
		return String.valueOf(value);
	}
}
