// Stand-in for Glide's RequestManagerRetriever: hands out the request manager for a context.
package imagemanager;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.c_2;

public class RequestManagerRetriever {
    public final c_2 glide;

    public RequestManagerRetriever(c_2 glide) {
        this.glide = glide;
    }

    public RequestManager b(Context context) {
        return new RequestManager(glide, new RequestLifecycle(), new RequestTreeNode(), context);
    }

    public RequestManager c(Context context) {
        return b(context);
    }
}
