package androidx.recyclerview.widget;

import org.json.JSONObject;

import app.request.ApiRequest;
import app.request.CommentUpvoteRequest;
import app.request.UpvoteRequest;

/**
 * Reads the server's reply to a vote. a is the outcome: 1 voted up, 2 voted down, 3 up vote
 * removed, 4 down vote removed. b is the new score; for a post (forPost) c and d are its up and
 * down counts.
 */
public final class y1_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public y1_2(JSONObject json, ApiRequest request, boolean forPost) {
        boolean up = request instanceof UpvoteRequest || request instanceof CommentUpvoteRequest;
        int ourScore = json.optInt("our_score", 0);
        this.b = json.optInt("score", 0);
        this.c = forPost ? json.optInt("up", 0) : 0;
        this.d = forPost ? json.optInt("down", 0) : 0;
        if (ourScore > 0) {
            this.a = 1;
        } else if (ourScore < 0) {
            this.a = 2;
        } else {
            this.a = up ? 3 : 4;
        }
    }
}
