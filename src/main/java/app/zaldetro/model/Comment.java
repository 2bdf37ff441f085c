/*
 * Models one comment and splits its body into an ordered list of QuoteBlock items, each either a
 * run of text or an opening or closing quote marker. fromJson reads the fields from a JSON object,
 * reformats the creation time for display and builds the decorated creator name through
 * Donator.decorateName, then calls the constructor, which does the splitting. Ordering, equality
 * and hashing use only the id.
 */
package app.zaldetro.model;

import android.text.Spanned;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class Comment
implements Comparable {
    public final int id;
    public final String body;
    public final int postId;
    public final int creatorId;
    public final String createdAt;
    public final String creatorName;
    /**
     * Holds QuoteBlock items in body order; it stays empty when the body is empty, because the
     * loop below never runs.
     */
    public final LinkedList blocks;
    /**
     * The only field left mutable; every other field is final.
     */
    public int score;
    /** The creator's name as Donator.decorateName shows it (not the body), for the card's creator field. */
    public final Spanned bodyHtml;

    public Comment(int n2, int n3, int n4, int n5, String string2, String string3, Spanned spanned, String string4) {
        this.id = n2;
        this.postId = n3;
        this.creatorId = n4;
        this.score = n5;
        this.createdAt = string2;
        this.creatorName = string3;
        this.bodyHtml = spanned;
        this.blocks = new LinkedList();
        this.body = string4;
        // Split the body into quote open/close markers and the text between them
        String string5 = string4;
        // Worked example: "a [quote]b[/quote] c" yields text "a", an opening marker, text "b", a
        // closing marker, then text "c". Each pass trims first, so whitespace between markers
        // never becomes its own block, but a remainder that trims to nothing still ends as one
        // empty text block.
        while (!string5.isEmpty()) {
            string5 = string5.trim();
            int n6 = string5.indexOf("[quote]");
            int n7 = string5.indexOf("[/quote]");
            // No marker is left, so the remainder becomes the last text block and the return ends
            // the loop.
            if (n6 < 0 && n7 < 0) {
                this.blocks.add(QuoteBlock.parse(string5));
                return;
            }
            if (n6 == 0) {
                this.blocks.add(new QuoteBlock(null, true));
                string5 = string5.substring(7);
                continue;
            }
            if (n7 == 0) {
                this.blocks.add(new QuoteBlock(null, false));
                string5 = string5.substring(8);
                continue;
            }
            // Text in front of an opening marker that comes first, or that has no closing marker
            // after it, becomes its own block; the marker itself is consumed on the next pass.
            if (n6 > 0 && (n6 < n7 || n7 < 0)) {
                this.blocks.add(QuoteBlock.parse(string5.substring(0, n6)));
                string5 = string5.substring(n6);
                continue;
            }
            // Text in front of a closing marker that precedes any opening marker becomes its own
            // block in the same way.
            if (n7 < n6 || n6 < 0) {
                this.blocks.add(QuoteBlock.parse(string5.substring(0, n7)));
                string5 = string5.substring(n7);
            }
        }
    }

    public static Comment fromJson(JSONObject jSONObject) throws JSONException {
        int n2 = jSONObject.getInt("id");
        int n3 = jSONObject.getInt("post_id");
        String string2 = jSONObject.getString("creator_name");
        int n4 = jSONObject.getInt("creator_id");
        String string3 = jSONObject.getString("body");
        int n5 = jSONObject.getInt("score");
        SimpleDateFormat simpleDateFormat = null;
        try {
            // Locale.ENGLISH keeps parsing independent of the device locale.
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ENGLISH);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            com.bumptech.glide.f_2.v(exception);
        }
        String string4 = "";
        if (simpleDateFormat != null) {
            try {
                Date date = simpleDateFormat.parse(jSONObject.getString("created_at"));
                if (date != null) {
                    // The parsed instant is shown at minute precision in the device's default time
                    // zone.
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.UK);
                    string4 = simpleDateFormat2.format(new Date(date.getTime()));
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // When the formatter could not be built or parsing failed, string4 is still empty and the
        // raw created_at text is kept instead.
        String string5 = string4.isEmpty() ? jSONObject.getString("created_at") : string4;
        Spanned spanned = Donator.decorateName(string2);
        return new Comment(n2, n3, n4, n5, string5, string2, spanned, string3);
    }

    @Override
    public int compareTo(Object object) {
        if (object instanceof Comment) {
            int n2 = ((Comment)object).id;
            return Integer.compare(this.id, n2);
        }
        return -1;
    }

    /**
     * Two instances with the same id but different scores or bodies count as equal, which matches
     * hashCode returning the id.
     */
    public final boolean equals(Object object) {
        return object instanceof Comment && ((Comment)object).id == this.id;
    }

    public final int hashCode() {
        return this.id;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.id).append("\nTextBlocks: ").append(this.blocks.size()).append("\n");
        Iterator iterator2 = this.blocks.iterator();
        while (iterator2.hasNext()) {
            stringBuilder.append(((QuoteBlock)iterator2.next()).toString()).append("\n");
        }
        stringBuilder.append("\n-----------\n");
        return stringBuilder.toString();
    }
}
