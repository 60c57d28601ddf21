/*
 * Handle on one entry of an EmojiCompatIndex's metadata list, identified by its index. Every read
 * goes through a per-thread CodepointBuffer that is loaded from the metadata list for this index.
 * A volatile mode field records a flag set through setMode.
 */
package unnamed;

public final class CodepointSequence {
    private static final ThreadLocal<CodepointBuffer> buffer;
    final EmojiCompatIndex font;
    final int index;

    static {
        buffer = new ThreadLocal<CodepointBuffer>();
    }

    /**
     * Stays 0 until setMode is called, then holds 2 for true and 1 for false. It is volatile, so a
     * value set on one thread is visible to the others.
     */
    volatile int mode = 0;

    CodepointSequence(final EmojiCompatIndex font, final int index) {
        super();
        this.font = font;
        this.index = index;
    }

    // One buffer per thread, reloaded with this entry's data on every call
    final CodepointBuffer getBuffer() {
        // The buffer is shared by every sequence on this thread, so the next getBuffer call from
        // any sequence overwrites it; read what you need before calling again.
        CodepointBuffer buffer = CodepointSequence.buffer.get();
        if (buffer == null) {
            buffer = new CodepointBuffer();
            CodepointSequence.buffer.set(buffer);
        }
        this.font.metadataList.load(buffer, this.index);
        return buffer;
    }

    public final void setMode(boolean bl) {
        this.mode = bl ? 2 : 1;
    }

    public final int codepointAt(int codepointBuffer) {
        return this.getBuffer().getCodepoint(codepointBuffer);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(super.toString());
        stringBuilder.append(", id:");
        stringBuilder.append(Integer.toHexString(this.getBuffer().getId()));
        stringBuilder.append(", codepoints:");
        int length = this.getBuffer().getCodepointCount();
        int n = 0;
        // Each codepointAt reloads the buffer. With a count of 2, the output ends with two hex
        // values, each followed by a space.
        while (n < length) {
            stringBuilder.append(Integer.toHexString(this.codepointAt(n)));
            stringBuilder.append(" ");
            ++n;
        }
        return stringBuilder.toString();
    }

}
