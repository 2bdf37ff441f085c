/*
 * Callback that receives the list of notes loaded for a post.
 */
package listeners;

import java.util.ArrayList;

public interface NotesListener {
    void onNotesLoaded(ArrayList notes);
}
