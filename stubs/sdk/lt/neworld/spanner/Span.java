// Stand-in for Spanner (lt.neworld.spanner), which no registry serves. Written from the app's calls
// (StringFromatExtensions.formatToCount): a span to set over appended text, built anew for each use.
package lt.neworld.spanner;

public final class Span {
    private final Spans.SpanBuilder builder;

    Span(Spans.SpanBuilder builder) {
        this.builder = builder;
    }

    Object build() {
        return builder.build();
    }
}
