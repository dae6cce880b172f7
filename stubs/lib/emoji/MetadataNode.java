package emoji;

import android.util.SparseArray;

/**
 * The code point trie node of SessionManager(3) (emoji2's package-private MetadataRepo.Node).
 */
public final class MetadataNode {
    private final SparseArray<MetadataNode> children;
    private EmojiRasterizer data;

    public MetadataNode(final int defaultChildrenSize) {
        this.children = new SparseArray<>(defaultChildrenSize);
    }

    /** Adds the entry under its code points start..end, one level per code point. */
    public void put(final EmojiRasterizer data, final int start, final int end) {
        MetadataNode node = this.children.get(data.getCodepointAt(start));
        if (node == null) {
            node = new MetadataNode(1);
            this.children.put(data.getCodepointAt(start), node);
        }
        if (end > start) {
            node.put(data, start + 1, end);
        } else {
            node.data = data;
        }
    }
}
