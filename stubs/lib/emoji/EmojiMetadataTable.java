package emoji;

import androidx.emoji2.text.flatbuffer.MetadataList;

/**
 * Stand-in for emoji2's flatbuffer MetadataList (final there) under the invented name: wraps the
 * real list; size() is listLength().
 */
public final class EmojiMetadataTable {
    public final MetadataList list;

    public EmojiMetadataTable(final MetadataList list) {
        this.list = list;
    }

    public int size() {
        return this.list.listLength();
    }
}
