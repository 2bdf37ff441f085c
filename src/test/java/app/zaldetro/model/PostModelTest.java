/*
 * Exercises the post model against the test server's JSON: parsing the nested and the flat post
 * layouts, the HTML score and summary lines, blacklist matching, TagQuery text and JSON
 * conversion, and queuing a post for download. The json and post helpers fetch a post by id
 * through serverGet and unwrap its "post" object, so every test starts from the server's current
 * data. blacklisted stores a rule set in AppPreferences before asking the post. queued reads back
 * the download row for a file URL from the downloads database, so each assertion sees what the app
 * itself persisted.
 */
package app.zaldetro.model;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispatch2.DownloadItem;
import app.dispatch2.MultiTypeHolder;
import app.playback.CompositeHolder;
import app.predicates.SearchPredicate;
import app.settings.AppPreferences;
import repository.SeenPostRepository;
import se.fenvefen.tws.data.db.downloads.AppDownloadsDatabase;
import storage.SeenDao;
import testsupport.AppTest;

/** Posts as the app reads them from the server's JSON, the blacklist rules and the download queue. */
@RunWith(RobolectricTestRunner.class)
public class PostModelTest extends AppTest {

    /**
     * The reply nests the post one level down, and Post is built from that inner object.
     */
    static JSONObject json(int id) throws JSONException {
        return new JSONObject(serverGet("/posts/" + id + ".json")).getJSONObject("post");
    }

    static Post post(int id) throws JSONException {
        return new Post(json(id));
    }

