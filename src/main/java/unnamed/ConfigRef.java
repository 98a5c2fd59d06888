/*
 * Declares two-way conversion between mapped and persisted values, plus their types and size.
 */
package unnamed;

public interface ConfigRef {
    Object convertToMapped(Class cls, Object obj);

    Object convertToPersisted(Object obj);

    Class getMappedType();

    Integer getPersistedSize();

    Class getPersistedType();
}
