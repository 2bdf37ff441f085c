// Stand-in for Glide's GlideUrl under the short name PostAdapter calls; the class is images.ImageUrl.
package j7;

import http.RequestHeaders;

public class j_2 extends images.ImageUrl {
    public j_2(String url, RequestHeaders headers) {
        super(url, headers);
    }
}
