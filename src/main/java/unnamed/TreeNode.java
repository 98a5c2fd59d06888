/*
 * A trie node keyed by a symbol's per-position keys, in which a node at the end of a path holds a
 * symbol.
 */
package unnamed;

import android.util.SparseArray;

public final class TreeNode {
    public Symbol value;
    public final SparseArray children;
    public TreeNode(int initialCapacity) {
        this.children = new SparseArray(initialCapacity);
    }

    /**
     * Follows or creates a child for each position from pos to limit, both included. For example,
     * insert(s, 0, 2) stores s three levels down, and a later symbol with the same path replaces
     * it.
     */
    public final void insert(Symbol symbol, int pos, int limit) {
        int key = symbol.getKey(pos);
        TreeNode child = this.children == null ? null : (TreeNode) this.children.get(key);
        if (child == null) {
            child = new TreeNode(1);
            this.children.put(symbol.getKey(pos), child);
        }
        if (limit > pos) {
            child.insert(symbol, pos + 1, limit);
        } else {
            child.value = symbol;
        }

    }
}
