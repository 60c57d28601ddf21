package unnamed;

/**
 * One emoji entry of the font's metadata as CodepointSequence reads it: the glyph id, the
 * codepoints of the sequence, the SDK version that added it and whether it shows as emoji by
 * default. EmojiMetadataList.load fills it with the entry asked for.
 */
public final class CodepointBuffer {
    int id;
    int[] codepoints = new int[0];
    short addedSdkVersion;
    boolean defaultEmoji;

    public CodepointBuffer() {
    }

    public CodepointBuffer(int id, int[] codepoints, short addedSdkVersion, boolean defaultEmoji) {
        this.id = id;
        this.codepoints = codepoints;
        this.addedSdkVersion = addedSdkVersion;
        this.defaultEmoji = defaultEmoji;
    }

    /** The glyph id of the entry, the codepoint its glyph stands under in the font. */
    public int getId() {
        return id;
    }

    public int getCodepoint() {
        return id;
    }

    public int getCodepoint(int index) {
        return codepoints[index];
    }

    public int getCodepointCount() {
        return codepoints.length;
    }

    public short addedSdkVersion() {
        return addedSdkVersion;
    }

    public boolean isDefaultEmoji() {
        return defaultEmoji;
    }
}
