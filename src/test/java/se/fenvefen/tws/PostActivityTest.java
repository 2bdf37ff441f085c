package se.fenvefen.tws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import android.graphics.drawable.BitmapDrawable;

import app.tasks.DatabaseHolder;
import app.viewholder.GifViewHolder;
import app.viewholder.SubsamplingViewHolder;
import app.viewholder.PostViewHolder;
import app.zaldetro.model.Post;
import se.fenvefen.tws.data.db.seen.AppSeenDatabase;
import se.fenvefen.tws.store.R;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest extends AppTest {
    /** The posts of a search, as the grid hands them to the viewer. */
    static ArrayList<Post> posts(String tags) throws Exception {
        String url = System.getProperty("api.base") + "/posts.json?tags=" + tags.replace(" ", "+");
        try (InputStream in = new URL(url).openStream()) {
            JSONArray arr = new JSONObject(new Scanner(in).useDelimiter("\\A").next()).getJSONArray("posts");
            ArrayList<Post> out = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) out.add(new Post(arr.getJSONObject(i)));
            return out;
        }
    }

    static PostActivity open(String tags, int pos) throws Exception {
        PostActivity.pendingPosts = posts(tags);
        PostActivity a = Robolectric.buildActivity(PostActivity.class, new Intent().putExtra("pos", pos)).setup().get();
        waitFor(() -> a.currentPost != null);
        return a;
    }

    static SharedPreferences.Editor prefs() {
        return context().getSharedPreferences("user_preferences", 0).edit();
    }

    static PostViewHolder page(PostActivity a, int pos) {
        RecyclerView rv = (RecyclerView) a.pager.getChildAt(0);
        return (PostViewHolder) rv.findViewHolderForAdapterPosition(pos);
    }

    @Test
    public void swipesThroughPostsAndMarksThemSeen() throws Exception {
        PostActivity a = open("order:id id:1001..1003", 1);
        assertEquals(1002, a.currentPost.postId);
        assertEquals("#1002", page(a, 1).postIdText.getText().toString());
        assertEquals("2 / 3", page(a, 1).positionText.getText().toString());
        a.pager.setCurrentItem(2);
        waitFor(() -> a.currentPost.postId == 1003);
        assertEquals(2, shadowOf(a).getResultCode());
        AppSeenDatabase db = (AppSeenDatabase) DatabaseHolder.get(a).database;
        waitFor(() -> db.seenDao().findByIds(List.of(1003)).size() == 1);
    }

    @Test
    public void leavesPastEitherEnd() throws Exception {
        PostActivity a = open("order:id id:1001..1003", 2);
        // the right edge zone on the last post, and the D-pad, both leave with 999
        page(a, 2).goRightFrame1.performClick();
        assertTrue(a.isFinishing());
        assertEquals(999, shadowOf(a).getResultCode());

        PostActivity b = open("order:id id:1001..1003", 1);
        page(b, 1).goLeftFrame1.performClick();
        waitFor(() -> b.currentPost.postId == 1001);
        b.onKeyUp(android.view.KeyEvent.KEYCODE_DPAD_LEFT, null);
        assertEquals(-999, shadowOf(b).getResultCode());

        PostActivity c = open("order:id id:1001..1003", 0);
        c.findViewById(R.id.btnBackR).performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void opensTheUploadersProfile() throws Exception {
        PostActivity a = open("order:id id:1001..1003", 0);
        PostViewHolder h = page(a, 0);
        waitFor(() -> h.detailsLayout.getChildCount() > 0);
        TextView uploader = null;
        for (int i = 0; i < h.detailsLayout.getChildCount(); i++) {
            TextView t = (TextView) h.detailsLayout.getChildAt(i);
            if (t.getText().toString().startsWith("Uploader:")) uploader = t;
        }
        uploader.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(a.currentPost.uploaderId), next.getStringExtra("user"));
    }

    @Test
    public void showsTheServersImageFiles() throws Exception {
        // the full file (1200 x 900) in the zoomable view, once it is downloaded
        PostActivity a = open("id:1001", 0);
        SubsamplingViewHolder h = (SubsamplingViewHolder) page(a, 0);
        waitFor(() -> h.subsampledView.isReady());
        assertEquals(View.VISIBLE, h.subsampledView.getVisibility());
        assertEquals(1200, ((BitmapDrawable) h.subsampledView.getDrawable()).getBitmap().getWidth());

        // without the high-quality load, the sample (850 wide) in the plain image view
        prefs().putBoolean("post_load_hq", false).commit();
        PostActivity b = open("id:1003", 0);
        PostViewHolder s = page(b, 0);
        waitFor(() -> s.previewImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(850, ((BitmapDrawable) s.previewImage.getDrawable()).getBitmap().getWidth());

        // a GIF plays its file in the GIF view
        PostActivity c = open("id:1022", 0);
        GifViewHolder g = (GifViewHolder) page(c, 0);
        waitFor(() -> g.gifView.getVisibility() == View.VISIBLE && g.gifView.getDrawable() != null);
    }
}
