/*
 * Builds an API URL for one id on top of the inherited base URL. Kind 0 searches notes by post id.
 * Any other kind starts a /pools/ path and passes the id and a page-1 JSON suffix to a helper.
 */
package app.post;

import com.google.android.gms.internal.ads.h_2;

import app.tasks.DelayedTask;
import app.settings.AppPreferences;

public final class NotesOrPoolUrlSource extends DelayedTask {

   public final int id;
   public final int kind;

   public NotesOrPoolUrlSource(AppPreferences settings, int _id, int kind) {
      super(5);
      this.kind = kind;

      switch (kind) {
         case 0:
            id = _id;
            setSettings(settings);
            break;
         default:
            id = _id;
            setSettings(settings);
            break;
      }
   }

   @Override
   public String buildUrl() {
      switch (kind) {
         case 0:
            // With base B and id 42 this gives B/notes.json?search[post_id]=42.
            return (String) baseUrl + "/notes.json?search[post_id]=" + id;
         default:
            final StringBuilder sb = new StringBuilder((String) baseUrl).append("/pools/");
            return h_2.h(id, ".json?page=1", sb);
      }
   }
}
