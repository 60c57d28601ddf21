/*
 * Finds emoji sequences in a text range by walking a code-point trie and puts a ScaledFontSpan on
 * those the system font cannot draw, or on every one when replaceAll is set; it also deletes a
 * whole marked emoji when a key press would remove part of it. applyEmojiSpans first clears old
 * spans in the range and widens the range over them. It then steps through code points with an
 * EmojiSequenceState, backing up one code point when a partial match fails and adding a span when
 * a sequence ends. The font check goes through GlyphChecker and caches its answer in the emoji
 * metadata, and Spannables input is bracketed by beginBatchEdit and a finally endBatchEdit.
 */
package unnamed;

import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.KeyEvent;

import java.util.Arrays;

final class EmojiSpanner {
   private final EmojiCompat.SpanFactory spanFactory;
   /**
    * Trie whose root node starts every EmojiSequenceState.
    */
   private final EmojiCompatIndex emojiData;
   private final boolean restrictToList;
   /**
    * Read by canEndSequence with Arrays.binarySearch, so it must be sorted ascending; when
    * restrictToList is set and this is null, any single code point may end a sequence.
    */
   private final int[] allowedCodePoints;
   /**
    * Shared by every isSupportedEmoji call on this instance.
    */
   private GlyphChecker glyphChecker = new GlyphChecker();

   EmojiSpanner(EmojiCompatIndex emojiData, EmojiCompat.SpanFactory spanFactory, boolean restrictToList, int[] allowedCodePoints) {
      this.spanFactory = spanFactory;
      this.emojiData = emojiData;
      this.restrictToList = restrictToList;
      this.allowedCodePoints = allowedCodePoints;
   }

