package app.request;

import androidx.recyclerview.widget.p1_2;

import api.ApiResponse;
import app.zaldetro.model.Comment;
import app.zaldetro.model.Post;

/**
 * Receives the outcome of an API call on the UI thread, with the holder, post and comment the call
 * was made for.
 */
public interface RequestHandler {
    void onResponse(ApiRequest request, ApiResponse response, String error, p1_2 holder, Post post, Comment comment);
}
