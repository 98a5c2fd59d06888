/*
 * Single-method callback contract that receives one element as a plain Object.
 */
package unnamed;

public interface PreInsertHook {

    void preInsert(Object element);
}
