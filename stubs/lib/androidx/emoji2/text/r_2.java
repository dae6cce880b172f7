package androidx.emoji2.text;

import androidx.emoji2.text.flatbuffer.MetadataItem;

import app.core.SessionManager;

import emoji.EmojiMetadataTable;

/**
 * Stand-in for emoji2's TypefaceEmojiRasterizer (whose constructor is package-private) under its
 * shrunk name: one emoji of the metadata list held by SessionManager(3); c() is getId(), b() is
 * getCodepointsLength().
 */
public final class r_2 {
    private final MetadataItem item;

    public r_2(final SessionManager repo, final int index) {
        this.item = ((EmojiMetadataTable) repo.primary).list.list(index);
    }

    public int c() {
        return this.item.id();
    }

    public int b() {
        return this.item.codepointsLength();
    }

    public int getCodepointAt(final int index) {
        return this.item.codepoints(index);
    }
}
