/*
 * Two-way lookup between object identifiers and integer item indexes, with a NO_ID constant of
 * zero.
 */
package unnamed;

public interface ObjectIdMapper {

    int NO_ID = 0;

    int indexOf(Object objectId);

    Object getItem(int index);
}
