// Stand-in for Spanner (lt.neworld.spanner), which no registry serves. Written from the app's calls
// (StringFromatExtensions.formatToCount): a SpannableStringBuilder that can append text with spans over it.
package lt.neworld.spanner;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class Spanner extends SpannableStringBuilder {
    /**
     * Appends the text and sets a span from each given one over it.
     */
    public Spanner append(CharSequence text, Span... spans) {
        int start = length();
        append(text);
        for (Span span : spans) {
            setSpan(span.build(), start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
