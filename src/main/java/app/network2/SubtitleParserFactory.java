/*
 * Pairs a static URL test with a component that accepts no media formats. isNotClassFile narrows a
 * query's path and reports whether its last segment lacks a .class ending; the scroll callbacks
 * are empty, c rejects every format and b throws for any format.
 */
package app.network2;

import app.core.Component;
import app.media.MediaFormat;
import app.scroll.ScrollListener;
import app.text.Strings;
import app.url.ParsedUrl;
import app.url.SearchQuery;

public final class SubtitleParserFactory implements Component, ScrollListener, x3.h_2 {
    public static final boolean isNotClassFile(SearchQuery httpUrl) {
        // Reading the default query makes sure its class is initialized
        SearchQuery confidence = SearchDefaults.defaultQuery;
        ParsedUrl parsedPath = httpUrl.url;

        // The plain DOT marker is searched first and the encoded form only when it is absent; -1
        // means neither was found.
        int i = ParsedUrl.indexOf(parsedPath, PathSegments.DOT);
        if (i == -1) {
            i = ParsedUrl.indexOf(httpUrl.url, PathSegments.DOT_ENCODED);
        }
        // A found marker cuts the path after its index; with no marker, a fragment plus a
        // two-element path yields EMPTY, otherwise the path is kept whole.
        parsedPath = i != -1 ? ParsedUrl.substring(parsedPath, i + 1, 0, 2) :
                     httpUrl.getFragment() != null && parsedPath.size() == 2 ?
                             ParsedUrl.EMPTY :
                             parsedPath;

        String string = parsedPath.lastSegment();

        return !Strings.endsWith(string, ".class", true);
    }

    @Override
    public void onScrollProgress(int startIndex, int endIndex, int visibleCount, int totalCount) {
    }

    @Override
    public void onScrollLimit(int direction, int scrollX, int totalWidth,
                              boolean clampedY) {
    }

    @Override
    public x3.j_2 b(MediaFormat mimeType) {
        // Matches c, which answers false for every format; this method throws rather than
        // returning anything.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public boolean c(MediaFormat format) {
        return false;
    }

    @Override
    public int f(MediaFormat format) {
        return 1;
    }
}
