package se.fenvefen.tws;

import se.fenvefen.tws.store.R;

/**
 * News about the app: the changelog screen with its own title and text.
 */
public class NewsActivity extends ChangelogActivity {
    public NewsActivity() {
        titleId = R.string.news_title;
        textId = R.string.news_text;
    }
}
