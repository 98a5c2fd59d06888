/*
 * Wraps text so that it keeps its direction inside text of the opposite direction, using Unicode
 * direction marks and embedding controls. getEntryDirection and getExitDirection scan a string
 * from the front and from the back while tracking how deeply embedding controls nest. unicodeWrap
 * uses both results to choose the marks it puts before and after the text. LTR_CONTEXT and
 * RTL_CONTEXT are shared instances with flag 2 set, which turns on the leading mark.
 */
package unnamed;

import android.text.SpannableStringBuilder;

/**
 * Utility class for formatting text for display in a potentially opposite-directionality context
 * without garbling.
 */
public final class BidiFormatter {
    public final boolean isRtl;

    /**
     * Bit 2 enables the mark placed before the wrapped text; the trailing mark is added regardless
     * of flags.
     */
    public final int flags;

    public final DirectionHeuristic defaultHeuristic;

    private static final String EMPTY_STRING = "";

    public static final String LRM_STRING;

    public static final String RLM_STRING;

    static {
        DirectionHeuristicImpl heuristic = DirectionHeuristics.DEFAULT;
        LRM_STRING = Character.toString('\u200e');
        RLM_STRING = Character.toString('\u200f');
        // Assigning these final fields here, before their declarations, is legal because Java
        // restricts only reading a field before it is declared.
        LTR_CONTEXT = new BidiFormatter(false, 2, heuristic);
        RTL_CONTEXT = new BidiFormatter(true, 2, heuristic);
    }

    public static final BidiFormatter LTR_CONTEXT;

    public static final BidiFormatter RTL_CONTEXT;

    /** @param isRtlContext Whether the context directionality is RTL. */
    public BidiFormatter(boolean isRtlContext, int flags, DirectionHeuristic defaultHeuristic) {
        this.isRtl = isRtlContext;
        this.flags = flags;
        this.defaultHeuristic = defaultHeuristic;
    }

    /**
     * Returns the direction of the first strong character outside any embedding: -1 for LTR,
     * 1 for RTL, 0 if none was found. If the first strong character lies inside an embedding,
     * the direction of that embedding is returned.
     */
    public static int getEntryDirection(CharSequence str) {
        DirectionalityEstimator estimator = new DirectionalityEstimator(str);
        estimator.charIndex = 0;
        // embeddingDirection keeps the direction of the last embedding start and is cleared by
        // PDF; firstNonEmptyEmbeddingLevel records the depth of the first content found inside an
        // embedding.
        int embeddingLevel = 0;
        int embeddingDirection = 0;
        int firstNonEmptyEmbeddingLevel = 0;
        // At level 0, a strong character returns at once and a neutral one leaves the recorded
        // level at 0, so scanning continues; " abc" skips the space and returns -1 at 'a'.
        while (estimator.charIndex < estimator.length && firstNonEmptyEmbeddingLevel == 0) {
            // Directionality of the next character; characters below U+0700 use the cache.
            CharSequence text = estimator.text;
            byte dirType;
            if (Character.isHighSurrogate(estimator.lastChar = text.charAt(estimator.charIndex))) {
                int codePoint = Character.codePointAt(text, estimator.charIndex);
                estimator.charIndex += Character.charCount(codePoint);
                dirType = Character.getDirectionality(codePoint);
            } else {
                estimator.charIndex++;
                char lastChar = estimator.lastChar;
                if (lastChar < '\u0700') {
                    dirType = DirectionalityEstimator.DIR_TYPE_CACHE[lastChar];
                } else {
                    dirType = Character.getDirectionality(lastChar);
                }
            }
            switch (dirType) {
                case 0:  // L
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case 1:  // R
                case 2:  // AL
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case 9:  // BN
                    break;
                case 14:
                case 15:  // LRE, LRO
                    embeddingLevel++;
                    embeddingDirection = -1;
                    break;
                case 16:
                case 17:  // RLE, RLO
                    embeddingLevel++;
                    embeddingDirection = 1;
                    break;
                case 18:  // PDF
                    embeddingLevel--;
                    embeddingDirection = 0;
                    break;
                // Any other type inside an embedding, such as a digit, counts as that embedding's
                // first content and ends the loop.
                default:
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
            }
        }
        if (firstNonEmptyEmbeddingLevel == 0) {
            return 0;
        }
        // When no PDF followed the last embedding start, that start encloses the content; for
        // example, RLE followed by a Hebrew letter returns 1.
        if (embeddingDirection != 0) {
            return embeddingDirection;
        }
        // Walk back to find the embedding that holds the first non-empty content.
        while (estimator.charIndex > 0) {
            switch (estimator.dirTypeBackward()) {
                case 14:
                case 15:  // LRE, LRO
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:  // RLE, RLO
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:  // PDF
                    embeddingLevel++;
                    break;
                default:
                    break;
            }
        }
        // No matching start was found before the beginning of the text.
        return 0;
    }

