/*
 * Mutable holder for a name, a nullable integer priority and a value.
 */
package unnamed;

public final class CachedValueInfo {
    public String name;
    public Integer priority;
    public String value;
}
