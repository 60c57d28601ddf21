/*
 * Indexes a list of emoji metadata for lookup by codepoint sequence. The constructor walks the
 * list once. For each entry it writes the buffer's codepoint as UTF-16 into emojiChars at slot
 * index*2, then inserts the entry's codepoints into a trie of TrieNode children keyed by codepoint
 * and stores the entry on the node where its sequence ends. The no-argument constructor gives an
 * empty index with no typeface or list.
 */
package unnamed;

import android.graphics.Typeface;
import android.support.v4.util.Preconditions;
import android.util.SparseArray;

public final class EmojiCompatIndex {
    final char[] emojiChars;
    /**
     * The root gets room for 1024 children because every sequence starts here; deeper nodes start
     * with room for one.
     */
    final TrieNode rootNode = new TrieNode(1024);
    final EmojiMetadataList metadataList;
    final Typeface typeface;

    EmojiCompatIndex(
            final Typeface typeface,
            final EmojiMetadataList metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;

        // Two chars per entry because a codepoint above U+FFFF takes a surrogate pair. For
        // example, U+1F600 fills slots 2i and 2i+1, while a BMP codepoint fills only 2i and leaves
        // the other slot zero.
        emojiChars = new char[metadataList.size() * 2];
        buildIndex(metadataList);
    }

    EmojiCompatIndex() {
        typeface = null;
        metadataList = null;
        emojiChars = new char[0];
    }

    private void buildIndex(EmojiMetadataList metadataList) {
        for (int index = 0, size = metadataList.size(); index < size; ++index) {
            final CodepointSequence sequence = new CodepointSequence(this, index);
            Character.toChars(sequence.getBuffer().getCodepoint(), emojiChars, index * 2);
            put(sequence);
        }
    }

    private void put(CodepointSequence metadata) {
        // An empty sequence would give nodeCount -1; checkArgument rejects it with
        // IllegalArgumentException before the walk starts.
        Preconditions.checkNotNull(metadata, "emoji metadata cannot be null");
        Preconditions.checkArgument(metadata.getBuffer().getCodepointCount() > 0,
                "invalid metadata codepoint length");

        TrieNode currentNode = rootNode;

        // nodeCount is the last offset, so the loop descends once per codepoint: a three-codepoint
        // sequence gives nodeCount 2 and visits offsets 0, 1 and 2. Sequences with a common prefix
        // share nodes.
        final int nodeCount = metadata.getBuffer().getCodepointCount() - 1;
        for (int offset = 0; ; ++offset) {
            final int codePoint = metadata.codepointAt(offset);
            TrieNode nextNode = currentNode.getChild(codePoint);
            if (nextNode == null) {
                nextNode = new TrieNode();
                currentNode.children.put(metadata.codepointAt(offset), nextNode);
            }

            currentNode = nextNode;
            if (nodeCount <= offset) {
                break;
            }
        }

        // Two entries with identical sequences land on the same node, and the later one in the
        // list replaces the earlier.
        currentNode.metadata = metadata;
    }


    static final class TrieNode {
        CodepointSequence metadata;
        final SparseArray<TrieNode> children;

        TrieNode() {
            this(1);
        }

        TrieNode(final int childrenSize) {
            children = new SparseArray<>(childrenSize);
        }

        final TrieNode getChild(final int codePoint) {
            if (children == null) {
                return null;
            } else {
                return children.get(codePoint);
            }
        }
    }
}
