package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * Stand-in for emoji2's package-private MetadataRepo.Node under its shrunk name: the code point
 * trie node of SessionManager(3); a(data, start, end) is put.
 */
public final class w_2 {
    private final SparseArray<w_2> children;
    private r_2 data;

    public w_2(final int defaultChildrenSize) {
        this.children = new SparseArray<>(defaultChildrenSize);
    }

    /** Adds the entry under its code points start..end, one level per code point. */
    public void a(final r_2 data, final int start, final int end) {
        w_2 node = this.children.get(data.getCodepointAt(start));
        if (node == null) {
            node = new w_2(1);
            this.children.put(data.getCodepointAt(start), node);
        }
        if (end > start) {
            node.a(data, start + 1, end);
        } else {
            node.data = data;
        }
    }
}
