/*
 * Lists the active notes of one post as plain text rows. onCreate reads the post id and then
 * fetches on a new thread through Dispatcher, which is given this activity; the notes arrive
 * through onNotesLoaded, the NotesListener callback. That callback posts its view work to the UI
 * thread. An exception from the fetch is handed to DispatchTask 22 on the UI thread.
 */
package se.fenvefen.tws;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import app.dispatch.DispatchTask;
import app.post.NotesOrPoolUrlSource;
import app.settings.AppPreferences;
import app.ui.Dispatcher;
import app.zaldetro.model.Post;
import base.BaseActivity;
import listeners.NotesListener;
import model.Note;
import se.fenvefen.tws.store.R;

/**
 * Lists the notes of one post (intent extra "id", else DEFAULT_POST). The notes are fetched off
 * the UI thread; a failure is shown by DispatchTask 22, which closes the screen.
 */
public class NotesActivity extends BaseActivity implements NotesListener {
    public static Post DEFAULT_POST;

    public ArrayAdapter<String> adapter;
    public ProgressBar progressBar;
    public TextView emptyView;
    public int postId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        progressBar = findViewById(R.id.notesProgress);
        emptyView = findViewById(R.id.notesEmpty);
        ListView list = findViewById(R.id.notesList);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);

        // Without an "id" extra, the post id of DEFAULT_POST is used, and 0 if that is null too;
        // only its postId is ever read.
        postId = getIntent().getIntExtra("id", DEFAULT_POST != null ? DEFAULT_POST.postId : 0);
        final AppPreferences settings = new AppPreferences((Context) this);
        final Dispatcher loader = new Dispatcher(this, 22);
        new Thread(() -> {
            try {
                loader.fetchNotes(new NotesOrPoolUrlSource(settings, postId, 0), settings);
            } catch (Exception e) {
                runOnUiThread(new DispatchTask(22, this, e));
            }
        }).start();
    }

    @Override
    public void onNotesLoaded(ArrayList notes) {
        runOnUiThread(() -> {
            // The fetch can finish after the screen has started closing, and the views are left
            // untouched then.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            // Clearing first means a repeated callback replaces the rows instead of appending to
            // them.
            adapter.clear();
            for (Object item : notes) {
                Note note = (Note) item;
                // Inactive notes are skipped, so a list holding only inactive notes still ends
                // with the empty view shown.
                if (note.isActive) adapter.add(note.body);
            }
            emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
