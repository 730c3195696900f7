// Stand-in for Spanner (lt.neworld.spanner), which no registry serves. Written from the app's calls
// (StringFromatExtensions.formatToCount).
package lt.neworld.spanner;

public final class Spans {
    public interface SpanBuilder {
        Object build();
    }

    private Spans() {
    }

    /**
     * A span made by the given builder.
     */
    public static Span custom(SpanBuilder builder) {
        return new Span(builder);
    }
}
