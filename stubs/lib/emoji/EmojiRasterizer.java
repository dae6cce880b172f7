package emoji;

import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

import app.core.SessionManager;

/**
 * One emoji of the metadata list held by SessionManager(3) (emoji2's TypefaceEmojiRasterizer, whose
 * constructor is package-private).
 */
public final class EmojiRasterizer {
    private final MetadataItem item;

    public EmojiRasterizer(final SessionManager repo, final int index) {
        this.item = ((MetadataList) repo.primary).list(index);
    }

    public int getId() {
        return this.item.id();
    }

    public int getCodepointsLength() {
        return this.item.codepointsLength();
    }

    public int getCodepointAt(final int index) {
        return this.item.codepoints(index);
    }
}
