/*
 * Builds the pool listing URL for the current page, optionally filtered by a name match; page
 * starts at 1 and can be changed between builds.
 */
package app.post;

import android.net.Uri;

import app.tasks.DelayedTask;
import app.settings.AppPreferences;

public final class PoolsUrlSource extends DelayedTask {

   public final String nameQuery;
   public int page = 1;

   public PoolsUrlSource(String query, AppPreferences settings) {
      super(5);
      this.nameQuery = query;
      setSettings(settings);
   }

   @Override
   public String buildUrl() {
      StringBuilder sb = new StringBuilder((String) baseUrl);
      sb.append("/pools.json?page=").append(page);

      if (nameQuery != null) {
         sb.append("&search[name_matches]=");
         // Encoding keeps spaces and reserved characters in the name from breaking the query.
         sb.append(Uri.encode(nameQuery));
      }

      return sb.toString();
   }

}