    /**
     * Returns the direction of the last strong character outside any embedding, scanning from
     * the end: -1 for LTR, 1 for RTL, 0 if none was found.
     */
    public static int getExitDirection(CharSequence str) {
        DirectionalityEstimator estimator = new DirectionalityEstimator(str);
        // Starts past the last character; dirTypeBackward steps the index back, so the loop ends
        // at the start of the text.
        estimator.charIndex = estimator.length;
        int embeddingLevel = 0;
        // Set only once, so content found earlier in the text cannot overwrite the depth of the
        // last content.
        int lastNonEmptyEmbeddingLevel = 0;
        while (estimator.charIndex > 0) {
            switch (estimator.dirTypeBackward()) {
                case 0:  // L
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case 1:  // R
                case 2:  // AL
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case 9:  // BN
                    break;
                case 14:
                case 15:  // LRE, LRO
                    // Reaching the start of the embedding that holds the last content gives that
                    // embedding's direction; for a Latin letter, RLE, a Hebrew letter and PDF, the
                    // scan enters at PDF, records level 1 at the Hebrew letter and returns 1 at
                    // RLE.
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:  // RLE, RLO
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                // Scanning backwards, PDF opens an embedding and each start code closes one.
                case 18:  // PDF
                    embeddingLevel++;
                    break;
                default:
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
            }
        }
        return 0;
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence str, DirectionHeuristic heuristic) {
        // Null text returns null rather than an empty builder.
        if (str == null) {
            return null;
        }
        // The direction of the whole text is judged once by the given heuristic and drives both
        // the embedding choice and the marks.
        boolean isRtlText = heuristic.isRtl(str, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        if ((flags & 2) != 0) {
            // Unicode wrap in the current directionality.
            DirectionHeuristic dirReset = isRtlText ? DirectionHeuristics.RTL : DirectionHeuristics.LTR;
            boolean resetIsRtl = dirReset.isRtl(str, str.length());
            // An LTR context gets LRM when resetIsRtl is true or the text begins with RTL; an RTL
            // context gets RLM in the mirrored case; otherwise an empty string is appended.
            result.append(
                    (!isRtl && (resetIsRtl || getEntryDirection(str) == 1))
                            ? LRM_STRING
                            : ((isRtl && (!resetIsRtl || getEntryDirection(str) == -1))
                                    ? RLM_STRING
                                    : EMPTY_STRING));
        }
        // Text in the context's own direction is appended as is; otherwise it is enclosed in RLE
        // or LRE and a closing PDF, so RTL text in an LTR context becomes RLE, text, PDF.
        if (isRtlText != isRtl) {
            // Unicode wrap in the opposite of the current directionality.
            result.append(isRtlText ? '\u202b' : '\u202a');
            result.append(str);
            result.append('\u202c');
        } else {
            result.append(str);
        }
        // Unicode-wrap in the current directionality to reset.
        DirectionHeuristic dirReset = isRtlText ? DirectionHeuristics.RTL : DirectionHeuristics.LTR;
        boolean resetIsRtl = dirReset.isRtl(str, str.length());
        // The trailing mark uses the same test as the leading one but calls getExitDirection, so
        // it depends on how the text ends.
        result.append(
                (!isRtl && (resetIsRtl || getExitDirection(str) == 1))
                        ? LRM_STRING
                        : ((isRtl && (!resetIsRtl || getExitDirection(str) == -1))
                                ? RLM_STRING
                                : EMPTY_STRING));
        return result;
    }
}
