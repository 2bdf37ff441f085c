/*
 * Robolectric tests that parse comment and pool JSON fetched from the test server with serverGet
 * and check the fields the models derive. Comments are checked for quote splitting, local time
 * text, donator badges and a missing creator. Pools are checked for underscores turned into
 * spaces, an empty description and epoch times, including null and unparseable dates and a missing
 * post count.
 */
package app.zaldetro.model;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;

/** Comments and pools as the app reads them from the server's JSON. */
@RunWith(RobolectricTestRunner.class)
public class CommentPoolModelTest extends AppTest {

    /**
     * Matches the server's timestamps, which carry milliseconds and an offset without a colon,
     * such as +0200.
     */
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");

    @Test
    public void commentsSplitIntoQuotesAndText() throws Exception {
        JSONObject raw = new JSONObject(serverGet("/comments/503.json"));
        Comment c = Comment.fromJson(raw);
        assertEquals("tester", c.bodyHtml.toString());
        // The body gives four blocks: the opening tag, the quoted text with its attribution, the
        // closing tag, and the reply after the quote.
        assertEquals(4, c.blocks.size());
        assertEquals("[QUOTE]", c.blocks.get(0).toString());
        assertEquals("\"bob\":/users/102 said:\n\nLove the colours on this one!", ((QuoteBlock) c.blocks.get(1)).text);
        assertEquals("[/QUOTE]", c.blocks.get(2).toString());
        assertEquals("Agreed, the greens are great.", ((QuoteBlock) c.blocks.get(3)).text);
        // The expected text comes from formatting the parsed instant in the default time zone, so
        // the test holds in whatever zone the runner uses.
        long when = OffsetDateTime.parse(raw.getString("created_at"), ISO).toInstant().toEpochMilli();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK).format(new Date(when)), c.createdAt);

        // A registered donator named "Tester" matches the comment's "tester" and adds the star and
        // heart badges. The list is cleared in finally so other tests see no donator.
        registry.DonatorRegistry.donators.add(new Donator("Tester", "T", 5));
        try {
            assertEquals("tester \u2b50 \u2764\ufe0f", Comment.fromJson(raw).bodyHtml.toString());
        } finally {
            registry.DonatorRegistry.donators.clear();
        }
        assertTrue(new Comment(1, 1, 1, 0, "", "x", null, "").blocks.isEmpty());
        // An unparseable date is kept as its raw text rather than failing.
        raw.put("created_at", "yesterday");
        assertEquals("yesterday", Comment.fromJson(raw).createdAt);
        // creator_name is required: without it fromJson throws JSONException.
        raw.remove("creator_name");
        try {
            Comment.fromJson(raw);
            fail("a comment without creator");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void poolsShowSpacedNamesAndEpochTimes() throws Exception {
        JSONArray pools = new JSONArray(serverGet("/pools.json"));
        JSONObject raw = null;
        // Picks the pool whose description is JSON null, the last one if there are several, to
        // check that null becomes an empty string. If none exists, raw stays null and the test
        // fails.
        for (int i = 0; i < pools.length(); i++) {
            if (pools.getJSONObject(i).isNull("description")) raw = pools.getJSONObject(i);
        }
        Pool p = Pool.fromJson(raw);
        assertEquals(raw.getString("name").replace('_', ' '), p.name);
        assertTrue(p.name.contains(" "));
        assertEquals("", p.description);
        assertEquals(OffsetDateTime.parse(raw.getString("created_at"), ISO).toInstant().toEpochMilli(), p.createdAt);
        assertEquals(OffsetDateTime.parse(raw.getString("updated_at"), ISO).toInstant().toEpochMilli(), p.updatedAt);
        // A null update time and an unparseable creation time both become 0, unlike comments,
        // which keep unparseable text as it is.
        raw.put("updated_at", JSONObject.NULL);
        assertEquals(0, Pool.fromJson(raw).updatedAt);
        raw.put("created_at", "soon");
        assertEquals(0, Pool.fromJson(raw).createdAt);
        raw.remove("post_count");
        try {
            Pool.fromJson(raw);
            fail("a pool without post_count");
        } catch (JSONException expected) {
        }
    }
}