    @Test
    public void parsesServerPostsAndBuildsTheirSummaries() throws Exception {
        JSONObject raw = json(1001);
        Post p = new Post(raw);
        // The expected line is built from the same JSON, so it stays valid if the server's score
        // or favourite count changes: the up arrow plus the total, the heart plus fav_count, then
        // the fixed tail this post's data produces.
        int total = raw.getJSONObject("score").getInt("total");
        assertEquals("<font color=green>↑</font>" + total + " <font color=red>♥</font>" + raw.getInt("fav_count")
                + " C <font color=green>S</font> <font color=green>P</font>", p.infoHtml);
        assertEquals(1, p.file.count);
        assertEquals("kiwi_art", p.artistsKey());
        // containsAll ignores order and extra tags, so only these five must appear somewhere in
        // allTags.
        assertTrue(p.allTags().containsAll(java.util.List.of("fox", "female_(lore)", "hi_res", "starfall_saga", "solo")));
        assertEquals("11", p.getPoolsText());

        // A negative total turns the arrow red and downward and is printed with its sign, here -2
        // for post 1041. Each call parses the post anew, so the checks on 1041 share no object.
        assertTrue(post(1041).infoHtml.startsWith("<font color=red>↓</font>-2 "));
        assertTrue(post(1041).summaryHtml.endsWith("<font color=red>E</font>"));
        // The last marker of summaryHtml depends on the post's data, and these three posts each
        // end in a different one.
        assertTrue(post(1016).summaryHtml.endsWith(" <font color=#ffA500>P</font>"));
        assertTrue(post(1014).summaryHtml.endsWith(" <font color=#ffA500>C</font>"));
        assertTrue(post(1042).flags.deleted);

        Post video = post(1038);
        // Post 1038 has a file count of 4 and a duration of 8, and the test expects a single
        // MediaUrls object carrying both the webm and the mp4 URL.
        assertEquals(4, video.file.count);
        assertEquals(8, video.duration);
        MediaUrls original = (MediaUrls) video.alternates.b;
        assertTrue(original.webmUrl.endsWith(".webm") && original.mp4Url.endsWith(".mp4"));
        assertNull(video.alternates.c);

        // raw is edited only after p was built, so p keeps the full data. With the sample URL
        // removed, the sample's c must equal the preview's c.
        raw.getJSONObject("sample").remove("url");
        assertEquals(p.preview.c, new Post(raw).getSample().c);
        // rating has no default: a post without it must make the constructor throw JSONException.
        raw.remove("rating");
        try {
            new Post(raw);
            fail("a post without rating");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void readsTheFlatLayout() throws Exception {
        // In the flat layout every field sits at the top level, tags come as one space-separated
        // tag_string and child ids as a string. The children list must be [12, 12] from "12 x 12",
        // so the non-number is skipped and the repeated id kept.
        Post p = new Post(new JSONObject("{\"id\":7,\"fav_count\":2,\"is_favorited\":false,\"duration\":null,"
                + "\"approver_id\":null,\"uploader_id\":3,\"comment_count\":0,\"rating\":\"q\",\"description\":\"\","
                + "\"created_at\":\"2024-01-02T03:04:05.000-0400\",\"image_width\":10,\"image_height\":20,"
                + "\"file_ext\":\"GIF\",\"file_size\":99,\"md5\":\"m\",\"file_url\":\"u\",\"preview_file_url\":\"p\","
                + "\"sample_url\":\"s\",\"up_score\":4,\"down_score\":-1,\"score\":3,\"tag_string\":\"fox wolf\","
                + "\"is_deleted\":true,\"parent_id\":5,\"children_ids\":\"12 x 12\",\"has_children\":true,"
                + "\"has_active_children\":false}"));
        assertEquals(3, p.file.count);
        assertEquals(java.util.List.of("fox", "wolf"), p.tags.general);
        assertEquals(java.util.List.of(12, 12), p.relationships.children);
        assertTrue(p.flags.deleted);
        // infoHtml takes the plain score 3, not up_score or down_score, together with fav_count 2
        // and the q rating.
        assertEquals("<font color=green>↑</font>3 <font color=red>♥</font>2 <font color=yellow>Q</font> <font color=#ffA500>P</font>", p.infoHtml);
        // A null duration becomes -1.
        assertEquals(-1, p.duration);
    }

    /**
     * Saving a new blacklist on each call replaces the previous rules, so every assertion below is
     * judged on its own rule text. TagQuery.parseQueries turns each line into one rule.
     */
    static boolean blacklisted(Post p, String rules) {
        AppPreferences prefs = new AppPreferences(context());
        prefs.saveBlacklist(TagQuery.parseQueries(rules));
        return p.matchesSearch(prefs);
    }

    @Test
    public void blacklistMatchesTagsRatingsAndRanges() throws Exception {
        Post fox = post(1001);
        int score = fox.score.total;
        // An empty rule text matches nothing. Tag matching ignores case ("Fox"). A line needs all
        // its tags and none of its "-" tags, and separate lines act as alternatives: "fox -solo"
        // fails on its own, but the second line matches.
        assertFalse(blacklisted(fox, ""));
        assertTrue(blacklisted(fox, "Fox"));
        assertFalse(blacklisted(fox, "fox -solo"));
        assertTrue(blacklisted(fox, "fox -solo\nkiwi_art starfall_saga"));
        assertFalse(blacklisted(fox, "fox wolf"));
        // rating:s matches this post while rating:e does not, and post 1041 matches both
        // rating:explicit and a negative score.
        assertTrue(blacklisted(fox, "kiwi_art rating:s"));
        assertFalse(blacklisted(fox, "kiwi_art rating:e"));
        assertTrue(blacklisted(post(1041), "rating:explicit score:<0"));
        // Ranges compare against the post's own value: for a total T, "score:>=T" and "score:T"
        // match but "score:>T" does not. favcount behaves the same way with <= and <.
        assertTrue(blacklisted(fox, "score:>=" + score));
        assertFalse(blacklisted(fox, "score:>" + score));
        assertTrue(blacklisted(fox, "score:" + score));
        assertTrue(blacklisted(fox, "favcount:<=" + fox.favCount));
        assertFalse(blacklisted(fox, "favcount:<" + fox.favCount));
        // Post 1018 runs longer than 10 and post 1038 lasts 8, while the image post 1001 still
        // passes duration:<=10.
        assertTrue(blacklisted(post(1018), "duration:>10"));
        assertFalse(blacklisted(post(1038), "duration:>10"));
        assertTrue(blacklisted(fox, "duration:<=10"));
        // The negated rating fails for a post rated s, so the whole line fails.
        assertFalse(blacklisted(fox, "fox -rating:s"));
    }

    @Test
    public void tagQueriesConvertBetweenTextAndJson() throws Exception {
        // Text rules are lowercased and split on runs of whitespace. The line "-only" holds only
        // an excluded tag and is dropped, a lone "-" stays as an ordinary tag ("- dog"), and the
        // empty last line yields nothing, leaving two rules.
        ArrayList queries = TagQuery.parseQueries(" Cat  -Rain\n-only\n- dog\n");
        assertEquals("cat -rain \n- dog", TagQuery.joinQueries(queries));
        // In JSON, included tags go under "a" and excluded tags under "b".
        assertEquals("{\"a\":[\"cat\"],\"b\":[\"rain\"]}", ((TagQuery) queries.get(0)).toJson().toString());
        // Reading a stored list skips entries that are not objects (the 5), trims and lowercases
        // tags, and drops empty ones. An object with only excluded tags is still kept and prints
        // as "-x".
        ArrayList read = TagQuery.parseJsonList("[{\"a\":[\" Fox \",\"\"]},5,{\"b\":[\"x\"]}]");
        assertEquals(2, read.size());
        assertEquals("fox", ((TagQuery) read.get(0)).toString());
        assertEquals("-x", ((TagQuery) read.get(1)).toString());
        // An empty string reads as an empty list, while broken JSON throws JSONException.
        assertTrue(TagQuery.parseJsonList("").isEmpty());
        try {
            TagQuery.parseJsonList("{");
            fail("malformed list");
        } catch (JSONException expected) {
        }
    }

    /**
     * Finds the queued DownloadItem for a file URL by querying the app's downloads database.
     */
    static DownloadItem queued(String url) {
        MultiTypeHolder dao = ((AppDownloadsDatabase) CompositeHolder.primaryInstance.target).downloadDao();
        return (DownloadItem) SeenPostRepository.perform((SeenDao) dao.first, true, false, new SearchPredicate(url, 14));
    }

    @Test
    public void savingToCacheQueuesThePostOnce() throws Exception {
        Post p = post(1001);
        p.saveToCache(context());
        // Each field of the queued row comes from the post: its id, extension, file.timestamp as
        // size, file.label as md5, the artist as title, the rating word as details, the preview
        // URL and the tags.
        DownloadItem item = queued((String) p.file.c);
        assertEquals(1001, item.postId);
        assertEquals("png", item.extension);
        assertEquals(p.file.timestamp, item.size);
        assertEquals(p.file.label, item.md5);
        assertEquals("kiwi_art", item.title);
        assertEquals("safe", item.details);
        assertEquals(p.preview.c, item.previewUrl);
        assertTrue(item.tags.contains("ember_(starfall_saga)"));
        // The 5 ms pause means a second insert would carry a later timestamp. The unchanged
        // timestamp shows that saving the same post again leaves the existing row alone.
        long first = item.timestamp;
        Thread.sleep(5);
        p.saveToCache(context());
        assertEquals(first, queued((String) p.file.c).timestamp);
        // Queuing another post adds a row of its own with "explicit" as details, and the first
        // post's row is still there afterwards.
        post(1041).saveToCache(context());
        assertEquals("explicit", queued((String) post(1041).file.c).details);
        assertNotEquals(null, queued((String) p.file.c));
    }
}