   /**
    * Returns text itself when nothing changes, the passed Spannable when it already was one, or a
    * new SpannableString once the first span must go on plain text. maxEmojiCount caps the spans
    * in the whole text, not only those added here.
    */
   final CharSequence applyEmojiSpans(CharSequence text, int start, int end, int maxEmojiCount, boolean replaceAll) {
      boolean isBatchEditable = text instanceof Spannables;
      if (isBatchEditable) {
         ((Spannables) text).beginBatchEdit();
      }

      try {
         Spannable spannable = null;
         if (!isBatchEditable && !(text instanceof Spannable)) {
            // copy the text only when existing emoji spans touch the range
            if (text instanceof Spanned
                  && ((Spanned) text).nextSpanTransition(start - 1, end + 1, ScaledFontSpan.class) <= end) {
               spannable = new SpannableString(text);
            }
         } else {
            // Spannable and Spannables inputs are edited in place through this cast.
            spannable = (Spannable) text;
         }

         if (spannable != null) {
            ScaledFontSpan[] spans = spannable.getSpans(start, end, ScaledFontSpan.class);
            if (spans != null && spans.length > 0) {
               // drop old spans and widen the range to cover them
               for (ScaledFontSpan span : spans) {
                  int spanStart = spannable.getSpanStart(span);
                  int spanEnd = spannable.getSpanEnd(span);
                  // A span that begins exactly at end lies outside the range and is kept, yet the
                  // range still grows to cover it.
                  if (spanStart != end) {
                     spannable.removeSpan(span);
                  }

                  // Example: range 5..6 over an old span 3..8 becomes 3..8, so the whole old emoji
                  // is scanned again.
                  start = Math.min(spanStart, start);
                  end = Math.max(spanEnd, end);
               }
            }
         }

         if (start != end && start < text.length()) {
            // Spans already in the whole text use up the budget: with maxEmojiCount 10 and 3 spans
            // left, at most 7 are added.
            if (maxEmojiCount != Integer.MAX_VALUE && spannable != null) {
               maxEmojiCount -= spannable.getSpans(0, spannable.length(), ScaledFontSpan.class).length;
            }

            // A fresh state per call starts at the trie root in idle state 1.
            EmojiSequenceState state = new EmojiSequenceState(this.emojiData.rootNode, this.restrictToList, this.allowedCodePoints);
            int codePoint = Character.codePointAt(text, start);
            // sequenceStart marks where the current candidate began; start is the scan position.
            int sequenceStart = start;
            CharSequence result = spannable;
            int addedCount = 0;

            while (start < end && addedCount < maxEmojiCount) {
               // 1: no emoji here, 2: sequence goes on, 3: an emoji sequence has ended
               int action = 2;
               EmojiCompatIndex.TrieNode child = state.currentNode.getChild(codePoint);
               // Idle: a code point with a trie edge opens a sequence, any other is skipped.
               if (state.state != 2) {
                  if (child == null) {
                     action = state.reset();
                  } else {
                     state.state = 2;
                     state.currentNode = child;
                     state.matchLength = 1;
                  }
               } else if (child != null) {
                  state.currentNode = child;
                  state.matchLength++;
               } else if (codePoint == '\ufe0e') {
                  action = state.reset();
               } else if (!EmojiSequenceState.isVariationSelector(codePoint)) {
                  // Any other code point ends the match here; a node without metadata is only a
                  // prefix, so nothing is emitted.
                  if (state.currentNode.metadata == null) {
                     action = state.reset();
                  } else if (state.matchLength == 1) {
                     if (!state.canEndSequence()) {
                        action = state.reset();
                     } else {
                        state.lastMatch = state.currentNode;
                        state.reset();
                        action = 3;
                     }
                  } else {
                     state.lastMatch = state.currentNode;
                     state.reset();
                     action = 3;
                  }
               }

               // Set after the decision, so canEndSequence sees the code point before the current
               // one, such as a U+FE0F right after a single-code-point emoji.
               state.lastCodePoint = codePoint;
               switch (action) {
                  // Backtrack: scanning resumes one code point after sequenceStart, so for A B C
                  // where A B leads to no emoji, B is tried next as a new start.
                  case 1:
                     sequenceStart += Character.charCount(Character.codePointAt(text, sequenceStart));
                     // At or past end, start takes the same value and the loop stops without
                     // reading another code point.
                     if (sequenceStart < end) {
                        codePoint = Character.codePointAt(text, sequenceStart);
                     }
                     start = sequenceStart;
                     break;
                  case 2:
                     start += Character.charCount(codePoint);
                     if (start < end) {
                        codePoint = Character.codePointAt(text, start);
                     }
                     break;
                  // start does not advance here: the code point that ended the sequence is
                  // examined again from the trie root on the next pass.
                  case 3:
                     // When no span is added, sequenceStart still moves past the sequence.
                     if (replaceAll || !isSupportedEmoji(text, sequenceStart, start, state.lastMatch.metadata)) {
                        // result is null only when the input had no Spannable form; the copy is
                        // made on the first span.
                        if (result == null) {
                           spannable = new SpannableString(text);
                           result = spannable;
                        }

                        setEmojiSpan(spannable, state.lastMatch.metadata, sequenceStart, start);
                        addedCount++;
                     }
                     sequenceStart = start;
                     break;
                  default:
                     break;
               }
            }

            // Text ran out mid-sequence: the open match gets the same single-code-point rule as in
            // the loop.
            boolean endsWithEmoji = state.state == 2 && state.currentNode.metadata != null
                  && (state.matchLength > 1 || state.canEndSequence());
            if (endsWithEmoji && addedCount < maxEmojiCount
                  && (replaceAll || !isSupportedEmoji(text, sequenceStart, start, state.currentNode.metadata))) {
               if (result == null) {
                  spannable = new SpannableString(text);
                  result = spannable;
               }

               setEmojiSpan(spannable, state.currentNode.metadata, sequenceStart, start);
            }

            if (result == null) {
               result = text;
            }
            return result;
         }

         // An empty range, or one starting at or past the text's end, returns the text; spans
         // removed above stay removed.
         return text;
      } finally {
         if (isBatchEditable) {
            ((Spannables) text).endBatchEdit();
         }
      }
   }

