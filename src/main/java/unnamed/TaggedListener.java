/*
 * Marker subtype of ProgressListener that adds no methods of its own.
 */
package unnamed;

public interface TaggedListener extends ProgressListener {

}
