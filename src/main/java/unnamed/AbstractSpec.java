/*
 * An empty abstract base with no members of its own.
 */
package unnamed;

public abstract class AbstractSpec {
}
