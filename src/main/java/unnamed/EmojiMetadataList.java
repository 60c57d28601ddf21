package unnamed;

import java.util.List;

/**
 * The emoji font's metadata entries, in the font's order; an entry is read by its position into
 * a CodepointBuffer (EmojiCompatIndex and CodepointSequence).
 */
public final class EmojiMetadataList {
    private final List<CodepointBuffer> entries;

    public EmojiMetadataList(List<CodepointBuffer> entries) {
        this.entries = entries;
    }

    public int size() {
        return entries.size();
    }

    /** Copies entry index into buffer. */
    public void load(CodepointBuffer buffer, int index) {
        CodepointBuffer entry = entries.get(index);
        buffer.id = entry.id;
        buffer.codepoints = entry.codepoints;
        buffer.addedSdkVersion = entry.addedSdkVersion;
        buffer.defaultEmoji = entry.defaultEmoji;
    }
}