   /**
    * Makes one key press remove a whole emoji span: backspace when the cursor sits at a span's
    * end, forward delete at its start, or either when the cursor is inside. Returns true only
    * after a deletion; meta modifiers or a selection range return false at once.
    */
   static boolean deleteEmojiAtCursor(Editable editable, KeyEvent event, boolean forwardDelete) {
      if (hasMetaModifiers(event)) {
         return false;
      } else {
         int selectionStart = Selection.getSelectionStart(editable);
         int selectionEnd = Selection.getSelectionEnd(editable);
         if (isSelectionRange(selectionStart, selectionEnd)) {
            return false;
         } else {
            ScaledFontSpan[] spans = editable.getSpans(selectionStart, selectionEnd, ScaledFontSpan.class);
            if (spans != null && spans.length > 0) {
               for (ScaledFontSpan span : spans) {
                  int spanStart = editable.getSpanStart(span);
                  int spanEnd = editable.getSpanEnd(span);
                  // Example: span 4..6 and cursor 6, backspace deletes 4..6 while forward delete
                  // does not match. Only the first matching span is removed.
                  if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                        || selectionStart > spanStart && selectionStart < spanEnd) {
                     editable.delete(spanStart, spanEnd);
                     return true;
                  }
               }
            }

            return false;
         }
      }
   }

   private static boolean hasMetaModifiers(KeyEvent event) {
      return !KeyEvent.metaStateHasNoModifiers(event.getMetaState());
   }

   private static void setEmojiSpan(Spannable spannable, CodepointSequence metadata, int start, int end) {
      spannable.setSpan(EmojiCompat.SpanFactory.createSpan(metadata), start, end, 33);
   }

   /**
    * Below API 23 an emoji added in a later SDK version is never reported as supported. Mode 0
    * means unchecked; the glyph result is stored through setMode so each metadata is measured
    * once, and only mode 2 counts as supported.
    */
   private boolean isSupportedEmoji(CharSequence text, int start, int end, CodepointSequence metadata) {
      if (Build.VERSION.SDK_INT >= 23 || metadata.getBuffer().addedSdkVersion() <= Build.VERSION.SDK_INT) {
         if (metadata.mode == 0) {
            metadata.setMode(this.glyphChecker.hasGlyphFor(text, start, end));
         }

         if (metadata.mode == 2) {
            return true;
         }
      }

      return false;
   }

   /**
    * Selection reports -1 when there is none; a non-empty range also returns true, and
    * deleteEmojiAtCursor backs off in both cases.
    */
   static boolean isSelectionRange(int selectionStart, int selectionEnd) {
      return selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd;
   }

   public static final class GlyphChecker {
       /**
        * One builder per thread avoids an allocation per check; it keeps its last contents, so
        * hasGlyphFor clears it first.
        */
       private static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();
       private final TextPaint paint;

       GlyphChecker() {
           TextPaint textPaint = new TextPaint();
           this.paint = textPaint;
           this.paint.setTextSize(10.0F);
       }

       /**
        * Copies chars from start up to end, exclusive, into the builder and asks GlyphCompat
        * whether the paint can draw that string.
        */
       public final boolean hasGlyphFor(CharSequence charSequence, int start, int end) {
           StringBuilder obtainBuilder = obtainBuilder();
           obtainBuilder.setLength(0);
           while (start < end) {
               obtainBuilder.append(charSequence.charAt(start));
               start++;
           }
           return GlyphCompat.hasGlyph(this.paint, obtainBuilder.toString());
       }

       private static StringBuilder obtainBuilder() {
           if (builderCache.get() == null) {
               builderCache.set(new StringBuilder());
           }
           return builderCache.get();
       }
   }

   /**
    * Scan state for one applyEmojiSpans call: state 1 is idle at the root, state 2 is inside a
    * match of matchLength code points ending at currentNode.
    */
   static final class EmojiSequenceState {
      EmojiCompatIndex.TrieNode lastMatch;
      EmojiCompatIndex.TrieNode currentNode;
      int state = 1;
      int matchLength;
      int lastCodePoint;
      private final EmojiCompatIndex.TrieNode rootNode;
      private final boolean restricted;
      private final int[] allowedList;

      EmojiSequenceState(EmojiCompatIndex.TrieNode rootNode, boolean restricted, int[] allowedList) {
         this.rootNode = rootNode;
         this.currentNode = rootNode;
         this.restricted = restricted;
         this.allowedList = allowedList;
      }

      /**
       * Returns 1 so callers can use it directly as action 1.
       */
      final int reset() {
         this.state = 1;
         this.currentNode = this.rootNode;
         this.matchLength = 0;
         return 1;
      }

      /**
       * Lets a one-code-point match stand alone if it is a default emoji, if U+FE0F came right
       * after it, or in restricted mode if allowedList is null or lacks its first code point.
       */
      final boolean canEndSequence() {
         if (this.currentNode.metadata.getBuffer().isDefaultEmoji()) {
            return true;
         } else if (isVariationSelector(this.lastCodePoint)) {
            return true;
         } else {
            if (this.restricted) {
               if (this.allowedList == null) {
                  return true;
               }

               int firstCodePoint = this.currentNode.metadata.getCodepointAt(0);
               if (Arrays.binarySearch(this.allowedList, firstCodePoint) < 0) {
                  return true;
               }
            }

            return false;
         }
      }

      static boolean isVariationSelector(int codePoint) {
         return codePoint == '\ufe0f';
      }
   }
}
