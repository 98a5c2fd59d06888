package unnamed;

/**
 * A value stored in a {@link TreeNode} path, giving the child key for each position of the path.
 */
public interface Symbol {
    int getKey(int pos);
}
