/*
 * Builds the posts listing URL from the base URL. It joins the tags with spaces into one encoded
 * tags parameter, then appends limit, page and, when non-negative, before_id. tags must be
 * non-null before buildUrl is called.
 */
package app.post;

import android.net.Uri;

import java.util.Iterator;
import java.util.List;

import app.tasks.DelayedTask;

public final class PostsUrlSource extends DelayedTask {

   public int limit;
   public int page;
   public int beforeId;
   public List<String> tags;

   public PostsUrlSource(int site) {
      super(site);
   }

   @Override
   public String buildUrl() {
      int _beforeId = beforeId;
      StringBuilder sb = new StringBuilder((String) baseUrl);
      // The path ends in "?", so every parameter starts with "&"; with no tags the query begins
      // "?&limit=".
      sb.append("/posts/?");

      if (!tags.isEmpty()) {
         sb.append("&tags=");
         StringBuilder tagBuilder = new StringBuilder();
         Iterator<String> iter = tags.iterator();
         String tag;
         while (iter.hasNext()) {
            tag = iter.next();
            tagBuilder.append(tag);
            if (iter.hasNext()) {
               tagBuilder.append(" ");
            }
         }
         sb.append(Uri.encode(tagBuilder.toString()));
      }

      sb.append("&limit=").append(limit);
      sb.append("&page=").append(page);

      // A negative beforeId omits the parameter, while zero is still sent.
      if (_beforeId >= 0) {
         sb.append("&before_id=").append(_beforeId);
      }

      return sb.toString();
   }

}
